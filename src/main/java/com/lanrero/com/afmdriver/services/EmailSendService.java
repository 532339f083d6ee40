/*
 * Works through stored delivery-email rows and sends a stop's email once no image rows remain for
 * that stop. onHandleIntent starts a chain of AsyncTasks in which each onPostExecute launches the
 * next step. processPendingEmails reads pending rows, checkEmailSent looks for the stop's images,
 * markEmailAsSent sets its delivered flag, and sendPendingEmails reads rows by status and sends
 * that stop's ones. A send the server accepts makes removeSentEmail delete the stop's rows.
 * Database work runs in doInBackground, and onHandleIntent returns as soon as the first task is
 * queued.
 */
package com.lanrero.com.afmdriver.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.data.local.AppDatabaseProvider;
import app.data.local.EmailSendEntity;
import app.data.local.ImageEntity;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailSendService extends IntentService {
    /**
     * No-argument constructor the system uses to create the service; the worker thread name passed
     * to IntentService is a single space.
     */
    public EmailSendService() {
        super(" ");
    }

    public EmailSendService(String name) {
        super(name);
    }

    /**
     * Deletes every row with this stop code, not only the one just sent; its empty onPostExecute
     * ends the chain.
     */
    public void removeSentEmail(String stopCode) {
        class RemoveSentEmailTask extends AsyncTask<Void, Void, List<EmailSendEntity>> {

            @Override
            protected List<EmailSendEntity> doInBackground(Void... voids) {
                AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().deleteEmailSendByStopCode(stopCode);
                return null;
            }

            @Override
            protected void onPostExecute(List<EmailSendEntity> tasks) {

            }
        }
        new RemoveSentEmailTask().execute();
    }

    /**
     * Reads emails by status (true, false) and queues a send for each one of this stop. A stop's
     * rows are deleted once the server accepts its email, so a failed send is tried again later.
     */
    public void sendPendingEmails(String stopCode) {
        class GetSendableEmailsTask extends AsyncTask<Void, Void, List<EmailSendEntity>> {

            @Override
            protected List<EmailSendEntity> doInBackground(Void... voids) {
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao()
                        .getEmailSendsByStatus(true, false);
            }

            @Override
            protected void onPostExecute(List<EmailSendEntity> tasks) {
                Log.e("start service5", "Done");
                if (tasks != null) {
                    for (int i = 0; tasks.size() > i; i++) {
                        // Other stops' emails are sent by their own chains.
                        if (!TextUtils.equals(stopCode, tasks.get(i).stopCode)) continue;
                        Log.e("start service66", "Done");
                        sendOfflineEmail(tasks.get(i));
                        Log.e("mailSend", "Done");

                    }
                }
            }
        }

        new GetSendableEmailsTask().execute();
    }

    public void sendOfflineEmail(EmailSendEntity emailSendEntity) {
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);

        AppPreferences session = new AppPreferences(this);

        // Trip, stop and final-delivery values come from the row; reference type, reference code,
        // user, corporate ID and token come from preferences, concatenated with "" so a missing
        // value is sent as the text 'null'.
        Call<VerificationResult> call = apiInterface.sendOfflineEmail(emailSendEntity.tripId + "", emailSendEntity.tripNumber + "", emailSendEntity.tripDetailId + "", emailSendEntity.deliveryStopCode + "", session.getString("RefType") + "", emailSendEntity.isFinalDelivery, session.getString("RefCode") + "", "Mobile", session.getString("userName") + "", session.getString("corporateId") + "", "bearer " + session.getString("accessToken"), "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                Log.e("message ", response.message());
                try {
                    // Rows are deleted only when the HTTP call succeeds and the body's status is
                    // true; a null body throws, is caught and leaves the rows stored.
                    if (response.isSuccessful() && response.body().status) {
                        removeSentEmail(emailSendEntity.stopCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {

                // Nothing is deleted on a network failure, so the row stays stored.
                call.cancel();
            }
        });
    }

    public void processPendingEmails() {
        class GetPendingEmailsTask extends AsyncTask<Void, Void, List<EmailSendEntity>> {

            @Override
            protected List<EmailSendEntity> doInBackground(Void... voids) {
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao()
                        .getPendingEmails();
            }

            @Override
            protected void onPostExecute(List<EmailSendEntity> tasks) {
                // A stop code that appears in several pending rows starts one chain per row, and
                // each chain sends every row of that stop returned by sendPendingEmails.
                for (int i = 0; tasks.size() > i; i++) {
                    Log.e("start service2", "Done");
                    Log.e("getItem" + i, " " + tasks.get(i).stopCode + " /" + tasks.get(i).isDelivered + " /" + tasks.get(i).isSync);
                    checkEmailSent(tasks.get(i).stopCode);
                }
            }
        }

        new GetPendingEmailsTask().execute();
    }

    public void checkEmailSent(String stopCode) {

        class GetStopImagesTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            protected List<ImageEntity> doInBackground(Void... voids) {
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao()
                        .getImagesByStopCode(stopCode);
            }

            @Override
            protected void onPostExecute(List<ImageEntity> tasks) {
                // Any image row left for the stop ends this chain; the stop is checked again only
                // on a later run of processPendingEmails.
                if (tasks.size() == 0) {
                    Log.e("start service3", "Done");
                    markEmailAsSent(stopCode);
                }
            }
        }

        new GetStopImagesTask().execute();
    }

    public void markEmailAsSent(String stopCode) {
        class MarkDeliveredTask extends AsyncTask<Void, Void, List<EmailSendEntity>> {

            @Override
            protected List<EmailSendEntity> doInBackground(Void... voids) {
                // Sets the stop's delivered flag to true; the send query starts from
                // onPostExecute, only after this write has finished.
                AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao()
                        .updateDelivered(stopCode, true);

                return null;
            }

            @Override
            protected void onPostExecute(List<EmailSendEntity> tasks) {
                Log.e("start service4", "Done");
                sendPendingEmails(stopCode);
            }
        }

        new MarkDeliveredTask().execute();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.e("start service", "Done");
        processPendingEmails();
    }
}
