/*
 * Starts a service when external power is connected and stops it for any other action it receives.
 * From API 26 the start goes through startForegroundService, which requires the service to promote
 * itself to the foreground soon after starting. Disconnecting power also stops the service and
 * cancels every notification this app has posted. Any action other than connect takes the same
 * path as disconnect.
 */
package com.lanvelix.dhand;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class PlugInControlReceiver extends BroadcastReceiver
{
    int scale = -1;
    int level = -1;
    int voltage = -1;
    int temp = -1;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if(action.equals(Intent.ACTION_POWER_CONNECTED))
        {
            // From API 26, apps in the background may start a service only as a foreground
            // service, so the call depends on the platform version.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                context.startForegroundService(new Intent(context, Droid_Service.class));
            }else{
                context.startService(new Intent(context, Droid_Service.class));
            }


        }
        else if(action.equals(Intent.ACTION_POWER_DISCONNECTED))
        {

            context.stopService(new Intent(context, Droid_Service.class));
            NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll clears only this app's notifications, including any the service posted
            // while charging.
            nManager.cancelAll();


        }
        else
        {

            // Any action other than power connected or disconnected is treated like a disconnect.
            context.stopService(new Intent(context, Droid_Service.class));
            NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.cancelAll();
        }

    }

    private void Connected_alert(Context context, Intent intent) {

        Intent notificationIntent = new Intent(context, First_Activty.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.battery_icpon)
                .setContentTitle("Battery Charging....")
                .setContentText("Battery Charge Alert");
        notification.setContentIntent(pendingIntent);
        notification.setDefaults(Notification.DEFAULT_SOUND);
        notification.setAutoCancel(true);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        notification.setDefaults(0);

        manager.notify(1, notification.build());

        context.startService(new Intent(context, Droid_Service.class));

    }

}
