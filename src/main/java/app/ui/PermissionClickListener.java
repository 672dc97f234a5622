/*
 * On a SweetAlertDialog click, closes the dialog and asks for the location permissions listed on
 * MainActivity, using request code 112. The activity's permission-result callback receives the
 * answer under that code.
 */
package app.ui;

import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galsara.temperature.humidity.ui.MainActivity;

import java.util.Arrays;

public class PermissionClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final MainActivity activity;

    public PermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        String[] locationPermissions = activity.locationPermissions;
        int requestCode = 112;
        // Any null or empty entry throws IllegalArgumentException before a request is made.
        for (String str : locationPermissions) {
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(locationPermissions) + " must not contain null or empty values");
            }
        }
        // On API 23 and newer, the Activity method is called directly; older versions go through
        // ActivityCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(locationPermissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, requestCode);
        }
    }
}
