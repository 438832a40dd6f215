/*
 * Receives a ProfileNamePair and shows it in the settings account row: the first value becomes the
 * title, and the second decides between the default icon and the avatar frame.
 * SettingsBroadcastReceiver builds one from views it looks up on the activity. It then either
 * hands it to a profile session callback or calls onResult directly with stored values. Each call
 * ends by setting the description to the account label and its color.
 */
package settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.broadcast.TaskRunnable;

import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.popcornmgr.R;

import profile.util.ProfileCallback;
import profile.util.ProfileNamePair;

public final class ElsaNorViewUpdater implements ProfileCallback {
    // ✅ 逻辑分析：Samsung 账号 UI 更新的回调，把获取到的名字和头像显示在界面上。
    @Override
    public final void onResult(Object result) {
        // ✅ 逻辑分析：将通用的输入对象强制转换为 'ProfileNamePair' 类型（名字与头像）。
        ProfileNamePair pair = (ProfileNamePair) result;
        SettingsActivity activity = this.activity;
        // ✅ 逻辑分析：先将主文本视图 (titleView) 的内容更新为名字。
        this.titleView.setText(pair.first);
        // ✅ 逻辑分析：【分支判断】检查头像是否为空。
        if (TextUtils.isEmpty(pair.second)) {
            // 头像为空：隐藏头像框，显示默认头像
            activity.findViewById(R.id.sa_image_frame).setVisibility(View.GONE);
            this.defaultImageView.setVisibility(View.VISIBLE);
        } else {
            // 头像有效：在 UI 线程加载头像，隐藏默认头像并显示头像框
            activity.runOnUiThread(new TaskRunnable(pair, 12, this.imageView));
            this.defaultImageView.setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.sa_image_frame).setVisibility(View.VISIBLE);
        }
        // ✅ 逻辑分析：从资源中获取 "三星账户" 文本。
        String accountLabel = activity.getString(R.string.samsung_account);
        // ✅ 逻辑分析：更新副文本视图 (descView)。
        this.descView.setText(accountLabel);
        this.descView.setTextColor(activity.getColor(R.color.settings_sa_desc_text));
    }

    public final SettingsActivity activity;

    public ElsaNorViewUpdater(SettingsActivity activity, TextView titleView, ImageView defaultImageView, ImageView imageView, TextView descView) {
        this.activity = activity;
        this.titleView = titleView;
        this.defaultImageView = defaultImageView;
        this.imageView = imageView;
        this.descView = descView;
    }

    public final ImageView imageView;
    public final ImageView defaultImageView;
    public final TextView descView;

    public final TextView titleView;
}
