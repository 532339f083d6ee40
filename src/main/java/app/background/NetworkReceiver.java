/*
 * Turns a system broadcast into an app-local broadcast that reports whether a connected network is
 * present; listeners register for ACTION_NETWORK_AVAILABLE with LocalBroadcastManager and read the
 * boolean extra.
 */
package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Re-broadcasts the current network availability as a local broadcast
 * carrying {@link #EXTRA_NETWORK_AVAILABLE}.
 */
public class NetworkReceiver extends BroadcastReceiver {
    public static final String ACTION_NETWORK_AVAILABLE = "com.example.network.NetworkAvailable";
    public static final String EXTRA_NETWORK_AVAILABLE = "isNetworkAvailable";

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent networkIntent=new Intent(ACTION_NETWORK_AVAILABLE);

        // The state is looked up afresh on each broadcast rather than read from the incoming
        // intent, whose contents are ignored.
        networkIntent.putExtra(EXTRA_NETWORK_AVAILABLE,checkNetworkConnected(context));

        LocalBroadcastManager.getInstance(context).sendBroadcast(networkIntent);

    }

    /**
     * Helper function to check whether the device is connected to a network or not
     */
    private boolean checkNetworkConnected(Context context) {
        try {
            // A null context, or any exception during the lookup, reports no network rather than
            // failing.
            if (context != null) {
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                // No active network yields false, and a present one must also be connected to
                // count.
                return activeNetwork != null && activeNetwork.isConnected();
            }
            return false;
        } catch (Exception ex) {
            Log.e(NetworkReceiver.class.getName(), ex.getMessage());
            return false;
        }
    }

}
