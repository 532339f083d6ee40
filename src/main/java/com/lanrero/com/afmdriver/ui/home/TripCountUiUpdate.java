/*
 * Runs on the UI thread after TripCountCallback receives counts. It writes each count into the
 * badge of the matching tab, stores the active count in the session, and sets IsActive. When
 * goToActive is set and exactly one trip is active, it also moves the pager to the ACTIVE tab.
 */
package com.lanrero.com.afmdriver.ui.home;

import android.widget.TextView;

import com.lanrero.com.afmdriver.R;

import app.api.model.TripCounts;

public class TripCountUiUpdate implements Runnable {
    public final TripCountCallback callback;
    public final TripCounts tripCounts;

    public TripCountUiUpdate(TripCountCallback callback, TripCounts tripCounts) {
        this.callback = callback;
        this.tripCounts = tripCounts;
    }

    @Override
    public void run() {
        // Badges live inside the custom views set in HomeFragment.onCreateView, so this must run
        // while that fragment's view is bound and its tabs exist.
        TextView tabTextView1 = callback.homeFragment.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.notifications_badge);
        tabTextView1.setText(new StringBuilder("").append(tripCounts.upcomingTrips).toString());

        TextView tabTextView2 = callback.homeFragment.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.notifications_badge);
        tabTextView2.setText(new StringBuilder("").append(tripCounts.activeTrips).toString());

        TextView tabTextView3 = callback.homeFragment.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.notifications_badge);
        tabTextView3.setText(new StringBuilder("").append(tripCounts.deliveredTrips).toString());

        // Same preference that decided whether tabs 3 and 4 were created.
        if(callback.homeFragment.session.getBoolean("IsAccounting")){
            TextView tabTextView4 = callback.homeFragment.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.notifications_badge);
            tabTextView4.setText(new StringBuilder("").append(tripCounts.settlementCount).toString());

            TextView tabTextView5 = callback.homeFragment.tabLayout.getTabAt(4).getCustomView().findViewById(R.id.notifications_badge);
            tabTextView5.setText(new StringBuilder("").append(tripCounts.paymentCount).toString());
        }



        callback.homeFragment.session.putString("ActiveCount",new StringBuilder("").append(tripCounts.activeTrips).toString());

        // Example: activeTrips 1 sets IsActive true and may switch tabs; 0 sets it false; 2 or any
        // other value sets it true without switching.
        if (tripCounts.activeTrips == 1) {

            if(callback.goToActive){
                callback.homeFragment.viewPager.setCurrentItem(1);
            }

            callback.homeFragment.session.putBoolean("IsActive", true);

        }
        else if (tripCounts.activeTrips == 0) {
            callback.homeFragment.session.putBoolean("IsActive", false);

        } else {
            callback.homeFragment.session.putBoolean("IsActive", true);

        }
    }
}
