package broadcast;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.MoreUsefulFeaturesViewPagerAdapter;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.popcornmgr.R;

import seccompat.android.util.Log;

/**
 * The "more useful features" pages of the setup wizard, swiped in a pager; Done goes on to the
 * last step, whose result goes to whoever started the wizard's steps.
 */
public class BroadcastBaseActivity extends AppCompatActivity {
    private static final String TAG = "Popcorn_MoreUsefulFeaturesActivity";

    /**
     * The page about the music app's touch control is shown only when a version that supports it
     * is installed.
     */
    public static boolean isReadySpotify() {
        return TouchpadActivity.isReadySpotify();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_useful_features);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MoreUsefulFeaturesViewPagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.button_done).setOnClickListener(v -> {
            startActivity(new Intent(this, YouAreAllSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        });
    }
}
