package logging;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;
import cutout.CutoutUtil;
import analytics.AnalyticsConfig;
import sender.SenderFactory;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class LogSender {
    public final int type;
    public final Context context;
    public final AnalyticsConfig settings;

    private void send_status() {
        boolean validator;
        Uri uri = null;
        boolean terms_agree = this.settings.agreement.isAgreed();
        if(!ArgumentChecks.isDiagnosticAgreed(this.context) && !terms_agree) {
            e_2.c("user do not agree setting");
        } else {
            long time_stamp = ArgumentChecks.getPreferences(this.context).getLong("status_sent_date", 0L);
            if(!ArgumentChecks.hasDaysPassed(1, time_stamp)) {
                e_2.c("do not send setting < 1day");
            } else {
                Set<String> prefsNames = ArgumentChecks.getPreferences(this.context).getStringSet("AppPrefs", new HashSet<>());
                ArrayList<String> logs = null;
                String packaged_value = "";
                if(!prefsNames.isEmpty()) {
                    logs = new ArrayList<>();
                    for (String prefsName : prefsNames) {
                        String id2;
                        Map<String, ?> all_prefs = this.context.getSharedPreferences(prefsName, 0).getAll();
                        TreeMap eor_prefs = new TreeMap();
                        for (String oldValue : ArgumentChecks.getPreferences(this.context).getStringSet(prefsName, new HashSet<>())) {
                            String[] oldTarray = oldValue.split("\u0006", 2);
                            String id = oldTarray[0];
                            if (oldTarray.length == 2) {
                                id2 = oldTarray[1];
                            } else {
                                id2 = "";
                            }
                            eor_prefs.put(id, id2);
                        }
                        Iterator it = eor_prefs.entrySet().iterator();
                        while(it.hasNext()) {
                            Map.Entry prefSetObject = (Map.Entry) it.next();
                            Object tempObject = all_prefs.get((String)prefSetObject.getKey());
                            String tempString = "";
                            if(tempObject == null)
                                tempString = (String)prefSetObject.getValue();
                            else if(tempObject instanceof Set) {
                                for (Object oFields : (Set)tempObject) {
                                    if(!TextUtils.isEmpty(tempString)) {
                                        tempString = tempString.concat("\u0006");
                                    }
                                    tempString = FragmentUtils.concatTwo(tempString, (String)oFields);
                                    if(tempString.length() >= 1024)
                                        break;
                                }
                            } else
                                tempString = String.valueOf(tempObject);
                            String prefSetString = CutoutUtil.truncate(100, (String)prefSetObject.getKey()) + "\u0005" + CutoutUtil.truncate(1024, tempString);

                            if(!TextUtils.isEmpty(packaged_value)) {
                                if((packaged_value.length() + prefSetString.length()) > 512) {
                                    logs.add(packaged_value);
                                    packaged_value = "";
                                } else
                                    packaged_value = packaged_value.concat("\u0004");
                            }
                            packaged_value = FragmentUtils.concatTwo(packaged_value, prefSetString);
                        }
                    }
                    if(!packaged_value.isEmpty())
                        logs.add(packaged_value);
                }
                if(logs != null && !logs.isEmpty()) {
                    e_2.c("Send Setting Log");
                    int send_type = CommonUtils.defaultId;
                    if(send_type == 3) {
                        String ts = String.valueOf(System.currentTimeMillis());
                        ContentValues values = new ContentValues();
                        values.put("tcType", 0);
                        values.put("tid", this.settings.trackingId);
                        values.put("logType", "uix");
                        values.put("timeStamp", ts);
                        values.put("agree", this.settings.agreement.isAgreed() ? 1 : 0);
                        if(!ArgumentChecks.isRestrictedLogging(this.context))
                            ArgumentChecks.putDeviceInfo(this.context, values, this.settings);
                        if(!ArgumentChecks.isRestrictedLogging(this.context))
                            values.put("networkType", -1);
                        HashMap local_p2 = new HashMap();
                        local_p2.put("ts", ts);
                        local_p2.put("t", "st");
                        local_p2.put("v", "6.05.080");
                        local_p2.put("tz", String.valueOf(ArgumentChecks.getTimeZoneOffset()));
                        Uri log_uri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log");
                        Iterator it = logs.iterator();
                        while(true) {
                            if(!it.hasNext()) {
                                validator = true;
                                break;
                            }
                            String v = (String) it.next();
                            local_p2.put("sti", v);
                            values.put("body", ArgumentChecks.formatMap(local_p2, 1));
                            try {
                                uri = this.context.getContentResolver().insert(log_uri, values);
                            } catch (IllegalArgumentException ex) {
                                e_2.s0("failed to send setting log" + ex.getMessage());
                                uri = null;
                            }
                            if(uri == null) {
                                validator = false;
                                break;
                            }
                            int check_send_status = Integer.parseInt(uri.getLastPathSegment());
                            if(check_send_status != 0 && check_send_status != 2) {
                                validator = false;
                                break;
                            }
                        }
                    } else if(send_type == 2 || send_type == 0) {
                        String ts = String.valueOf(System.currentTimeMillis());
                        HashMap local_p2 = new HashMap();
                        local_p2.put("ts", ts);
                        local_p2.put("t", "st");
                        Iterator it = logs.iterator();
                        while(true) {
                            if(!it.hasNext()) {
                                validator = true;
                                break;
                            }
                            local_p2.put("sti", (String)it.next());
                            int log_st = SenderFactory.create(CommonUtils.defaultId, this.context, this.settings).send(local_p2);
                            if(log_st != 0) {
                                validator = false;
                                break;
                            }
                        }
                    } else {
                        e_2.s0("Sender type is invalid : " + send_type);
                        validator = false;
                    }
                    if(validator)
                        ArgumentChecks.getPreferences(this.context).edit().putLong("status_sent_date", System.currentTimeMillis()).apply();
                    else
                        ArgumentChecks.getPreferences(this.context).edit().putLong("status_sent_date", 0L).apply();
                    e_2.c("Send Setting Log Result = " + validator);
                } else
                    e_2.d("Setting Sender", "No status log");
            }
        }
    }
    private void send_property() {
        Uri uri = null;
        boolean terms_agree = this.settings.agreement.isAgreed();
        if(!ArgumentChecks.isDiagnosticAgreed(this.context) && !terms_agree) {
            e_2.c("user do not agree Property");
        } else {
            Map properties = this.context.getSharedPreferences(ArgumentChecks.getPreferenceName("SAProperties"), 0).getAll();
            if(properties != null)
                properties.remove("guid");
            if(properties != null && !properties.isEmpty()) {
                String property_log = ArgumentChecks.formatMap(CutoutUtil.toStringMap(properties), 2);
                String property_digest = d_2.g0(property_log);
                boolean agree_temp = ArgumentChecks.getPreferences(this.context).getString("property_data", "").equals(property_digest);
                long time_stamp = ArgumentChecks.getPreferences(this.context).getLong("property_sent_date", 0L);
                if(agree_temp && !ArgumentChecks.hasDaysPassed(1, time_stamp)) {
                    e_2.c("do not send property < 1day");
                    agree_temp = false;
                } else {
                    ArgumentChecks.getPreferences(this.context).edit().putString("property_data", property_digest).apply();
                    ArgumentChecks.getPreferences(this.context).edit().putLong("property_sent_date", System.currentTimeMillis()).apply();
                    e_2.h("update property, send it");
                    agree_temp = true;
                }
                if(agree_temp) {
                    e_2.h("Send Property Log");
                    HashMap body = new HashMap();
                    String ts = String.valueOf(System.currentTimeMillis());
                    body.put("ts", ts);
                    body.put("t", "pp");
                    body.put("cp", property_log);
                    int send_type = CommonUtils.defaultId;
                    int pp_st;
                    if(send_type >= 3) {
                        body.put("v", "6.05.080");
                        body.put("tz", String.valueOf(ArgumentChecks.getTimeZoneOffset()));
                        ContentValues logValue = new ContentValues();
                        logValue.put("tcType", 0);
                        logValue.put("tid", this.settings.trackingId);
                        logValue.put("logType", "uix");
                        logValue.put("timeStamp", ts);
                        logValue.put("agree", terms_agree ? 1 : 0);
                        logValue.put("body", ArgumentChecks.formatMap(body, 1));
                        if(!ArgumentChecks.isRestrictedLogging(this.context))
                            ArgumentChecks.putDeviceInfo(this.context, logValue, this.settings);
                        if(!ArgumentChecks.isRestrictedLogging(this.context))
                            logValue.put("networkType", -1);
                        try {
                            uri = this.context.getContentResolver().insert(Uri.parse("content://com.sec.android.log.diagmonagent.sa/log"), logValue);
                        } catch (IllegalArgumentException ex) {
                            e_2.r0("failed to send properties" + ex.getMessage());
                        }
                        if(uri == null) {
                            e_2.c("Property send fail");
                            ArgumentChecks.getPreferences(this.context).edit().putLong("property_sent_date", 0L).apply();
                            return;
                        } else {
                            pp_st = Integer.parseInt(uri.getLastPathSegment());
                        }
                    } else {
                        pp_st = SenderFactory.create(send_type, this.context, this.settings).send(body);
                        if(pp_st != 0)
                            ArgumentChecks.getPreferences(this.context).edit().putLong("property_sent_date", 0L).apply();
                    }
                    e_2.h("Send Property Log Result = " + pp_st);
                }
            } else
                e_2.d("PropertyLogBuildClient", "No Property log");
        }

    }
    public final void send() {
        switch(this.type) {
            case 0: {
               this.send_property();
               break;
            }
            default: {
               this.send_status();
               break;
            }
        }
    }

    public LogSender(int type, Context context, AnalyticsConfig settings) {
        this.type = type;
        this.context = context;
        this.settings = settings;
    }
}
