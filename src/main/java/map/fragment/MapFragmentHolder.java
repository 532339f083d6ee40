/*
 * Defers creation of the map fragment delegate until both an Activity and a delegate-created
 * listener are present. setActivity and createDelegate may arrive in either order, and whichever
 * comes second triggers createMapIfReady. getMapAsync calls made before a delegate exists are
 * queued and replayed once it is created.
 */
package map.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzcc;

import java.util.ArrayList;
import java.util.List;

import app.maps.model.RemoteCallException;

/**
 * Holds a map fragment
 */
@Keep
public final class MapFragmentHolder extends DeferredLifecycleHelper<MapFragmentDelegate> {
    public OnDelegateCreatedListener<MapFragmentDelegate> delegateCreatedListener;
    /**
     * Callbacks wait here while no delegate exists; they are cleared only after all of them have
     * been passed on.
     */
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();
    private final Fragment fragment;
    private Activity activity;

    @Keep
    public MapFragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public static void setActivity(MapFragmentHolder holder, Activity activity) {
        holder.activity = activity;
        holder.createMapIfReady();
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener<MapFragmentDelegate> listener) {
        this.delegateCreatedListener = listener;
        this.createMapIfReady();
    }

    public final void getMapAsync(OnMapReadyCallback callback) {
        if (getDelegate() != null) {
            getDelegate().getMapAsync(callback);
        } else {
            this.pendingCallbacks.add(callback);
        }
    }

    public final void createMapIfReady() {
        // The getDelegate() == null check keeps a second setActivity or createDelegate call from
        // creating another delegate.
        if (this.activity != null && this.delegateCreatedListener != null && getDelegate() == null) {
            try {
                MapsInitializer.initialize(this.activity);
                IMapFragmentDelegate mapDelegate = zzcc.zza(this.activity, null).zzf(ObjectWrapper.wrap(this.activity));
                if (mapDelegate == null) {
                    // With no delegate returned, nothing is created and queued callbacks stay
                    // pending for a later attempt.
                    return;
                }

                this.delegateCreatedListener.onDelegateCreated(new MapFragmentDelegate(this.fragment, mapDelegate));

                // This loop relies on onDelegateCreated making the new delegate available through
                // getDelegate().
                for (OnMapReadyCallback callback : this.pendingCallbacks) {
                    this.getDelegate().getMapAsync(callback);
                }

                this.pendingCallbacks.clear();
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // When Play services is unavailable the method returns quietly, leaving queued
                // callbacks in place.
                return;
            }
        }
    }
}
