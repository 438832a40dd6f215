/*
 * Click handler for the ambient sound card's controls. Each instance serves one control, and its
 * action code decides whether a click toggles the card's switch or steps the seek bar one unit
 * down or up. All state lives in the card's binding views, which the listener only reads and
 * updates.
 */
package card.holder;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;

import popcorn.util.PopcornUtil;

public final class AmbientSoundClickListener implements View.OnClickListener {

    // 0: toggle the switch, 1: decrease the level, otherwise: increase the level
    public final int action;
    public final CardAmbientSound card;

    public AmbientSoundClickListener(CardAmbientSound card, int action) {
        this.action = action;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CardAmbientSound cardAmbientSound = this.card;
        switch(action) {
            case 0: {
                // The detail value is read before performClick, so it reflects the switch state
                // before the toggle: a checked switch sends a, an unchecked one sends b.
                PopcornUtil.sendEvent2(
                        "2322",
                        "102",
                        null,
                        (cardAmbientSound.binding.switchView.isChecked() ? "a" : "b"));
                cardAmbientSound.binding.switchView.performClick();
                return;
            }
            case 1: {
                // The value is clamped at 0, so a click at progress 0 leaves it at 0.
                int decreased = Math.max(0, cardAmbientSound.binding.seekBar.getProgress() - 1);
                cardAmbientSound.binding.seekBar.setProgress(decreased);
                return;
            }
            default: {
                // The value is clamped at the bar's maximum. With a max of 4 and progress 4,
                // min(4, 5) keeps it at 4.
                int increased = Math.min(cardAmbientSound.binding.seekBar.getMax(),
                        cardAmbientSound.binding.seekBar.getProgress() + 1);
                cardAmbientSound.binding.seekBar.setProgress(increased);
            }
        }
    }
}
