/*
 * Turns geofencing failures into user-facing text from string resources: getMessageForException
 * takes the status code out of an ApiException and passes it to getMessageForCode, which maps
 * three GeofenceStatusCodes to their own messages and every other code to the unknown-error
 * string.
 */
package app.location;

import android.content.Context;
import android.content.res.Resources;

import com.lanrero.com.afmdriver.R;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofenceStatusCodes;

public class GeofenceErrors
{

	/**
	 * The private constructor leaves the class as a holder of static helpers only.
	 */
	private GeofenceErrors()
	{
	}

	public static String getMessageForCode(Context context, int errorCode)
	{
		Resources resources = context.getResources();
		// Example: GEOFENCE_NOT_AVAILABLE returns geofence_not_available, while any code not
		// listed below falls to the default unknown-error message.
		switch (errorCode)
		{
			case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
				return resources.getString(R.string.geofence_too_many_pending_intents);
			case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
				return resources.getString(R.string.geofence_too_many_geofences);
			case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
				return resources.getString(R.string.geofence_not_available);
			default:
				return resources.getString(R.string.unknown_geofence_error);

		}
	}

	/**
	 * Only ApiException exceptions carry a status code; every other exception maps to the unknown-error
	 * message.
	 */
	public static String getMessageForException(Context context, Exception exception)
	{
		if (exception instanceof ApiException)
		{
			return getMessageForCode(context, ((ApiException) exception).getStatusCode());
		}
		return context.getResources().getString(R.string.unknown_geofence_error);
	}
}
