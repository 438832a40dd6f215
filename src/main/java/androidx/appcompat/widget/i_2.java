package androidx.appcompat.widget;

/**
 * The overflow menu pop-up of an action menu.
 */
public class i_2 extends l.z_2 {
}
