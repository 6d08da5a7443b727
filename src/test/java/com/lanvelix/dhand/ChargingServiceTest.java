/*
 * Checks the charging service's life cycle under Robolectric. A power-connected broadcast must
 * start Droid_Service, and starting it must post the foreground notification that opens
 * First_Activty. A power-disconnected broadcast must stop the service and clear the notification.
 */
package com.lanvelix.dhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ChargingServiceTest {

    @Test
    public void powerConnectedKeepsTheChargingNotificationUntilDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Launch.broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Robolectric only records startService, so the service is built below from the recorded
        // intent and started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Droid_Service.class.getName(), started.getComponent().getClassName());

        // Passes flags 0 and startId 1, running onStartCommand once.
        ServiceController<Droid_Service> service = Robolectric.buildService(Droid_Service.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Battery Charging....", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(First_Activty.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The manager must hold the notification, so it was really posted on the "charging"
        // channel.
        assertEquals(1, shadowOf(notifications).size());

        Launch.broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // stopService is likewise only recorded; destroy() plays the system's part and runs
        // onDestroy.
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // stopForeground(true) must remove the notification, not just detach it from the service.
        assertEquals(0, shadowOf(notifications).size());
    }
}
