package app.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import app.util.UiUtils;
import app.location.GeofenceErrors;

import androidx.core.app.JobIntentService;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;

import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.R;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionService extends JobIntentService {

    private static final String TAG = "GeofenceTransitionsIS";
    private static final String CHANNEL_ID = "channel_01";
    private static final int JOB_ID = 573;

    public static void enqueueWork(Context context, Intent intent) {
        // The same job id must be used for every enqueue of this service, or the queued work is
        // split across jobs.
        JobIntentService.enqueueWork(context, GeofenceTransitionService.class, JOB_ID, intent);
    }

    /**
     * Builds and returns the notification text.
     */
    private String buildTransitionMessage(int geofenceTransition, List<Geofence> triggeredGeofences) {
        String transitionType = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        ArrayList<String> triggeredGeofencesIdsList = new ArrayList<>();
        for (Geofence geofence : triggeredGeofences) {
            triggeredGeofencesIdsList.add(geofence.getRequestId());
        }
        // For triggered ids "A" and "B" this yields "A, B", giving messages such as "<entered
        // text>: A, B".
        String triggeredGeofencesIdsString = TextUtils.join(", ",  triggeredGeofencesIdsList);

        return UiUtils.concatThree(transitionType, ": ", triggeredGeofencesIdsString);
    }

    /**
     * Maps geofence transition type to its corresponding constant string value.
     */
    private String getTransitionString(int transitionType) {
        int stringId;
        switch (transitionType) {
            // Enter and exit are the only transitions onHandleWork passes through; anything else falls to the
            // unknown string.
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                stringId = R.string.geofence_transition_entered;
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                stringId = R.string.geofence_transition_exited;
                break;
            default:
                stringId = R.string.unknown_geofence_transition;
                break;
        }
        return getString(stringId);
    }

    private void sendNotification(String notificationDetails) {

        // get access to the NOTIFICATION_SERVICE
        NotificationManager mNotificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Check whether version is >= oreo or not.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // get the channel name from string and then create NotificationChannel object.
            CharSequence channelName = getString(R.string.app_name);
            // Creating a channel that already exists with this id is harmless, so it is done on
            // every notification.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            // create the notification channel.
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // create explicit intent for an Activity in the the app
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        // construct a back stack for cross-task navigation
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        // get a pending intent containing the entire back stack
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create a Notification object.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this);
        mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setColor(Color.RED)
                .setContentTitle(notificationDetails)
                .setContentText(getString(R.string.geofence_transition_notification_text))
                .setContentIntent(pendingIntent);

        // set the notification channel id for oreo or higher devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mNotifyBuilder.setChannelId(CHANNEL_ID);
        }

        // The notification is dismissed once tapped.
        mNotifyBuilder.setAutoCancel(true);

            // get a Notification from the builder object.
        Notification notificationCompat = mNotifyBuilder.build();

        // display the notification.
        mNotificationManager.notify(0, notificationCompat);
    }

    @Override
    public void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // On an error event the transition and geofence list are not read; only the error is
        // logged.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceErrors.getMessageForCode(
                    this, geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // Test that the reported transition was of interest (enter or exit).
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            String geofenceTransitionDetails = buildTransitionMessage(geofenceTransition,
                    geofencingEvent.getTriggeringGeofences());

            sendNotification(geofenceTransitionDetails);
        } else {

            // Log the error.
            Log.e(TAG, getString(R.string.geofence_transition_invalid_type,
                    geofenceTransition));
        }
    }
}
