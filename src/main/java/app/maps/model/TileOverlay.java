package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.g.a.b.h.b0.y;
import d.g.a.b.l.i.h_2;

/**
 * Wraps a remote tile overlay. Each method forwards to the delegate and rethrows RemoteException
 * as RemoteCallException.
 */
public final class TileOverlay {
    private final h_2 delegate;

    public TileOverlay(h_2 delegate) {
        // The delegate goes through y.k before it is stored, and all later calls use this stored
        // value.
        this.delegate = y.k(delegate);
    }

    public final void clearTileCache() {
        try {
            // Only clears the cached tiles. The overlay itself stays, unlike with remove().
            this.delegate.f();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A non-TileOverlay argument, including null, returns false without any remote call.
        if (!(obj instanceof TileOverlay)) {
            return false;
        }
        try {
            // Equality and hashCode both come from the delegate, so two wrappers of the same
            // remote overlay can compare equal.
            return this.delegate.b2(((TileOverlay) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.c();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setFadeIn(boolean fadeIn) {
        try {
            this.delegate.H2(fadeIn);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTransparency(float transparency) {
        try {
            this.delegate.g1(transparency);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.Z(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.W2(zIndex);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isFadeIn() {
        try {
            return this.delegate.v();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.x();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getTransparency() {
        try {
            return this.delegate.a();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.b();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void remove() {
        try {
            // After this call the wrapper still holds its delegate. Further calls still go to the
            // delegate, and their outcome depends on the delegate.
            this.delegate.e();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @NonNull
    public final String getId() {
        try {
            return this.delegate.d();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
