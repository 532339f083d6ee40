package com.lanrero.com.afmdriver.services;

import android.app.ActivityManager;

public class Helper {

    /**
     * True unless this process is the foreground one, i.e. one of the app's screens is showing.
     */
    public static boolean isAppInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
