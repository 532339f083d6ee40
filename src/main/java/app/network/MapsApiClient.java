package app.network;

import android.content.Context;

import com.lanrero.com.afmdriver.R;

import retrofit2.Retrofit;

/**
 * Retrofit for the reverse-geocoding host; the base URL is the setting R.string.maps_base_url.
 */
public class MapsApiClient {

    /**
     * Kept apart from ApiClient's instance, so each host keeps its own base URL. The first call
     * fixes it.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = ApiClient.create(context.getString(R.string.maps_base_url));
        }
        return retrofit;
    }
}
