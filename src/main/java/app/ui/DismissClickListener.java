/*
 * On a SweetAlertDialog button click, calls cancel() on the dialog. The MainActivity passed to the
 * constructor is ignored.
 */
package app.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galsara.temperature.humidity.ui.MainActivity;

public class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    public DismissClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
