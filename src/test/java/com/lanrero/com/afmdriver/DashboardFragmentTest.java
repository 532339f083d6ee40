/*
 * Opens the main activity, moves to the dashboard through the bottom bar, and checks its trip
 * counters, its banner slider and its yearly chart against the test backend's answers to the same
 * requests. Setup starts the backend, logs a driver in and stores the reference ids the dashboard
 * reads, all before any activity is built, and teardown stops the backend after each test. The
 * chart check compares the chart's twelve points with the month counts fetched directly through
 * the API for each of the first two year options.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

import app.api.model.MonthlyTripCountResponse;
import app.api.model.TripCounts;
import app.data.local.AppPreferences;
import app.network.ApiClient;
import com.lanrero.com.afmdriver.ui.dashboard.DashboardFragment;
import support.TestBackend;

/** The dashboard, the driver's second bottom-bar item, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Preferences of the logged-in driver, as loginDriver returns them; the access token sent with
     * the test's own API calls is read from here.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before loginDriver, which talks to it.
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
        // These ids are written after the login and before any activity exists, so the dashboard's
        // first requests use them; "21" is also the RefID the test passes to getAllTripCount.
        prefs.putString("RefID", "21");
        prefs.putString("RefTripId", "0");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The chart's points, as the stand-in chart holds them (null before any data). */
    private static List<Entry> points(DashboardFragment dashboard) {
        // The chart keeps its data in a field with no getter here, so it is read by reflection;
        // only the first data set is used, and the null case lets waitFor simply poll again.
        LineData data = ReflectionHelpers.getField(dashboard.lineChart, "data");
        return data == null ? null : data.getDataSets().get(0).getEntries();
    }

    /** The month counts the server gives for a year. */
    private List<MonthlyTripCountResponse.MonthlyTripCount> months(String year) throws Exception {
        // The expected months come from the server with the same token, not from the fragment; a
        // response without a body makes body() null and fails the test with an exception.
        return TestBackend.api(RuntimeEnvironment.getApplication()).getGraphData(year, "", "DRV001", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body().data;
    }

    @Test
    public void countsAndAChosenYearsChartAreShown() throws Exception {
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationMenuView) main.bottomNav.getChildAt(0)).getChildAt(1).performClick();
        // The toolbar title turning to DASHBOARD shows that the click on item index 1 has finished
        // navigating.
        TestBackend.waitFor(() -> "DASHBOARD".equals(main.toolbarTitle.getText().toString()));
        // The dashboard is the primary navigation fragment of the nav host's child manager, not a
        // fragment the activity holds directly.
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(dashboard);

        TripCounts counts = TestBackend.api(main).getAllTripCount("0", "DRV", "21", "AFN001", "bearer " + prefs.getString("accessToken"),
                "application/json").execute().body();
        // The fragment fills its counters asynchronously, so the test waits on the upcoming count
        // and then reads the other counters without waiting.
        TestBackend.waitFor(() -> String.valueOf(counts.upcomingTrips).equals(dashboard.upcoming.getText().toString()));
        assertEquals(String.valueOf(counts.deliveredTrips), dashboard.delivery.getText().toString());
        // Settle and paid are compared with fixed values rather than with fields of counts.
        assertEquals("2", dashboard.settle.getText().toString());
        assertEquals("1", dashboard.paid.getText().toString());
        // The slider's first child is its ViewPager, whose adapter holds the three banners.
        ViewPager banners = (ViewPager) dashboard.sliderView.getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        // frames move the clock while the test waits, so the banner may have turned already: 3 s turn it once more
        int shown = banners.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The modulo wraps the last banner to the first: if shown is 2, the pager must be back at
        // 0 after the three seconds.
        assertEquals((shown + 1) % 3, banners.getCurrentItem());

        // the year first shown is asked for twice; a late answer would draw over the next year's chart
        OkHttpClient client = (OkHttpClient) ApiClient.getClient(main).callFactory();
        for (int position : new int[]{0, 1}) {
            // No running call before each selection means no earlier chart request can still
            // answer and redraw.
            TestBackend.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            String year = dashboard.yearOptions[position];
            List<MonthlyTripCountResponse.MonthlyTripCount> expected = months(year);
            dashboard.spin_year.setSelection(position);
            // All conditions must hold together: selectedYear alone can match before the chart has
            // been redrawn with that year's twelve points.
            TestBackend.waitFor(() -> year.equals(dashboard.selectedYear) && points(dashboard) != null && points(dashboard).size() == 12
                    && sameCounts(points(dashboard), expected));
        }
    }

    /**
     * Point i must sit at x equal to i and y equal to month i's tripCount parsed as a float, e.g.
     * a tripCount of "7" at index 3 needs the point (3, 7.0); both lists need at least 12 entries,
     * and the first mismatch returns false.
     */
    private static boolean sameCounts(List<Entry> points, List<MonthlyTripCountResponse.MonthlyTripCount> months) {
        for (int i = 0; i < 12; i++) {
            if (points.get(i).getX() != i || points.get(i).getY() != Float.parseFloat(months.get(i).tripCount)) {
                return false;
            }
        }
        return true;
    }
}
