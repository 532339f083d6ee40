/*
 * Gson model for the "geometry" object of a place result, carrying only its "location"
 * coordinates.
 */
package app.places.model;

import com.google.gson.annotations.SerializedName;

public class Geometry
{

	@SerializedName("location")
	public LatLng location;

	public LatLng getLocation()
	{
		return location;
	}

	public void setLocation(LatLng location)
	{
		this.location = location;
	}
}
