package map.fragment;

import app.platform.services.client.dynamic.IObjectWrapper;
import app.platform.services.client.dynamic.ObjectWrapper;
import app.platform.services.client.maps.internal.ProjectionStub;
import app.maps.model.RemoteMarker;
import app.platform.services.client.shared.maps.MarkerDelegate;

/**
 * Adapts InfoWindowAdapter so that each call gets a new RemoteMarker and its result is returned
 * wrapped.
 */
public final class ProjectionCallbackStub extends ProjectionStub {
    public final GoogleMap.InfoWindowAdapter callback;

    public ProjectionCallbackStub(GoogleMap outter, GoogleMap.InfoWindowAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final IObjectWrapper onMarkerCallback(MarkerDelegate marker) {
        // getInfoContents is the result for onMarkerCallback; getInfoWindow is the result for
        // onCallback.
        return ObjectWrapper.wrap(this.callback.getInfoContents(new RemoteMarker(marker)));
    }

    @Override
    public final IObjectWrapper onCallback(MarkerDelegate marker) {
        return ObjectWrapper.wrap(this.callback.getInfoWindow(new RemoteMarker(marker)));
    }
}
