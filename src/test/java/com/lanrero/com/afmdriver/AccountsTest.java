/*
 * Checks the settlement and payment lists on the trips screen for an accounting company, with a
 * time zone of -5.0 stored for the driver. Each check opens the main screen, moves the pager to
 * page 3 and waits until both that page and page 4 have adapters. Rows are then read by laying out
 * the RecyclerView and inspecting its holders. The checks cover row contents, rebinding a reused
 * holder, a missing time zone, empty lists and a stopped backend.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.local.AppPreferences;
import com.lanrero.com.afmdriver.fragment.PaymentFragment;
import com.lanrero.com.afmdriver.fragment.SettlementFragment;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import support.TestBackend;

/** The SETTLED and PAID pages of the trips screen for an accounting company. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
        // Both values are stored before the main screen is built, and the second check shows the
        // lists do not load with an empty TimeZone.
        prefs.putBoolean("IsAccounting", true);
        prefs.putString("TimeZone", "-5.0");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The trips screen on its SETTLED tab, which also brings up the PAID tab beside it. */
    private static HomeFragment settledTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity recorded as started during setup is taken off the queue and not examined.
        shadowOf(activity).getNextStartedActivity();
        HomeFragment home = HomeFragment.getInstance();
        home.viewPager.setCurrentItem(3);
        // Moving to page 3 makes the pager also create its neighbour, page 4, so the wait ends
        // only when both adapters exist.
        TestBackend.waitFor(() -> settlements(home).adapter != null && payments(home).adapter != null);
        return home;
    }

    private static SettlementFragment settlements(HomeFragment home) {
        // getItem is called on the pager's adapter with the same index the pager was moved to.
        return (SettlementFragment) ((androidx.fragment.app.FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(3);
    }

    private static PaymentFragment payments(HomeFragment home) {
        return (PaymentFragment) ((androidx.fragment.app.FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(4);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A RecyclerView with no size lays out no rows, so the list is first measured and laid out
        // at exactly 1080 by 1920; otherwise findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void settledAndPaidTabsListTheDriversSettlementsAndPayments() {
        HomeFragment home = settledTab();
        SettlementFragment settled = settlements(home);
        PaymentFragment paid = payments(home);
        // The logged-in driver is expected to have two settlements and one payment.
        TestBackend.waitFor(() -> settled.records.size() == 2 && paid.payments.size() == 1);

        // Row 0 is a manual settlement: its trip column reads MANUAL, the amount shows USD with
        // two decimals, and the type view is hidden.
        RecyclerView.ViewHolder manual = holder(settled.upcoming_list, 0);
        assertEquals("STL-0072", text(manual, R.id.refid));
        assertEquals("MANUAL", text(manual, R.id.tripid));
        assertEquals("Settled", text(manual, R.id.set_status));
        assertEquals("USD 75.00", text(manual, R.id.out_stand));
        assertEquals(View.GONE, manual.itemView.findViewById(R.id.type).getVisibility());
        RecyclerView.ViewHolder trip = holder(settled.upcoming_list, 1);
        assertEquals("TRP1004", text(trip, R.id.tripid));
        assertEquals("Paid", text(trip, R.id.set_status));
        // a manual row's holder reused for a trip row shows the pickup again
        settled.adapter.onBindViewHolder((SettlementFragment.SettlementAdapter.SettlementViewHolder) manual, 1);
        assertEquals(View.VISIBLE, manual.itemView.findViewById(R.id.type).getVisibility());

        RecyclerView.ViewHolder payment = holder(paid.upcoming_list, 0);
        assertEquals("PAY-0081", text(payment, R.id.refid));
        assertEquals("TRP1004", text(payment, R.id.trip_no_));
        // The payment mode is shown with its transaction reference in parentheses.
        assertEquals("Bank Transfer (TXN-55001)", text(payment, R.id.paymentmode));
        assertEquals("USD 500.00", text(payment, R.id.total));
        // a payment row's holder reused after another payee's row shows the taxes again
        paid.payments.get(0).refType = "PRI";
        paid.adapter.onBindViewHolder((PaymentFragment.PaymentAdapter.PaymentViewHolder) payment, 0);
        paid.payments.get(0).refType = "DRV";
        paid.adapter.onBindViewHolder((PaymentFragment.PaymentAdapter.PaymentViewHolder) payment, 0);
        assertEquals(View.VISIBLE, payment.itemView.findViewById(R.id.taxes_li).getVisibility());
    }

    @Test
    public void missingTimeZoneLeavesNoLoaderUpAndARefreshAfterItIsSetLists() {
        TestBackend.emptyReasonPhrase(RuntimeEnvironment.getApplication()); // replies as over HTTP/2
        prefs.putString("TimeZone", "");
        HomeFragment home = settledTab();
        // Each page's mainlayout holding just one child is taken to mean no loader was added.
        assertEquals(1, settlements(home).mainlayout.getChildCount());
        assertEquals(1, payments(home).mainlayout.getChildCount());

        // Setting the zone and calling onRefresh directly on each page is enough for both lists to
        // fill.
        prefs.putString("TimeZone", "-5.0");
        settlements(home).onRefresh();
        payments(home).onRefresh();
        TestBackend.waitFor(() -> settlements(home).records.size() == 2 && payments(home).payments.size() == 1);
    }

    @Test
    public void emptyListsSayNoneAndFailuresStopTheSpinner() {
        // With TRP9999 stored as the trip number, both lists come back empty, and the pages show
        // "No Settlements" and "No Payments".
        prefs.putString("TripNumberSettle", "TRP9999");
        HomeFragment home = settledTab();
        TestBackend.waitFor(() -> "No Settlements".equals(settlements(home).page_text.getText().toString())
                && "No Payments".equals(payments(home).page_text.getText().toString()));
        assertEquals(0, settlements(home).records.size());

        // With the backend stopped, the refresh request fails. The spinner is turned on by hand
        // first, so the wait shows the failure path turns it off.
        TestBackend.stop();
        settlements(home).swipeRefreshLayout.setRefreshing(true);
        settlements(home).onRefresh();
        TestBackend.waitFor(() -> !settlements(home).swipeRefreshLayout.isRefreshing());
        // The PAID page was not refreshed, so its spinner must not be running either.
        assertFalse(payments(home).swipeRefreshLayout.isRefreshing());
    }
}
