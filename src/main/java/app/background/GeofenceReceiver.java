package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceReceiver extends BroadcastReceiver {
    /**
     * Receives incoming intents.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the intent to a background job, since a receiver must return quickly and cannot do
        // the work itself.
        GeofenceTransitionService.enqueueWork(context, intent);
    }

}
