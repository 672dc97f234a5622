/*
 * Robolectric tests of the dialogs the dashboard raises: the location-permission disclosure, the
 * GPS alert, and the rate prompt whose state lives in the RateThisApp preferences. Each test sets
 * up the phone with Phone.prepare and launches MainActivity with Phone.launch. It then finds the
 * latest dialog through the Robolectric shadows, taps a button, and calls Phone.idle before
 * asserting. The rate tests use launchWith to seed the preference keys before every launch, so
 * each launch starts from a known count, opt-out flag and pair of dates. They then read the keys
 * back to see what the prompt wrote.
 */
package com.galsara.temperature.humidity.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galsara.temperature.humidity.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The default locale is captured at construction so restoreLocale can undo the Turkish default
     * that the rate test sets. The default locale is JVM-wide and would otherwise leak into later
     * tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Fails unless the newest dialog is a showing SweetAlertDialog with this title. The cast
     * throws ClassCastException if a dialog of another type came last.
     */
    private static SweetAlertDialog sweetDialog(String title) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleText());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Button button) {
        button.performClick();
        // Every click is followed by Phone.idle, and the callers rely on that before checking what
        // the click changed.
        Phone.idle();
    }

    @Test
    public void permissionDisclosureAsksForLocationAndLeadsOnToTheRequest() throws Exception {
        Phone.prepare(false, true, 41.01, 28.98);
        MainActivity activity = Phone.launch().get();
        // Positive on the disclosure shown at launch leads to a permission request with code 112
        // for exactly the activity's locationPermissions.
        click(sweetDialog("Permission Disclosure?").getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(activity.locationPermissions, request.requestedPermissions);

        // Asking again while the permissions are still not granted brings the disclosure back, and
        // negative only closes it.
        activity.requestLocation();
        SweetAlertDialog disclosure = sweetDialog("Permission Disclosure?");
        click(disclosure.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(disclosure.isShowing());

        // The permissions are granted in the shadow application first so later checks pass. The
        // result is then delivered by hand, since Robolectric never answers a permission request
        // itself. After idling, the humidity reading of 72.0 % appears.
        shadowOf(activity.getApplication()).grantPermissions(activity.locationPermissions);
        activity.onRequestPermissionsResult(112, activity.locationPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Phone.idle();
        assertEquals("72.0 %", activity.humidityText.getText().toString());
    }

    @Test
    public void gpsAlertOpensTheLocationSettingsOrIsDismissed() throws Exception {
        Phone.prepare(true, false, 41.01, 28.98);
        MainActivity activity = Phone.launch().get();
        // Positive on the GPS alert starts the system location-source settings screen.
        click(sweetDialog("Device GPS Alert?").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        activity.requestLocation();
        SweetAlertDialog alert = sweetDialog("Device GPS Alert?");
        // Negative only dismisses the alert, and the weather stays unloaded.
        click(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(alert.isShowing());
        assertFalse(activity.weatherLoaded);
    }

    private static SharedPreferences rateKeys() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** Launches with the rate keys as given, and returns the rate prompt if one shows. */
    private static AlertDialog launchWith(int launches, boolean optedOut, long installDate, long askLaterDate)
            throws Exception {
        // clear() drops keys left by the previous launch so only these four remain. commit writes
        // synchronously, so the launch that follows already sees them.
        rateKeys().edit().clear().putInt("rta_launch_times", launches).putBoolean("rta_opt_out", optedOut)
                .putLong("rta_install_date", installDate).putLong("rta_ask_later_date", askLaterDate).commit();
        Phone.prepare(false, true, null, null);
        Phone.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An earlier prompt that is no longer showing can still be the latest alert dialog, so
        // only a showing one counts as a prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void ratePromptShowsOnTheTenthLaunchOrAfterItsWaitingPeriods() throws Exception {
        long now = System.currentTimeMillis();
        // Eight days in milliseconds is 8 × 24 × 3600 × 1000 = 691,200,000; the 8L makes the
        // arithmetic long.
        long eightDaysAgo = now - 8L * 24 * 3600 * 1000;
        // With 8 stored launches, this launch is the 9th. It shows no prompt, and the stored count
        // becomes 9.
        assertNull(launchWith(8, false, now, 0));
        assertEquals(9, rateKeys().getInt("rta_launch_times", 0));
        // With 9 stored launches, this launch is the 10th, and it prompts even with an install
        // date and an ask-later date of now.
        AlertDialog prompt = launchWith(9, false, now, now);
        assertEquals("Rate this app", shadowOf(prompt).getTitle().toString());
        // reset forgets the prompt that is still showing from the last launch, so the next
        // launchWith cannot mistake it for a new one.
        ShadowAlertDialog.reset();
        // An opted-out user sees no prompt, even on the 10th launch and 8 days after install.
        assertNull(launchWith(9, true, eightDaysAgo, 0));
        // With no launches but an install 8 days ago and no ask-later date, the waiting period
        // alone shows the prompt.
        assertTrue(launchWith(0, false, eightDaysAgo, 0).isShowing());
        ShadowAlertDialog.reset();
        // An ask-later date of now holds the prompt back, even though the install was 8 days ago.
        assertNull(launchWith(0, false, eightDaysAgo, now));

        // Under a tr_TR default locale, the 10th launch, 8 days after install, neither prompts nor
        // counts: the stored 9 stays 9.
        Locale.setDefault(new Locale("tr", "TR"));
        assertNull(launchWith(9, false, eightDaysAgo, 0));
        assertEquals(9, rateKeys().getInt("rta_launch_times", 0));
    }

    @Test
    public void ratePromptAnswersWriteTheirKeys() throws Exception {
        long now = System.currentTimeMillis();
        // Positive opts out and opens the store page for com.galsara.temperature.brainx through a
        // market: URI.
        click(launchWith(9, false, now, 0).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(rateKeys().getBoolean("rta_opt_out", false));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.galsara.temperature.brainx", store.getDataString());

        // Neutral resets the launch count to 0 and stamps the ask-later date with the current
        // time. Opt-out stays unset, because launchWith cleared the earlier opt-out.
        click(launchWith(9, false, now, 0).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(0, rateKeys().getInt("rta_launch_times", -1));
        assertTrue(rateKeys().getLong("rta_ask_later_date", 0) >= now);
        assertFalse(rateKeys().getBoolean("rta_opt_out", false));

        // Negative opts out as well.
        click(launchWith(9, false, now, 0).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(rateKeys().getBoolean("rta_opt_out", false));

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a phone without a store. Positive must still record the opt-out in that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(launchWith(9, false, now, 0).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(rateKeys().getBoolean("rta_opt_out", false));
    }
}
