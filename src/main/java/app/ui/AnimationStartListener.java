package app.ui;

/**
 * Told which entry of a LottieSwitcherView's list starts playing.
 */
public interface AnimationStartListener {
    void onAnimationStart(int animationIndex);
}
