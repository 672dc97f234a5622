/*
 * Builds and shows the three-button rate dialog, and each button only writes to the "RateThisApp"
 * preferences. The static fields and Options are left for the caller to fill and compare. Rate and
 * No both set rta_opt_out. Later stamps rta_ask_later_date and resets rta_launch_times to 0, so
 * the next prompt waits for the launch count to rise again.
 */
package app.units;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.galsara.temperature.brainx.R;

import java.util.Date;

/**
 * The rate prompt. MainActivity fills the static fields from the "RateThisApp" preferences and
 * decides when to show it; each answer writes the keys that those fields are read from.
 */
public class RateDialog {
    /**
     * Static state shared across the whole process. Nothing in this class assigns or reads it, so
     * it holds only what the caller stores.
     */
    public static Options options;
    public static Date installDate;
    public static int launchCount;
    public static boolean optedOut;
    public static Date askLaterDate;

    /**
     * Sets the title, message and three buttons on the given builder and calls show() at once, so
     * each call produces one visible dialog.
     */
    public static void showRatePrompt(final Context context, AlertDialog.Builder builder) {
        final SharedPreferences preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        builder.setTitle(R.string.rta_dialog_title)
                .setMessage(R.string.rta_dialog_message)
                .setPositiveButton(R.string.rta_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens the store page for this package's id. If no app handles the
                            // market scheme, the exception is caught and the handler carries on.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                        }
                        // Written after the launch attempt whatever its outcome, so choosing to
                        // rate counts as opting out even when no store app opened.
                        preferences.edit().putBoolean("rta_opt_out", true).apply();
                    }
                })
                .setNeutralButton(R.string.rta_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the current time in milliseconds and zeroes the launch count in a
                        // single edit, so both keys change together.
                        preferences.edit()
                                .putLong("rta_ask_later_date", new Date().getTime())
                                .putInt("rta_launch_times", 0)
                                .apply();
                    }
                })
                .setNegativeButton(R.string.rta_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean("rta_opt_out", true).apply();
                    }
                })
                .show();
    }

    /**
     * Two thresholds, days since install and launches before a prompt. Both are plain ints taken
     * as given, with no range check.
     */
    public static class Options {
        public final int installDays;
        public final int launchesUntilPrompt;

        public Options(int installDays, int launchesUntilPrompt) {
            this.installDays = installDays;
            this.launchesUntilPrompt = launchesUntilPrompt;
        }
    }
}
