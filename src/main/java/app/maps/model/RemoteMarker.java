/*
 * Wraps a marker delegate and forwards each getter and setter across a binder call, turning any
 * RemoteException into an unchecked RemoteCallException, so callers need no checked-exception
 * handling. The delegate is fixed at construction and must not be null. Tags and icons cross the
 * boundary as IObjectWrapper values, and equals and hashCode are answered by the remote side
 * rather than computed locally.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import app.remote.maps.IMarkerDelegate;

public final class RemoteMarker {
  /**
   * This is the only state; every method reads it and none replaces it, so a wrapper stays bound
   * to one delegate for its lifetime.
   */
  private final IMarkerDelegate delegate;

  public RemoteMarker(IMarkerDelegate delegate) {
    // checkNotNull throws on null and returns its argument, so a wrapper without a delegate cannot
    // be built.
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  public void setAlpha(float alpha) {
    try {
      delegate.setAlpha(alpha);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void remove() {
    try {
      delegate.remove();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  /**
   * Getters ask the delegate on every call and cache nothing, so each read is a binder round trip
   * that returns the remote marker's current value.
   */
  public float getRotation() {
    try {
      return delegate.getRotation();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  /**
   * Returns the id of this marker.
   *
   * @return the marker's id.
   */
  public @NonNull String getId() {
    try {
      return delegate.getId();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }


  public @NonNull LatLng getPosition() {
    try {
      return delegate.getPosition();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }


  public float getAlpha() {
    try {
      return delegate.getAlpha();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }


  public @Nullable String getTitle() {
    try {
      return delegate.getTitle();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // instanceof is false for null, so null and foreign types return false without any remote
    // call.
    if (!(other instanceof RemoteMarker)) {
      return false;
    }

    try {
      // Equality is decided remotely by comparing the two delegates, not by comparing the wrapper
      // references.
      return delegate.equalsRemote(((RemoteMarker) other).delegate);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }


  public @Nullable Object getTag() {
    try {
      // unwrap reverses the wrap done in setTag, so the object stored there comes back; the tag
      // itself is held by the delegate.
      return ObjectWrapper.unwrap(delegate.getTag());
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public @Nullable String getSnippet() {
    try {
      return delegate.getSnippet();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public float getZIndex() {
    try {
      return delegate.getZIndex();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  @Override
  public int hashCode() {
    try {
      // Because the hash comes from a binder call, hashCode can throw RemoteCallException, which
      // also applies when a marker is used as a hash map key.
      return delegate.hashCodeRemote();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void showInfoWindow() {
    try {
      delegate.showInfoWindow();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public boolean isInfoWindowShown() {
    try {
      return delegate.isInfoWindowShown();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public boolean isVisible() {
    try {
      return delegate.isVisible();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public boolean isDraggable() {
    try {
      return delegate.isDraggable();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public boolean isFlat() {
    try {
      return delegate.isFlat();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void hideInfoWindow() {
    try {
      delegate.hideInfoWindow();
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setRotation(float rotation) {
    try {
      delegate.setRotation(rotation);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setAnchor(float anchorU, float anchorV) {
    try {
      delegate.setAnchor(anchorU, anchorV);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setDraggable(boolean draggable) {
    try {
      delegate.setDraggable(draggable);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setFlat(boolean flat) {
    try {
      delegate.setFlat(flat);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setIcon( @Nullable IconDescriptor icon) {
    try {
      // A null icon is forwarded as null; otherwise only the icon's IObjectWrapper crosses the
      // binder.
      if (icon == null) {
        delegate.setIcon(null);
      } else {
        IObjectWrapper iconWrapper = icon.getRemoteObject();
        delegate.setIcon(iconWrapper);
      }
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setInfoWindowAnchor(float infoWindowAnchorU, float infoWindowAnchorV) {
    try {
      delegate.setInfoWindowAnchor(infoWindowAnchorU, infoWindowAnchorV);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setPosition(@NonNull LatLng latlng) {
    // This check runs before the try, so a null position fails locally with
    // IllegalArgumentException and never reaches the delegate.
    if (latlng == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    try {
      delegate.setPosition(latlng);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  /**
   * Sets this marker's z-index.
   *
   * @param zIndex the z-index to set this marker at.
   */
  public void setZIndex(float zIndex) {
    try {
      delegate.setZIndex(zIndex);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setTitle( @Nullable String title) {
    try {
      delegate.setTitle(title);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setTag( @Nullable Object tag) {
    try {
      // Wrapping lets any object, including null, travel as an IObjectWrapper; getTag unwraps it
      // again.
      delegate.setTag(ObjectWrapper.wrap(tag));
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }

  public void setSnippet( @Nullable String snippet) {
    try {
      delegate.setSnippet(snippet);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }


  public void setVisible(boolean visible) {
    try {
      delegate.setVisible(visible);
    } catch (RemoteException e) {
      throw new RemoteCallException(e);
    }
  }
}
