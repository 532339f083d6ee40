package map.fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.Marker;

/**
 * Adapts InfoWindowAdapter so that each call gets a new Marker and its result is returned
 * wrapped.
 */
public final class InfoWindowAdapterStub extends zzh {
    /**
     * The GoogleMap argument is not stored; only the adapter is kept.
     */
    public final GoogleMap.InfoWindowAdapter callback;

    public InfoWindowAdapterStub(GoogleMap map, GoogleMap.InfoWindowAdapter callback) {
        this.callback = callback;
    }

    /**
     * A new Marker is built on every call, so the adapter gets a different instance each time,
     * even for the same marker.
     */
    @Override
    public final IObjectWrapper zzb(zzaj marker) {
        // getInfoContents is the result for zzb; getInfoWindow is the result for zzc.
        return ObjectWrapper.wrap(this.callback.getInfoContents(new Marker(marker)));
    }

    @Override
    public final IObjectWrapper zzc(zzaj marker) {
        return ObjectWrapper.wrap(this.callback.getInfoWindow(new Marker(marker)));
    }
}
