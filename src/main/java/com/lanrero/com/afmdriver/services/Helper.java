package com.lanrero.com.afmdriver.services;

import android.app.ActivityManager;
import android.content.Context;

import app.location.AppUtils;

public class Helper {

    /**
     * True unless this process is the foreground one, i.e. one of the app's screens is showing.
     */
    public static boolean isAppInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info for the calling process only.
        ActivityManager.getMyMemoryState(info);
        // A process that is visible but not in front, or runs only a foreground service, also
        // counts as background here.
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * True while a process with this name (the app's package name for its main process) is alive.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        return AppUtils.isProcessRunning(context, packageName);
    }

    /**
     * True while InspectionImageSequenceService is fetching and storing the image sequence.
     */
    public static boolean isInspectionServiceRunning() {
        // The flag is also cleared after a failed or empty fetch, so false does not mean rows were
        // stored.
        return InspectionImageSequenceService.running;
    }
}
