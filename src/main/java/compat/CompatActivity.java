package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the widget settings screens, which put their own Toolbar in place of the action bar.
 */
public abstract class CompatActivity extends AppCompatActivity {

    public void setActionBarToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
