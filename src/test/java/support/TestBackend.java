package support;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import okhttp3.OkHttpClient;
import java.util.function.BooleanSupplier;

import app.api.model.LoginResponse;
import app.data.local.AppPreferences;
import app.network.ApiClient;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

/** The stand-in backend of stubs/ in-process on the port of the api_base_url setting, and waiting for replies. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static void start() {
        // ButterKnife re-arms its click debouncer on a later main looper turn, which an earlier test may have left unrun
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Port 8089 must match the api_base_url setting, or the app's requests miss this server.
        server = BackendServer.start(8089, "stubs/backend/seed.json");
        // Drops any Retrofit instance an earlier test set, such as the one from emptyReasonPhrase.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
    }

    /** From now on the app's backend replies come with an empty reason phrase, as over HTTP/2. */
    public static void emptyReasonPhrase(Context context) {
        // Every reply passes through an interceptor that rebuilds the response with an empty
        // message and leaves the rest as it is.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", ApiClient.getClient(context).newBuilder()
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request())
                        .newBuilder().message("").build()).build()).build());
    }

    /** The stand-in's records of one table, e.g. "outbox". */
    public static List<JsonObject> table(String name) {
        return server.table(name);
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test once 10 s have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets background threads, such as timers and the server, make
                // progress between looper turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the condition holds or time
                // runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A connected Wi-Fi network, which the app counts as fast. */
    public static void fastNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_WIFI in the CONNECTED state; the final true marks the network as available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static ApiInterface api(Context context) {
        return ApiClient.getClient(context).create(ApiInterface.class);
    }

    /** Logs the seeded driver in and keeps the session values the app keeps. */
    public static AppPreferences loginDriver(Context context) throws Exception {
        // The username fields are split on '~': corporate id, user name, then at index 3 the FCM
        // token, at index 6 the device.
        LoginResponse res = api(context).login("AFN001~driver1~regular~token~DRV~Android~test~15", "pass123",
                "password", "application/json").execute().body();
        AppPreferences prefs = new AppPreferences(context);
        prefs.putString("accessToken", res.accessToken);
        prefs.putString("RefType", "DRV");
        prefs.putString("RefCode", "DRV001");
        prefs.putString("userName", "driver1");
        prefs.putString("corporateId", "AFN001");
        prefs.putString("Name", "Driver One");
        return prefs;
    }
}
