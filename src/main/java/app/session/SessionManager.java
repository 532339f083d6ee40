package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.location.AppUtils;

/**
 * App-wide connectivity watch: one receiver on the application context reports each network
 * change to the listener attached last.
 */
public class SessionManager {

    private static SessionManager instance;
    private final Context context;
    private ConnectivityListener listener;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                listener.onConnectivityChanged(new AppUtils().isNetworkConnected(context));
            }
        }
    };

    private SessionManager(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Only the first call registers the receiver; later calls keep the existing instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void attach(ConnectivityListener listener) {
        this.listener = listener;
    }
}
