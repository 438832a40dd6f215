/*
 * Builds a notice screen from what a subclass supplies. onCreate logs under the subclass's tag,
 * sets the notice layout and toolbar, shows or hides the icon, then puts the getContentUrl string
 * in the text view and makes its web and email addresses tappable. Toolbar up closes the screen.
 */
package setup;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import app.base.BaseActivity;

/**
 * Shows one legal notice: the subclass gives the title, the notice text and, optionally, an icon.
 * Web addresses in the text can be tapped.
 */
public abstract class NoticeBaseActivity extends BaseActivity {

    public abstract String getLogTag();

    public abstract String getContentUrl();

    public abstract String getTitleText();

    /**
     * null shows no icon.
     */
    public Integer getIconResId() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        e_2.r(getLogTag(), "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle(getTitleText());

        ImageView icon = findViewById(R.id.image_icon);
        Integer iconResId = getIconResId();
        // GONE rather than INVISIBLE, so a screen without an icon leaves no empty gap.
        if (iconResId != null) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        TextView content = findViewById(R.id.text_content);
        content.setText(getContentUrl());
        // Runs after setText because Linkify scans the text already in the view.
        Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    @Override
    public boolean onToolbarNavigateUp() {
        finish();
        return true;
    }
}
