package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A marker icon, held as the wrapped remote object that crosses to the map delegate.
 */
public final class IconDescriptor {
    private final IObjectWrapper remoteObject;

    /**
     * The wrapper is stored as passed, with no null check, and getRemoteObject returns it
     * unchanged.
     */
    public IconDescriptor(IObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }

    public final IObjectWrapper getRemoteObject() {
        return this.remoteObject;
    }
}
