package com.lanrero.com.afmdriver.ui.home;

import app.api.model.TripCounts;
import app.location.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler for the trips tab counters; goToActive decides whether a single active trip
 * switches the pager.
 */
public class TripCountCallback implements Callback<TripCounts> {
    public final HomeFragment homeFragment;
    public final boolean goToActive;

    public TripCountCallback(HomeFragment fragment, boolean goToActive) {
        this.homeFragment = fragment;
        this.goToActive = goToActive;
    }

    @Override
    public void onResponse(Call<TripCounts> call, Response<TripCounts> response) {
        try {

            // Any unsuccessful status is ignored, and a null body ends up in the catch block
            // below.
            if (response.isSuccessful()) {

                final TripCounts counts = response.body();

                if (counts.status) {

                    // The badges are updated on the UI thread; this needs the fragment to still be
                    // attached so getActivity() returns its activity.
                    homeFragment.getActivity().runOnUiThread(new TripCountUiUpdate(this, counts));

                }

            }

        } catch (Exception ex) {

            try {

                new AppUtils().sendExceptionMail(homeFragment.getActivity(),null,"DrvE001",ex,new StringBuilder("").append(call.request().url().toString()).toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            ex.printStackTrace();

        }
    }

    @Override
    public void onFailure(Call<TripCounts> call, Throwable t) {

        try {

            new AppUtils().sendExceptionMail(homeFragment.getActivity(),t,"DrvE001",null,new StringBuilder("").append(call.request().url().toString()).toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        call.cancel();
    }
}
