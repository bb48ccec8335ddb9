/*
 * Maps taps on the about-screen list to other screens. Row 0 opens the software update screen,
 * rows 1 to 3 open the help, feedback and about pages, and any other index does nothing.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.activity.HelpGuideAcitivity;
import com.shelwee.uilistview.ui.UiListView;

class AboutMenuListener implements UiListView.ClickListener {
    final MAboutAcitivity activity;

    AboutMenuListener(MAboutAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            default:
                break;
            case 0:
                // Row 0 does nothing unless VersionCheckTask reported an app or LED update.
                if (this.activity.updateAvailable) {
                    // The two keys go with upgradeExtras, which VersionCheckTask fills with the
                    // app download URL at index 0 and the LED flag at index 1.
                    this.activity.startActivityWithExtras(NSoftwareUpdateActivity.class, new String[]{"upgradeApp", "upgradeLed"}, this.activity.upgradeExtras);
                }
                break;
            case 1:
                this.activity.startActivityWithExtras(HelpGuideAcitivity.class, null, null);
                break;
            case 2:
                this.activity.startActivityWithExtras(NFeedbackActivity.class, null, null);
                break;
            case 3:this.activity.startActivityWithExtras(NAboutActivity.class, null, null);
        }

    }
}
