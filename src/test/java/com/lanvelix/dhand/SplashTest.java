/*
 * Checks that the launcher activity is Splash, and that it starts First_Activty after exactly 1.5
 * seconds and then finishes. The next screen must come up with Listview_Fragment in the container
 * and the battery circle shown.
 */
package com.lanvelix.dhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensTheBatteryScreenAfterOneAndAHalfSeconds() throws Exception {
        Activity splash = Launch.launcherActivity();
        assertTrue(splash instanceof Splash);
        assertTrue(splash.findViewById(R.id.cord).isShown());
        Launch.idle(1000);
        // peek leaves the recorded intent in place, so it is still there for the later check and
        // for Launch.next.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The remaining 500 ms reach the 1500 ms mark, when the start must be recorded.
        Launch.idle(500);
        assertEquals(First_Activty.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        First_Activty first = Launch.next(splash, First_Activty.class);
        assertTrue(first.getFragmentManager().findFragmentById(R.id.container) instanceof Listview_Fragment);
        assertTrue(first.findViewById(R.id.circle_progress).isShown());
        assertFalse(first.isFinishing());
    }
}
