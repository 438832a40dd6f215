/*
 * Adds nothing of its own; all screen behaviour comes from BroadcastBaseActivity.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import broadcast.BroadcastBaseActivity;

public class MoreUsefulFeaturesActivity extends BroadcastBaseActivity {
}
