package app.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lanrero.com.afmdriver.services.UploadImageIntentService;

/**
 * Schedules the recurring offline sync: every 15 minutes (inexact) UploadImageIntentService uploads
 * the queued documents and then starts EmailSendService for the queued delivery mails.
 */
public class BackgroundJobManager {
    /**
     * The same request code and Intent are used by schedule and isScheduled; if they differ, the
     * FLAG_NO_CREATE lookup never finds the alarm.
     */
    private static final int REQUEST_CODE = 5731;
    private final Context context;

    public BackgroundJobManager(Context context) {
        // The application context is kept so that this manager holds no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    private PendingIntent uploadIntent(int flags) {
        Intent intent = new Intent(context, UploadImageIntentService.class);
        return PendingIntent.getService(context, REQUEST_CODE, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The alarm's PendingIntent exists exactly as long as the alarm is set (it is dropped on reboot
     * and force-stop, together with the alarm).
     */
    public boolean isScheduled() {
        return uploadIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    public void schedule() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device. The first run is one interval from now, not
        // immediate.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, uploadIntent(PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
