/*
 * Adds nothing to its parent's touchpad tips page.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

public class TipsUseTouchpadFragment extends TipsUseTouchpadBasicFragment {
}
