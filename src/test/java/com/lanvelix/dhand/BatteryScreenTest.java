/*
 * Robolectric tests of the battery screen, reached through the launcher and the splash. Each test
 * gets its own First_Activty from Launch and feeds it battery or power broadcasts. The tests then
 * check the circle, the status text, the charging dots, the receiver registration, the information
 * dialog and the device bottom sheet.
 */
package com.lanvelix.dhand;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.lzyzsd.circleprogress.CircleProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {
    private First_Activty activity;

    @Before
    public void start() throws Exception {
        // Launch.firstActivity has already idled past the splash delay, so the battery screen is
        // up.
        activity = Launch.firstActivity();
    }

    @Test
    public void eachLevelRangeGivesItsColourAndText() {
        String full = "Battery  Full Charged: 100%", left = "Battery Level Remaining: ", low = "Low Battery Remaining: ";
        String charging = "Battery Charging...";
        // Each row holds level, scale, plugged, expected text and expected colour. All rows run in
        // turn against one activity, so each broadcast must fully overwrite the state left by the
        // one before. A full level wins over plugged state: 100 while plugged in still expects the
        // full text.
        Object[][] cases = { // level, scale, plugged, text, colour
                {100, 100, 0, full, "#234311"}, {190, 200, 0, left + "95%", "#228B22"}, {85, 100, 0, left + "85%", "#36B71B"},
                {60, 100, 0, left + "60%", "#90DA23"}, {40, 100, 0, low + "40%", "#B31B1A"}, {20, 100, 0, low + "20%", "#B31B1A"},
                {100, 100, BATTERY_PLUGGED_AC, full, "#234311"}, {95, 100, BATTERY_PLUGGED_AC, charging, "#228B22"},
                {85, 100, BATTERY_PLUGGED_USB, charging, "#36B71B"}, {60, 100, BATTERY_PLUGGED_AC, charging, "#90DA23"},
                {40, 100, BATTERY_PLUGGED_AC, charging, "#B31B1A"}, {20, 100, BATTERY_PLUGGED_AC, charging, "#B31B1A"},
                {5, 100, BATTERY_PLUGGED_AC, charging, "#90DA23"},
        };
        CircleProgress circle = activity.findViewById(R.id.circle_progress);
        TextView status = activity.findViewById(R.id.textView3);
        for (Object[] c : cases) {
            // Integer percent the screen should show. The row {190, 200} gives 19000 / 200 = 95,
            // which checks that EXTRA_SCALE is applied rather than the raw level.
            int level = (int) c[0] * 100 / (int) c[1];
            Launch.broadcast(Launch.battery((int) c[0], (int) c[1], (int) c[2]));
            // Names the failing case in assertion messages, for example "95% plugged 0".
            String what = level + "% plugged " + c[2];
            assertEquals(what, c[3], status.getText().toString());
            assertEquals(what, Color.parseColor((String) c[4]), circle.getFinishedColor());
            assertEquals(what, level, circle.getProgress());
            // The charging layout is checked only for plugged rows: visible below 100% and
            // invisible at full.
            if ((int) c[2] != 0) {
                assertEquals(what, level < 100 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.llts).getVisibility());
            }
        }
    }

    @Test
    public void listensToTheBatteryOnlyWhileShown() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Opening More Apps replaces the battery fragment. The zero count then shows that no
        // battery-changed receiver stays registered while the battery screen is away.
        shadowOf(activity).clickMenuItem(0);
        Launch.idle(0);
        assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(battery).size());
        // Going back brings the battery screen again, and exactly one receiver must be registered,
        // not a duplicate.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(battery).size());
    }

    @Test
    public void powerConnectedShowsTheDotsAndDisconnectedHidesThem() {
        View llts = activity.findViewById(R.id.llts);
        View dots = activity.findViewById(R.id.dots);
        // The charging layout starts invisible before any power broadcast.
        assertEquals(View.INVISIBLE, llts.getVisibility());
        Launch.broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // isShown requires the dots and every ancestor to be visible, not just the dots' own flag.
        assertTrue(dots.isShown());
        Launch.broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(View.INVISIBLE, llts.getVisibility());
        // Disconnect hides the two differently: the container stays in the layout as INVISIBLE,
        // while the dots leave it as GONE.
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void tappingTheCircleShowsTheBatteryInformation() {
        // Every extra the dialog lists is set, so the expected message can be spelled out in full.
        // The values print raw: BATTERY_HEALTH_GOOD, BATTERY_PLUGGED_USB and
        // BATTERY_STATUS_CHARGING all appear as 2.
        Launch.broadcast(Launch.battery(40, 100, BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 250).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900));
        activity.findViewById(R.id.circle_progress).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is the AppCompat dialog's title view, matching the androidx AlertDialog cast
        // above.
        assertEquals("Information", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Keys come in alphabetical order, each line ends with a newline, and numbers are
        // unconverted, for example temperature 250 rather than 25.0.
        assertEquals("Health: 2\nLevel: 40\nPlugged: 2\nPresent: true\nScale: 100\nStatus: 2\nTechnology: Li-ion\n"
                + "Temperature: 250\nVoltage: 3900\n", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons dismiss through a posted message, so the looper must run before the
        // check.
        Launch.idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingTheDeviceImageShowsTheDeviceDetails() {
        activity.findViewById(R.id.imageView5).performClick();
        // Showing a DialogFragment commits its transaction asynchronously, so the looper is idled
        // first.
        Launch.idle(0);
        // Index 0 works because the sheet is the only fragment in the support manager;
        // Listview_Fragment lives in the platform fragment manager.
        Device_Detail sheet = (Device_Detail) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet.getDialog().isShowing());
        // The sheet's root view is the TextView itself.
        assertTrue(((TextView) sheet.getView()).getText().toString().contains("Model: " + Build.MODEL));
    }
}
