/*
 * Click listener that checkNetwork attaches to its dialog's settings button; it holds that
 * activity and that dialog, and it starts the settings activity before it dismisses the dialog.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/* Opens the system wireless settings and dismisses the dialog */
class SettingsClickListener implements View.OnClickListener
{
    private final Activity activity;
    private final CustomDialog dialog;

    SettingsClickListener(Activity activity, CustomDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        this.dialog.dismiss();
    }
}
