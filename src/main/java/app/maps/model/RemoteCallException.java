package app.maps.model;

import android.os.RemoteException;

/**
 * Unchecked carrier for a RemoteException thrown by a map delegate, so that the wrappers in this
 * package need no throws clause.
 */
public final class RemoteCallException extends RuntimeException {
    /**
     * The original RemoteException stays reachable through getCause().
     */
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
