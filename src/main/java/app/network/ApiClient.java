package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrero.com.afmdriver.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the backend REST API; the base URL is the setting R.string.api_base_url.
 */
public class ApiClient {

    /**
     * Built once per process, from the context passed on the first call.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            // Later calls ignore their context and return the instance already built.
            retrofit = create(context.getString(R.string.api_base_url));
        }
        return retrofit;
    }

    /**
     * Package-private so MapsApiClient shares this setup with another base URL. Retrofit rejects a
     * base URL that does not end with "/".
     */
    static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                // callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
