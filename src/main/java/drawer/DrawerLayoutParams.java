package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer child's layout params that remember whether the drawer is only peeking out.
 */
public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean peeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
