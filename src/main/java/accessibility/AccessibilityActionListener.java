package accessibility;

import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;

import card.CardHolder;

/**
 * Lets the ambient sound seek bar step its level through the card's plus and minus buttons.
 */
public final class AccessibilityActionListener extends CardHolder implements app.ui.AccessibilityActionListener {
    public AccessibilityActionListener(CardAmbientSound card) {
        super(card);
    }
}
