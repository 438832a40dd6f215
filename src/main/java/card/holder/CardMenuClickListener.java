/*
 * Click handler for the three entries of the card menu. The action code picks find my earbuds,
 * earbuds settings or, for any other value, tips and manual. Each branch calls e_2.r, opens a
 * screen from the menu's activity and sends an event through PopcornUtil.sendEvent2.
 */
package card.holder;

import android.content.Intent;
import android.view.View;

import app.ui.SingleClickListener;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenu;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

import popcorn.util.PopcornUtil;
import profile.util.ProfileUtil;

public final class CardMenuClickListener extends SingleClickListener {

    // 0: find my earbuds, 1: earbuds settings, otherwise: tips and manual
    public final int action;
    public final CardMenu menu;

    public CardMenuClickListener(CardMenu menu, int action) {

        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onSingleClick2(View view) {
        int v = this.action;
        CardMenu cardMenu = this.menu;
        switch(v) {
            case 0: {
                e_2.r("Popcorn_CardMenu", "mOnClickItemFindMyEarbuds");
                // Both conditions must hold for the ProfileUtil launch path, and d_2.O() is
                // evaluated only when the sign-in check passes. Event 2307 carries a for that path
                // and b for the FindMyEarbudsActivity path.
                boolean isSignedIn = ProfileUtil.checkSignIn(false);
                if(isSignedIn && d_2.O()) {
                    PopcornUtil.sendEvent2("2307", "102", null, "a");
                    ProfileUtil.launchFindMyEarbuds(cardMenu.activity, null);
                }
                else {
                    PopcornUtil.sendEvent2("2307", "102", null, "b");
                    Intent intent = new Intent(cardMenu.activity, FindMyEarbudsActivity.class);
                    cardMenu.activity.startActivity(intent);
                }

                // This runs after either branch, so the value is set to false whichever screen
                // opened.
                e_2.D0("preference_tipcards.smart_things_find_card_show_again", Boolean.FALSE);
                break;
            }
            case 1: {
                e_2.r("Popcorn_CardMenu", "mOnClickItemEarbudsSettings");
                Intent intent2 = new Intent(cardMenu.activity, SettingsActivity.class);
                cardMenu.activity.startActivity(intent2);
                // Here the event is sent after the activity starts, whereas the find branch sends
                // it before launching.
                PopcornUtil.sendEvent2("1020", "102", null, null);
                break;
            }
            // Any action other than 0 or 1, including negative values, lands here.
            default: {
                e_2.r("Popcorn_CardMenu", "mOnClickItemTipsAndManual");
                Intent intent1 = new Intent(cardMenu.activity, TipsAndUserManualActivity.class);
                cardMenu.activity.startActivity(intent1);
                PopcornUtil.sendEvent2("2261", "102", null, null);
            }
        }
    }
}
