/*
 * On a SweetAlertDialog button click, closes the dialog with its animation. It then uses the
 * stored MainActivity to open the system screen for location source settings.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galsara.temperature.humidity.ui.MainActivity;

public class LocationSettingsClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final MainActivity activity;

    public LocationSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        this.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
