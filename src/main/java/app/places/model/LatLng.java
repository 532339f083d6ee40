/*
 * Gson model for a latitude and longitude pair, whose boxed Double fields stay null when the JSON
 * omits "lat" or "lng".
 */
package app.places.model;

import com.google.gson.annotations.SerializedName;

public class LatLng
{
	public Double getLat()
	{
		return lat;
	}

	public Double getLng()
	{
		return lng;
	}

	public void setLat(Double lat)
	{
		this.lat = lat;
	}

	public void setLng(Double lng)
	{
		this.lng = lng;
	}

	@SerializedName("lat")
	public Double lat;
	@SerializedName("lng")
	public Double lng;

}
