package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import d.g.a.b.h.b0.y;
import d.g.a.b.i.f_2;
import d.g.a.b.l.i.v;

/**
 * Every call forwards to the delegate, and any RemoteException is rethrown as RemoteCallException,
 * so callers need not handle the checked exception.
 */
public final class Circle {
    private final v delegate;

    public Circle(v delegate) {
        // The delegate is passed through y.k before it is stored, and every later method uses only
        // the stored value.
        this.delegate = y.k(delegate);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Anything that is not a Circle, including null, is unequal without a remote call.
        if (!(obj instanceof Circle)) {
            return false;
        }
        try {
            // Equality is decided by the delegate, given the other circle's delegate, not by
            // comparing local fields.
            return this.delegate.V3(((Circle) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Nullable
    public final List<PatternItem> getStrokePattern() {
        try {
            return PatternItem.a2(this.delegate.j());
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getStrokeWidth() {
        try {
            return this.delegate.b();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Nullable
    public final Object getTag() {
        try {
            // The delegate returns the tag in a wrapped form, and f_2.I7 turns it back into the
            // object that setTag received.
            return f_2.I7(this.delegate.g());
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash also comes from the delegate, which keeps it in step with equals as long as
            // the delegate keeps its own equals and hash in step.
            return this.delegate.f();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.c();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.E();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isClickable() {
        try {
            return this.delegate.C();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.n();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setCenter(@NonNull LatLng latLng) {
        try {
            // The null check comes before the remote call, so a null center fails here and the
            // delegate is never called.
            y.l(latLng, "center must not be null.");
            this.delegate.C2(latLng);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            this.delegate.y(clickable);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokeColor(int color) {
        try {
            this.delegate.M(color);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setRadius(double radius) {
        try {
            this.delegate.r5(radius);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setFillColor(int color) {
        try {
            this.delegate.P2(color);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokePattern(@Nullable List<PatternItem> list) {
        try {
            this.delegate.D0(list);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setStrokeWidth(float width) {
        try {
            this.delegate.p4(width);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTag(@Nullable Object obj) {
        try {
            // The tag is wrapped with f_2.J7 before it is sent, and getTag unwraps it with f_2.I7.
            this.delegate.j0(f_2.J7(obj));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.q6(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.N0(zIndex);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @NonNull
    public final LatLng getCenter() {
        try {
            return this.delegate.h();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final int getStrokeColor() {
        try {
            return this.delegate.d();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @NonNull
    public final String getId() {
        try {
            return this.delegate.r();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final double getRadius() {
        try {
            return this.delegate.a();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final int getFillColor() {
        try {
            return this.delegate.e();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
