/*
 * Runs one fetch per start. onStartCommand sets running and enqueues the Retrofit call, and the
 * callback passes a non-null data list to saveSequence. saveSequence builds the rows and inserts
 * them in an AsyncTask. Every outcome ends in finish, which clears running and stops the service,
 * and while running is set any further start is ignored.
 */
package com.lanrero.com.afmdriver.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.ApiResponse;
import app.api.model.DocumentType;
import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.InspectionEntity;
import app.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the company's predefined inspection images with their sequence and stores them as
 * InspectionTable rows (SaveName = the image's MobileAppCode, so a new fetch replaces the old rows).
 */
public class InspectionImageSequenceService extends Service {

    /**
     * Set from the start of a fetch until its rows are stored; read by Helper.isInspectionServiceRunning().
     */
    static volatile boolean running = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service, so binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a fetch does nothing; the fetch already under way calls stopSelf when it
        // ends.
        if (running) {
            return START_NOT_STICKY;
        }
        running = true;
        AppPreferences preferences = new AppPreferences(this);
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        // The access token goes with a "bearer " prefix, and the third argument is the JSON
        // content type.
        Call<ApiResponse> call = apiInterface.getInspectionImageSequance(preferences.getString("corporateId"), "bearer " + preferences.getString("accessToken"), "application/json");
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                // A null body, which Retrofit gives for an error status, or null data ends the run
                // and leaves the stored rows as they are.
                if (body != null && body.data != null) {
                    saveSequence(body.data);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The concatenation keeps the logged text non-null when the throwable has no
                // message.
                Log.e("InspectionSequence", "" + t.getMessage());
                finish();
            }
        });
        // START_NOT_STICKY means the system does not restart the service if its process is killed
        // mid-fetch.
        return START_NOT_STICKY;
    }

    public void saveSequence(ArrayList<DocumentType> types) {
        final ArrayList<InspectionEntity> rows = new ArrayList<>();
        for (DocumentType type : types) {
            // Builds one row per DocumentType, in list order, with the third field left null. An
            // empty list still runs the insert and then finish.
            rows.add(new InspectionEntity(type.getMobileAppCode(), type.getDocumentType(), null, type.getSequence(), type.getDocumentTypeId()));
        }
        class SaveSequenceTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // The database write runs in doInBackground, off the main thread.
                AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().insertInspections(rows);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // finish runs only after the insert, so running stays set until the rows are
                // stored.
                finish();
            }
        }
        new SaveSequenceTask().execute();
    }

    private void finish() {
        // running is cleared before stopSelf so that a later start can begin a new fetch; the
        // field is volatile so Helper sees the change from any thread.
        running = false;
        stopSelf();
    }
}
