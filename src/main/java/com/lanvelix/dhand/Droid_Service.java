/*
 * Foreground service that, on each start command, makes sure the low-importance "charging" channel
 * exists and posts a notification that opens First_Activty when tapped. The same notification is
 * taken down again when the service is destroyed.
 */
package com.lanvelix.dhand;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

// Started by PlugInControlReceiver while power is connected: keeps the charging notification in the foreground.
public class Droid_Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The notification built below names this channel, so the channel must exist first on
            // Android O and later. Creating a channel with an ID that already exists does not add
            // a second one, so repeating this on every start is fine.
            manager.createNotificationChannel(new NotificationChannel("charging", "Battery Charging", NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass 0 and get a mutable
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, First_Activty.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification notification = new NotificationCompat.Builder(this, "charging")
                .setSmallIcon(R.drawable.battery_icpon)
                .setContentTitle("Battery Charging....")
                .setContentText("Battery Charge Alert")
                .setContentIntent(pendingIntent)
                .build();
        // Notification ID 1 is the one that stopForeground(true) in onDestroy removes.
        startForeground(1, notification);
        // START_STICKY asks the system to recreate the service after it is killed, which may call
        // this again with a null intent; the intent is never read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding gets null.
        return null;
    }
}
