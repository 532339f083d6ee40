/*
 * Gson model for one place in a search result, mapping name, icon, rating, geometry and opening
 * hours from their JSON keys; openingHours has no accessor and is read through the public field.
 */
package app.places.model;

import com.google.gson.annotations.SerializedName;

public class Place
{

	@SerializedName("name")
	public String name;

	@SerializedName("icon")
	public String icon;

	/**
	 * As a primitive, rating reads 0 when the key is missing, so an unrated place looks the same
	 * as a zero rating.
	 */
	@SerializedName("rating")
	public float rating;

	@SerializedName("geometry")
	public Geometry geometry;

	@SerializedName("opening_hours")
	public OpeningHours openingHours;

	public Geometry getGeometry()
	{
		return geometry;
	}

	public String getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return name;
	}

	public float getRating()
	{
		return rating;
	}

	public void setGeometry(Geometry geometry)
	{
		this.geometry = geometry;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setRating(float rating)
	{
		this.rating = rating;
	}
}
