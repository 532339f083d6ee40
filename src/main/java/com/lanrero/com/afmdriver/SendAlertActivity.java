/*
 * Lets the user write a title and a message and post them as an alert. ButterKnife routes clicks
 * on update_pro to send, which checks both fields and connectivity. sendAlert then builds a
 * saveAlerts request from the two texts, fixed literals and preference values. On a successful
 * reply with a true status, a toast shows the server message and the activity closes; in every
 * other case it stays open.
 */
package com.lanrero.com.afmdriver;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.util.UiUtils;
import app.data.local.AppPreferences;
import app.api.model.VerificationResult;
import app.network.ApiClient;
import app.location.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendAlertActivity extends AppCompatActivity {
    public AppPreferences prefs;
    @BindView(R.id.title_)         public TextView title_;
    @BindView(R.id.message_)         public TextView message;
    /**
     * Checks run in order (title, then message, then network) and the first failure shows a toast
     * and stops; trimming means whitespace-only input, such as "  ", counts as empty.
     */
    @OnClick(R.id.update_pro)
    public void send() {
        if(title_.getText().toString().trim().length()<1){
            new AppUtils().showToast(SendAlertActivity.this,"Enter Title", "");
            return;
        }
        if(message.getText().toString().trim().length()<1){
            new AppUtils().showToast(SendAlertActivity.this,"Enter Message", "");
            return;
        }
        if (!new AppUtils().isNetworkConnected(SendAlertActivity.this)){
            new AppUtils().showToast(SendAlertActivity.this,"Check Internet connectivity.", "");
        } else {
            sendAlert();
        }
    }

    private void sendAlert(){
        ApiInterface ai = ApiClient.getClient(SendAlertActivity.this).create(ApiInterface.class);
        // orderId stays empty unless RefTripId is something other than "0".
        String orderId="";
        if(!prefs.getString("RefTripId").equalsIgnoreCase("0")){
             orderId=UiUtils.appendLookup(prefs,"RefTripId",UiUtils.newBuilderWith(""));
        }
        // A RefType of "DRV" in any letter case gives "Driver"; any other value gives "Carrier".
        String type=prefs.getString("RefType").equalsIgnoreCase("DRV")?"Driver":"Carrier";
        // The arguments are positional in the order saveAlerts declares them, so adding or moving
        // one shifts every value after it; the last argument marks the body as form-encoded.
        Call<VerificationResult> resp=ai.saveAlerts("0",
                UiUtils.concatTwo("",orderId),
                "",
                "App",
                 "Web",
                 "DriverAPP",
                 "NotificationBoard",
                 UiUtils.concatTwo("",type),
                 UiUtils.appendLookup(prefs,"RefCode",UiUtils.newBuilderWith("")),
                 UiUtils.appendLookup(prefs,"Name",UiUtils.newBuilderWith("")),
                 "General",
                 UiUtils.newBuilderWith("").append(title_.getText()).toString(),
                 "",
                 "All",
                 "User",
                 "",
                 "",
                 UiUtils.newBuilderWith("").append(message.getText()).toString(),
                 true,
                 "Mobile",
                 UiUtils.appendLookup(prefs,"userName",UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs,"corporateId",UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs,"accessToken",UiUtils.newBuilderWith("bearer ")),"application/x-www-form-urlencoded");
        resp.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // A transport failure only cancels the call: the user sees no toast and the screen
                // stays open.
                call.cancel();
            }
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                // Logs the HTTP reason phrase at error level for every reply, successful or not.
                Log.e("track message ",response.message());
                try {
                    if (response.isSuccessful()) {
                        VerificationResult loginResponse = response.body();
                        // A false status shows nothing and leaves the screen open with the typed
                        // text.
                        if(loginResponse.status){
                            new AppUtils().showToast(SendAlertActivity.this, ""+loginResponse.message, "");
                            finish();
                        }
                    } else {
                        // Any unsuccessful reply shows only the numeric HTTP code.
                        new AppUtils().showToast(SendAlertActivity.this, ""+response.code(), "");
                    }
                }catch (Exception e){
                    try{
                        // Exceptions while handling the reply are reported with the request URL;
                        // if the report itself fails, that failure is only printed.
                        new AppUtils().sendExceptionMail(SendAlertActivity.this,null,"DrvE001",e,""+call.request().url().toString());
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alert_activity);
        ButterKnife.bind(this);
        // prefs must be set here before any click, because sendAlert reads it directly.
        prefs=new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titleTextView = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        titleTextView.setText(getTitle());
    }
}
