/*
 * Bridges the lifecycle of a platform Fragment to an IMapFragmentDelegate. Each lifecycle method
 * forwards to the same-named delegate call, and any RemoteException is rethrown as the unchecked
 * RemoteCallException. Calls that take a saved-state Bundle do not pass the caller's bundle
 * straight through: they build a fresh Bundle, call zzcb.zzb from the caller's bundle into it,
 * invoke the delegate, then call zzcb.zzb in the opposite direction. getMapAsync wraps the
 * callback in a MapReadyStub, and onActivityCreated adds the fragment's MapOptions argument before
 * calling the delegate's onCreate.
 */
package map.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;

import app.maps.model.RemoteCallException;

@Keep
public final class MapFragmentDelegate implements MapLifecycleDelegate {
    private final IMapFragmentDelegate delegate;
    private final Fragment fragment;

    public MapFragmentDelegate(Fragment fragment, IMapFragmentDelegate delegate) {
        // Both references are required; checkNotNull rejects null here, so later methods use them
        // without checks.
        this.delegate = Preconditions.checkNotNull(delegate);
        this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final void onDestroyView() {
        try {
            this.delegate.onDestroyView();
        } catch (RemoteException e) {
            // Every method here wraps failures the same way, so callers see one unchecked
            // exception type for any failed delegate call.
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle attrs, @Nullable Bundle savedInstanceState) {
        // The options come from the attributes bundle under the key "MapOptions"; if the key is
        // missing, opts is null and is passed on as null.
        GoogleMapOptions opts = attrs.getParcelable("MapOptions");
        Bundle realState = null;

        try {
            realState = new Bundle();
            zzcb.zzb(savedInstanceState, realState);
            // The activity is wrapped in an ObjectWrapper because the delegate interface takes
            // IObjectWrapper arguments rather than platform objects.
            this.delegate.onInflate(ObjectWrapper.wrap(activity), opts, realState);
            zzcb.zzb(realState, savedInstanceState);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Bundle realState = new Bundle();
            zzcb.zzb(savedInstanceState, realState);
            IObjectWrapper view = this.delegate.onCreateView(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(container), realState);
            zzcb.zzb(realState, savedInstanceState);
            // The delegate returns its view wrapped; unwrapping gives back the object it created,
            // which is cast to View for the fragment.
            return (View) ObjectWrapper.unwrap(view);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            // MapReadyStub receives this delegate but keeps only the callback, which it calls with
            // a new GoogleMap once the delegate reports the map.
            this.delegate.getMapAsync(new MapReadyStub(this, callback));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            Bundle realState = new Bundle();
            zzcb.zzb(savedInstanceState, realState);
            this.delegate.onCreate(realState);
            zzcb.zzb(realState, savedInstanceState);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void onExitAmbient() {
        try {
            this.delegate.onExitAmbient();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // The outgoing bundle is passed to onSaveInstanceState, and whatever it writes is
            // copied back into bundle.
            Bundle realState = new Bundle();
            zzcb.zzb(bundle, realState);
            this.delegate.onSaveInstanceState(realState);
            zzcb.zzb(realState, bundle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Runs on activity creation but forwards to the delegate's onCreate, not to a separate
     * activity-created call.
     */
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            Bundle realState = new Bundle();
            zzcb.zzb(savedInstanceState, realState);
            Bundle args = this.fragment.getArguments();
            // The fragment's MapOptions argument is handed to zzcb.zzc together with realState
            // only when arguments exist and contain that key; otherwise realState holds just what
            // came from the saved state.
            if(args != null && args.containsKey("MapOptions")) {
                zzcb.zzc(realState, "MapOptions", args.getParcelable("MapOptions"));
            }

            this.delegate.onCreate(realState);
            zzcb.zzb(realState, savedInstanceState);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
