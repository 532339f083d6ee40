/*
 * Wraps a delegate object and exposes a circle's center, radius, stroke, fill, z-index,
 * visibility, clickability, tag and id as getters and setters. Each method makes one call on the
 * delegate and turns a RemoteException into a RemoteCallException, so callers handle no checked
 * exception. The delegate is the only state the class holds. Each read therefore returns whatever
 * the delegate reports at that moment, and equality and hashing are decided by the delegate too.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public final class Circle {
    /**
     * The only state in the class. It is final and set once in the constructor, so a Circle never
     * switches to another delegate.
     */
    private final zzn delegate;

    public Circle(zzn delegate) {
        // The delegate is checked for null before it is stored, and every later method uses only
        // the stored value.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Anything that is not a Circle, null included, is unequal without any delegate call.
        if (!(obj instanceof Circle)) {
            return false;
        }
        try {
            // Two wrappers are equal exactly when zzy on this delegate returns true for the other
            // wrapper's delegate, so equality is never decided by comparing the wrappers
            // themselves.
            return this.delegate.zzy(((Circle) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * May return null, which matches setStrokePattern accepting null.
     */
    @Nullable
    public final List<PatternItem> getStrokePattern() {
        try {
            return this.delegate.zzm();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getStrokeWidth() {
        try {
            return this.delegate.zze();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Nullable
    public final Object getTag() {
        try {
            // The delegate returns the tag wrapped, and ObjectWrapper.unwrap turns it back into the
            // object that setTag received.
            return ObjectWrapper.unwrap(this.delegate.zzj());
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from the delegate's zzi rather than from any field here, just as
            // equals defers to the delegate's zzy.
            return this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.zzf();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.zzA();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isClickable() {
        try {
            return this.delegate.zzz();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Nothing here records the removal: the wrapper keeps its delegate, and later calls still go
     * to it.
     */
    public final void remove() {
        try {
            this.delegate.zzn();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setCenter(@NonNull LatLng latLng) {
        try {
            // The null check runs inside the try but before the delegate call. A null center
            // therefore throws a NullPointerException from Preconditions and never reaches zzo.
            Preconditions.checkNotNull(latLng, "center must not be null.");
            this.delegate.zzo(latLng);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            this.delegate.zzp(clickable);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokeColor(int color) {
        try {
            this.delegate.zzs(color);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setRadius(double radius) {
        try {
            this.delegate.zzr(radius);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setFillColor(int color) {
        try {
            this.delegate.zzq(color);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokePattern(@Nullable List<PatternItem> pattern) {
        try {
            // The list reference goes to zzt as it is, null included, with no check of its items.
            this.delegate.zzt(pattern);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokeWidth(float width) {
        try {
            this.delegate.zzu(width);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTag(@Nullable Object obj) {
        try {
            // The tag is wrapped with ObjectWrapper.wrap before it is sent; getTag unwraps it.
            this.delegate.zzv(ObjectWrapper.wrap(obj));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.zzw(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.zzx(zIndex);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * The non-null mark rests on zzk; this method returns its value without a check.
     */
    @NonNull
    public final LatLng getCenter() {
        try {
            return this.delegate.zzk();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final int getStrokeColor() {
        try {
            return this.delegate.zzh();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @NonNull
    public final String getId() {
        try {
            // The id is fetched from the delegate on every call and is not kept here.
            return this.delegate.zzl();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final double getRadius() {
        try {
            return this.delegate.zzd();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final int getFillColor() {
        try {
            return this.delegate.zzg();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
