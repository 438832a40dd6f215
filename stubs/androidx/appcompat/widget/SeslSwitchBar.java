package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for Samsung's SESL switch bar (not served): a bar with an On/Off label and a switch.
 * Tapping anywhere on the bar turns the switch; every change made by the user or by setChecked is
 * passed to the listeners in {@link #g}, while setCheckedInternal changes the state silently.
 */
public class SeslSwitchBar extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /** Switch-change listeners, in the order they were added. */
    public final ArrayList<k4_2> g = new ArrayList<>();
    private final TextView label;
    private final SwitchCompat switchView;
    private boolean silent;

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setTextSize(18);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnCheckedChangeListener(this);
        setOnClickListener(v -> switchView.toggle());
        updateLabel(false);
    }

    /** Adds a switch-change listener. */
    public final void a(k4_2 listener) {
        if (!g.contains(listener)) {
            g.add(listener);
        }
    }

    /** Whether the switch is on. */
    public final boolean b() {
        return switchView.isChecked();
    }

    public final boolean isChecked() {
        return b();
    }

    public final void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /** Sets the state without telling the listeners. */
    public final void setCheckedInternal(boolean checked) {
        silent = true;
        switchView.setChecked(checked);
        silent = false;
        updateLabel(checked);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        updateLabel(checked);
        if (silent) {
            return;
        }
        for (k4_2 listener : new ArrayList<>(g)) {
            listener.a(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    private void updateLabel(boolean checked) {
        label.setText(checked ? "On" : "Off");
        label.setTextColor(checked ? Color.rgb(0x38, 0x67, 0xD6) : Color.DKGRAY);
        setBackgroundColor(checked ? Color.rgb(0xE3, 0xEC, 0xFB) : Color.rgb(0xEE, 0xEE, 0xEE));
    }
}
