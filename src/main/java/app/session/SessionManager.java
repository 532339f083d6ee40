package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.background.NetworkReceiver;

/**
 * App-wide connectivity watch: NetworkReceiver, registered on the application context, re-broadcasts
 * each network change locally, and this reports it to the listener attached last.
 */
public class SessionManager {

    private static SessionManager instance;
    private final Context context;
    /**
     * There is only one slot. attach replaces the previous listener, and attach(null) stops all
     * reports.
     */
    private ConnectivityListener listener;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                // A broadcast without the extra is reported as disconnected.
                listener.onConnectivityChanged(intent.getBooleanExtra(NetworkReceiver.EXTRA_NETWORK_AVAILABLE, false));
            }
        }
    };

    private SessionManager(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        // Neither receiver is ever unregistered, so both stay active for the life of the process.
        this.context.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this.context).registerReceiver(connectivityReceiver,
                new IntentFilter(NetworkReceiver.ACTION_NETWORK_AVAILABLE));
    }

    /**
     * Only the first call registers the receiver; later calls keep the existing instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
    }

    /**
     * Returns null until init has been called.
     */
    public static SessionManager getInstance() {
        return instance;
    }

    public void attach(ConnectivityListener listener) {
        this.listener = listener;
    }
}
