/*
 * Gson model of "opening_hours", where openNow stays false when "open_now" is absent.
 */
package app.places.model;

import com.google.gson.annotations.SerializedName;

public class OpeningHours
{
	@SerializedName("open_now")
	public boolean openNow;
}
