package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.model.TripDetailsResponse;
import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PickupDetailActivityTest {

    private AppPreferences prefs;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.fastNetwork(context);
        prefs = TestBackend.loginDriver(context);
        prefs.putString("RefID", "21");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The extras ActivetFragment puts when a stop of the active trip is tapped. */
    static Intent stop(Context context, int position) throws Exception {
        TripDetailsResponse trip = TestBackend.api(context).getActiveTripDataByRefID("", "DRV", "21", "Active", "AFN001",
                "bearer " + new AppPreferences(context).getString("accessToken"), "application/json").execute().body();
        Intent intent = new Intent(context, PickupDetailActivity.class);
        intent.putExtra("StopDetail", new Gson().toJson(trip.stops.get(position)));
        intent.putExtra("TripNumber", trip.tripNumber);
        intent.putExtra("TripId", trip.tripId);
        intent.putExtra("OrderType", trip.orderType);
        intent.putExtra("custName", trip.customerName);
        intent.putExtra("DistanceUnit", trip.distanceUnit);
        intent.putExtra("Distance", trip.distance);
        intent.putExtra("DriverNotes", trip.drivingNotes);
        intent.putExtra("pickupDeliveryList", new Gson().toJson(trip.stops));
        intent.putExtra("position", position);
        return intent;
    }

    /** The stop screen of the active trip's stop at this position, once its items are loaded. */
    static PickupDetailActivity open(Context context, int position) throws Exception {
        PickupDetailActivity activity = Robolectric.buildActivity(PickupDetailActivity.class, stop(context, position)).setup().get();
        TestBackend.waitFor(() -> activity.items.size() > 0);
        return activity;
    }

    /** A click on a ButterKnife-bound view; its debouncer re-arms on the next main looper turn. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stopShowsItsItems() throws Exception {
        PickupDetailActivity activity = open(context, 1);
        assertEquals("PICKUP DETAIL", activity.toolbarTitle.getText().toString());
        assertEquals("1", activity.total_num.getText().toString());
        assertEquals("ITM9032", activity.items.get(0).itemCode);
    }
}
