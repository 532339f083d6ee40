/*
 * Top-level Gson model of a places search reply: a status string plus the list of Place results.
 */
package app.places.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlacesResponse
{
	@SerializedName("status")
	public String status;

	@SerializedName("results")
	public ArrayList<Place> results;

}
