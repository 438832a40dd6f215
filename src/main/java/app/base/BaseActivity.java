package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Root of the app's screens. The screens name the same toolbar set-up and up-navigation hooks in
 * several ways (setupToolbar, setToolbar, w; onToolbarNavigateUp, handleNavigateUp, onNavigateUp),
 * so each name is routed here: the toolbar becomes the action bar with an up arrow, and a tap on
 * the arrow reaches whichever of the up hooks the screen overrides.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Title of the action bar, as the screens set it after setupToolbar. */
    public final class TitleBar {
        public void setTitleText(CharSequence title) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public final void w(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public TitleBar getTitleBar() {
        return new TitleBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return onToolbarNavigateUp();
    }

    public boolean onToolbarNavigateUp() {
        return handleNavigateUp();
    }

    public boolean handleNavigateUp() {
        return onNavigateUp();
    }
}
