/*
 * Listener for the logout dialog's other button. Its onClick does nothing, so the stored login
 * stays as it is and the dialog just closes.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
  final SettingMenuClickListener menuListener;
  LogoutCancelListener(SettingMenuClickListener menuListener){this.menuListener=menuListener;}
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {

                        }
                    };
