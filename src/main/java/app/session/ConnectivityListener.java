package app.session;

/**
 * Told by SessionManager whenever the device gains or loses its network connection.
 */
public interface ConnectivityListener {
    /**
     * isConnected is read from the local broadcast's extra and is false when the extra is missing.
     */
    void onConnectivityChanged(boolean isConnected);
}
