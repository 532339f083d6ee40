package app.places.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a place's "location" object.
 */
public class Geometry
{

	@SerializedName("location")
	public LatLng2 location;

	public LatLng2 getLocation()
	{
		return location;
	}

	public void setLocation(LatLng2 location)
	{
		this.location = location;
	}
}
