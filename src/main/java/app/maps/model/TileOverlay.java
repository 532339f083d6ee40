/*
 * Wraps a delegate for a tile overlay and exposes its visibility, z-index, transparency, fade-in,
 * id, cache clearing and removal. Each method makes a single delegate call and turns a
 * RemoteException into a RemoteCallException, so callers see no checked exception. Nothing is
 * cached here, so each getter asks the delegate again. Equality and hash code are also decided by
 * the delegate.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzaw;

public final class TileOverlay {
    /**
     * The only state in the class, set once in the constructor.
     */
    private final zzaw delegate;

    public TileOverlay(zzaw delegate) {
        // The delegate is checked for null before it is stored, and all later calls use this stored
        // value.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final void clearTileCache() {
        try {
            // Only forwards to zzh; this class holds no tiles itself.
            this.delegate.zzh();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A non-TileOverlay or null argument is unequal without any delegate call.
        if (!(obj instanceof TileOverlay)) {
            return false;
        }
        try {
            // The decision belongs to zzn on this delegate, given the other wrapper's delegate.
            return this.delegate.zzn(((TileOverlay) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Taken from the delegate, in line with equals deferring to it.
            return this.delegate.zzf();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setFadeIn(boolean fadeIn) {
        try {
            this.delegate.zzj(fadeIn);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTransparency(float transparency) {
        try {
            // The value is passed on as given, with no range enforced here.
            this.delegate.zzk(transparency);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.zzl(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.zzm(zIndex);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isFadeIn() {
        try {
            return this.delegate.zzo();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.zzp();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getTransparency() {
        try {
            return this.delegate.zzd();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.zze();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void remove() {
        try {
            // The stored delegate is kept, so calls made after remove still go to it.
            this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @NonNull
    public final String getId() {
        try {
            return this.delegate.zzg();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
