package app.background;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import app.api.model.TripDetailsResponse;
import app.location.GeofenceErrors;

public class GeofenceReceiver extends BroadcastReceiver {
    private static final float STOP_RADIUS_M = 200;

    /**
     * Receives incoming intents.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the intent to a background job, since a receiver must return quickly and cannot do
        // the work itself.
        GeofenceTransitionService.enqueueWork(context, intent);
    }

    /**
     * Registers a geofence, named after the stop, round each stop of the active trip that has
     * coordinates; entering and leaving it come back to this receiver.
     */
    @SuppressLint("MissingPermission")
    public static void register(Context context, List<TripDetailsResponse.TripStop> stops) {
        List<Geofence> geofences = new ArrayList<>();
        for (TripDetailsResponse.TripStop stop : stops) {
            if (stop.latitude != null && stop.longitude != null) {
                geofences.add(new Geofence.Builder().setRequestId(stop.stopName)
                        .setCircularRegion(stop.latitude, stop.longitude, STOP_RADIUS_M)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build());
            }
        }
        if (geofences.isEmpty()) {
            return;
        }
        // Play services adds the event's extras to this intent, so it must stay mutable.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        LocationServices.getGeofencingClient(context)
                .addGeofences(new GeofencingRequest.Builder().addGeofences(geofences).build(), pendingIntent)
                .addOnFailureListener(e -> Log.e("GeofenceReceiver", GeofenceErrors.getMessageForException(context, e)));
    }
}
