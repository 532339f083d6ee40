/*
 * Lets a driver attach one or two trailers to the trip named in the launching Intent, then sends
 * that choice to the server. Trailer types load asynchronously into a name list that starts with a
 * "Select" entry and is shared by both spinners. Picking a type either reveals a free-text box
 * (the "Custom" entry) or fetches that type's trailers into trailers1 or trailers2. Tapping a
 * trailer text view opens TrailerListActivity with that list, minus the trailer already picked for
 * the other slot, and the pick comes back as JSON through onActivityResult. The bottom button
 * validates both slots and asks for confirmation, and submitTrailerAssignment then posts
 * everything, closing the screen on a successful reply.
 */
package com.lanrero.com.afmdriver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.gson.Gson;

import app.api.model.AssignmentResponse;
import app.api.model.LookupListResponse;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignTrailerActivity extends androidx.appcompat.app.AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Bound to the first spinner in onCreate, but only given to the second spinner once a first
     * trailer is picked (result 111) or the first custom text changes, so the second type can only
     * be chosen after the first slot is filled.
     */
    public ArrayAdapter<String> trailerTypeAdapter;
    /**
     * Trailer picked from the list for the first slot, rebuilt from TrailerListActivity's JSON
     * result. It is null until picked and is cleared whenever the first type changes; its code is
     * submitted and its name filters the second slot's list.
     */
    public AssignmentResponse.AssignmentItem selectedTrailer1;
    public ArrayAdapter<String> trailerTypeAdapter2;
    public AssignmentResponse.AssignmentItem selectedTrailer2;

    @OnClick(R.id.bottom_btn)
    public  void bottom_btn(){
        
        // Checks run in order and stop at the first failure. The first slot is mandatory, while
        // the second is checked only once a second type is chosen; a non-Custom type needs both
        // the text view filled and a picked trailer, and Custom needs only non-blank trimmed free
        // text.
        if(trailerType1.equalsIgnoreCase("")){

            new AppUtils().showToast(this, "Please Select First Trailer Type", "");
        }else if(trailerType1.equalsIgnoreCase("Custom") && trailer_1.getText().toString().trim().equalsIgnoreCase("")){
            new AppUtils().showToast(this, "Please Enter First Trailer ", "");

        }else if(!trailerType1.equalsIgnoreCase("Custom") && trailertext1.getText().toString().equalsIgnoreCase("")){
            new AppUtils().showToast(this, "Please Select First Trailer Type", "");
        }
        else if(!trailerType1.equalsIgnoreCase("Custom") && selectedTrailer1 == null){
            new AppUtils().showToast(this, "Please Select Trailer ", "");

        }else if(!trailerType2.equalsIgnoreCase("")&&trailerType2.equalsIgnoreCase("Custom")  &&trailer_2.getText().toString().trim().equalsIgnoreCase("")){
            new AppUtils().showToast(this, "Please Enter Second Trailer ", "");

        }
        else if(!trailerType2.equalsIgnoreCase("")&&!trailerType2.equalsIgnoreCase("Custom") &&trailertext2.getText().toString().equalsIgnoreCase("")){
            new AppUtils().showToast(this, "Please Select Second Trailer Type", "");

        }
        else if(!trailerType2.equalsIgnoreCase("")&&!trailerType2.equalsIgnoreCase("Custom") && selectedTrailer2 == null){
            new AppUtils().showToast(this, "Please Select Second Trailer ", "");

        }

        else {

            // Non-cancelable confirmation: the assignment is sent only from Yes, and No just
            // closes the dialog.
            final Dialog dialog = new Dialog(AssignTrailerActivity.this);
            dialog.setContentView(R.layout.custome_alert_dialog);
            dialog.setCancelable(false);
            Button buttonOk = (Button)UiUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.buttonOk);
            Button buttoncancel = (Button)dialog.findViewById(R.id.buttoncancel);
            TextView title = (TextView)dialog.findViewById(R.id.title);
            TextView message = (TextView)dialog.findViewById(R.id.message);

            title.setText("Assign Trailer");
            message.setText("Are You Sure ?");

            buttonOk.setText("Yes");
            buttoncancel.setText("No");
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dialog.dismiss();
                    submitTrailerAssignment();

                }
            });

            buttoncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dialog.dismiss();

                }
            });
            dialog.show();

        }




    }

    @BindView(R.id.spinner)
    public Spinner trailerTypeSpinner;

    @BindView(R.id.tripid)
    public TextView tripid;


    @BindView(R.id.distance_unit)
    public TextView distance_unit;

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.trailer_2)
    public EditText trailer_2;
    @BindView(R.id.trailer_1)
    public EditText trailer_1;


    @BindView(R.id.spinner2)
    public Spinner trailerTypeSpinner2;

    @BindView(R.id.trailertext1)
    public TextView trailertext1;

    @BindView(R.id.trailertext2)
    public TextView trailertext2;

    /**
     * Read from the TripId extra in onCreate and sent as the first field of the assignment.
     */
    public String tripId;
    /**
     * Empty means no type chosen, "Custom" means free text in the matching edit box, and anything
     * else is the luCode of the chosen lookup item; validation and the trailer list launchers
     * branch on these three cases.
     */
    public String trailerType1 ="";
    public String trailerType2 ="";


    /**
     * Spinner entries with "Select" at index 0, so spinner position p matches trailerTypes.get(p -
     * 1); for example, position 2 is trailerTypes.get(1).
     */
    public List<String> trailerTypeNames = new ArrayList<String>();
    public ArrayList<LookupListResponse.LookupItem> trailerTypes = new ArrayList<>();
    /**
     * Trailers of the currently chosen type for each slot, filled by loadTrailerDropDown and
     * copied, minus the other slot's pick, when a trailer list is opened.
     */
    public ArrayList<AssignmentResponse.AssignmentItem> trailers1 = new ArrayList<>();
    public ArrayList<AssignmentResponse.AssignmentItem> trailers2 = new ArrayList<>();
    /**
     * Hides the soft keyboard only when some view has focus and is attached to a window; otherwise
     * it does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView != null && currentFocusedView.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 carries the first slot's pick and 222 the second; cancelled results and
        // other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 111) {
            selectedTrailer1 = new Gson().fromJson(data.getStringExtra("TrailerDetail"), AssignmentResponse.AssignmentItem.class);
            UiUtils.appendToTextView(UiUtils.newBuilderWith(""), selectedTrailer1.name, trailertext1);
            // Attaching the type adapter here is what first fills the second spinner. A later
            // re-attach puts it back on Select, whose listener then clears any second type and
            // trailer.
            trailerTypeSpinner2.setAdapter(trailerTypeAdapter);


        }else if (resultCode == RESULT_OK && requestCode == 222) {

            selectedTrailer2 = new Gson().fromJson(data.getStringExtra("TrailerDetail"), AssignmentResponse.AssignmentItem.class);

            UiUtils.appendToTextView(UiUtils.newBuilderWith(""), selectedTrailer2.name, trailertext2);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.assign_trailer_activity);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());
        try{
            // The Truck extra is only displayed, while TripId is kept for submission.
            tripid.setText(getIntent().getStringExtra("Truck"));
            tripId = getIntent().getStringExtra("TripId");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Starts the lookup before trailerTypeAdapter exists. This works because Retrofit delivers
        // the callback on the main thread, which cannot run it until onCreate has returned and the
        // adapter is set.
        loadTrailerTypes();

        trailerTypeSpinner.setOnItemSelectedListener(this);

        trailerTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trailerTypeNames);
        trailerTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        trailerTypeSpinner.setAdapter(trailerTypeAdapter);


        // Mirrors onItemSelected for the second slot, writing trailerType2 and loading into
        // trailers2.
        trailerTypeSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // A new type drops the trailer picked under the previous one.
                selectedTrailer2 = null;
                trailertext2.setText("");


                // Position 0 is the Select placeholder; it leaves the visibility of the text view
                // and edit box as they were.
                if (position != 0) {
                    if (trailerTypeNames.get(position).toString().equalsIgnoreCase("Custom")){
                        trailertext2.setVisibility(View.GONE);
                        trailer_2.setVisibility(View.VISIBLE);
                        trailerType2 = "Custom";
                    }
                    else{
                        trailertext2.setVisibility(View.VISIBLE);
                        trailer_2.setVisibility(View.GONE);
                        trailerType2 = UiUtils.newBuilderWith("").append(""+ trailerTypes.get(position - 1).luCode).toString();
                    }

                    // Custom also triggers a fetch by its ddlType, though only the free text is
                    // used for that slot.
                    loadTrailerDropDown(UiUtils.newBuilderWith("").append(trailerTypes.get(position -1).ddlType).toString(), "trailer2");


                } else {
                    trailerType2 = "";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        trailertext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves out any trailer whose name equals the second slot's pick (ignoring case),
                // so the same trailer is not offered for both slots; with nothing picked there,
                // the whole list is copied.
                final ArrayList<AssignmentResponse.AssignmentItem>  trailers = new ArrayList<>();
                for(int i = 0; i<trailers1.size(); i++){
                    if(selectedTrailer2 != null)
                    {
                        if(selectedTrailer2.name.equalsIgnoreCase(trailers1.get(i).name))
                        {}else
                            trailers.add(trailers1.get(i));

                    }
                    else{
                        trailers.add(trailers1.get(i));
                    }
                }
                // The copy is made before this one-second delay, so trailers arriving from a fetch
                // during the wait are not sent. The type is checked only after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!trailerType1.equalsIgnoreCase("")){
                            Intent intent = new Intent(AssignTrailerActivity.this, TrailerListActivity.class);
                            Gson gson = new Gson();
                            intent.putExtra("trailerList", gson.toJson(trailers));
                            startActivityForResult(intent, 111);}
                        else{
                            new AppUtils().showToast(AssignTrailerActivity.this, "Please Select First Trailer Type", "");
                        }
                    }
                }, 1000);



            }


        });

        trailertext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ArrayList<AssignmentResponse.AssignmentItem>  trailers = new ArrayList<>();
                for(int i = 0; i<trailers2.size(); i++){


                    if(selectedTrailer1 != null)
                    {
                        if(selectedTrailer1.name.equalsIgnoreCase(trailers2.get(i).name))
                        {}else
                            trailers.add(trailers2.get(i));

                    }
                    else{
                        trailers.add(trailers2.get(i));
                    }
                }




                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            Log.e("size", UiUtils.newBuilderWith("").append(trailers2.size()).toString());
                        if(!trailerType2.equalsIgnoreCase("")){
                            Intent intent = new Intent(AssignTrailerActivity.this, TrailerListActivity.class);
                            Gson gson = new Gson();
                            intent.putExtra("trailerList", gson.toJson(trailers));
                            startActivityForResult(intent, 222);}
                        else{
                            new AppUtils().showToast(AssignTrailerActivity.this, "Please Select Second Trailer Type", "");
                        }
                    }
                }, 1000);



            }


        });
        // Every change to the first custom text re-attaches the shared adapter to the second
        // spinner, filling it the first time and resetting it to Select after that.
        trailer_1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                trailerTypeSpinner2.setAdapter(trailerTypeAdapter);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }



    /**
     * Listener for the first spinner. Any selection, including Select, first drops the previously
     * picked first trailer, so a submitted code never belongs to an earlier type.
     */
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        selectedTrailer1 = null;
        trailertext1.setText("");


        if (position != 0) {
            // Custom is detected by display name, while other types store the lookup's luCode; for
            // example, position 3 stores trailerTypes.get(2).luCode.
            if (trailerTypeNames.get(position).toString().equalsIgnoreCase("Custom")){
                trailertext1.setVisibility(View.GONE);
                trailer_1.setVisibility(View.VISIBLE);
                trailerType1 = "Custom";
            }

            else{
                trailertext1.setVisibility(View.VISIBLE);
                trailer_1.setVisibility(View.GONE);
                trailerType1 = ""+ trailerTypes.get(position - 1).luCode;
            }

            loadTrailerDropDown(UiUtils.newBuilderWith("").append(trailerTypes.get(position - 1).ddlType).toString(), "trailer1");
        } else {
            trailerType1 = "";

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    /**
     * Sends the form-encoded assignment: the trip id, a fixed "1", both type values, both picked
     * trailer codes (empty when none), and both free-text boxes even when hidden. These are
     * followed by the user name, corporate id and a "bearer "-prefixed token from AppPreferences.
     */
    public void submitTrailerAssignment() {
        AppPreferences prefs = null;
        ApiInterface apiService =
                ApiClient.getClient(this).create(ApiInterface.class);
        // prefs is assigned inside the first appendLookup argument, and Java evaluates arguments
        // left to right, so the later lookups see it set; the two loaders below rely on the same
        // ordering.
        Call<VerificationResult> call = apiService.insertUpdateTrailerAssetsApp(UiUtils.newBuilderWith("").append(tripId).toString(),
                "1",UiUtils.newBuilderWith("").append(trailerType1).toString(),UiUtils.newBuilderWith("").append(trailerType2).toString(),
                UiUtils.concatTwo("", selectedTrailer1 != null ?selectedTrailer1.code:""),UiUtils.concatTwo("", selectedTrailer2 != null ?selectedTrailer2.code:""),
                UiUtils.newBuilderWith("").append(trailer_1.getText()).toString(), UiUtils.newBuilderWith("").append(trailer_2.getText()).toString(),
                "Mobile",(UiUtils.appendLookup(prefs = new AppPreferences(this), "userName", UiUtils.newBuilderWith(""))),UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {

            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    // Success is judged by the HTTP status code; any other
                    // reply leaves the screen open without a message.
                    if(response.isSuccessful()){
                        VerificationResult responseBody = (VerificationResult) response.body();
                        finish();

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // A network failure only cancels the call, leaving the screen open with no message
                // so the button can be pressed again.
                call.cancel();
            }
        });
    }

    /**
     * Fetches the trailers for one type, filling trailers1 when trailer is "trailer1" and
     * trailers2 for any other value.
     */
    public void loadTrailerDropDown(String typeId, final String trailer){


        AppPreferences prefs = null;
        ApiInterface apiService =
                 ApiClient.getClient(this).create(ApiInterface.class);
        Call<AssignmentResponse> call = apiService.getMasterDropDown(UiUtils.concatTwo("", typeId),false,
                UiUtils.appendLookup(prefs = new AppPreferences(this), "RefCode", UiUtils.newBuilderWith("")), "",
                "", UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");


        call.enqueue(new Callback<AssignmentResponse>() {
            @Override
            public void onResponse(Call<AssignmentResponse> call, Response<AssignmentResponse> response) {
                try {
                    // The list is cleared before the status check, so a non-success reply leaves
                    // that slot with no trailers, while a network failure keeps the earlier list.
                    if(trailer.equalsIgnoreCase("trailer1") ){
                        trailers1.clear();
                    }
                    else{
                        trailers2.clear();
                    }
                    if(response.isSuccessful()){
                        AssignmentResponse responseBody = (AssignmentResponse) response.body();
                        // A null body in a successful reply throws here and is caught, leaving the list
                        // empty.
                        for(int i = 0; i < responseBody.data.size(); i++){
                            if(trailer.equalsIgnoreCase("trailer1") ){
                                trailers1.add(responseBody.data.get(i));
                            }
                            else{
                                trailers2.add(responseBody.data.get(i));
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<AssignmentResponse> call, Throwable t) {
                call.cancel();
            }
        });
    }
    /**
     * Loads the "TRT" lookup into trailerTypes and trailerTypeNames. Both are cleared first, and
     * on success "Select" is added ahead of the names to keep positions one ahead of trailerTypes.
     */
    public void loadTrailerTypes(){
        AppPreferences prefs = null;
        ApiInterface apiService =
                 ApiClient.getClient(this).create(ApiInterface.class);
        Call<LookupListResponse> call = apiService.getLookupDropDown("TRT",false,
                UiUtils.appendLookup(prefs = new AppPreferences(this), "RefCode", UiUtils.newBuilderWith("")), "",
                UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");


        call.enqueue(new Callback<LookupListResponse>() {
            @Override
            public void onResponse(Call<LookupListResponse> call, Response<LookupListResponse> response) {
                try {
                    trailerTypes.clear();
                    trailerTypeNames.clear();
                    if(response.isSuccessful()){
                        LookupListResponse responseBody = (LookupListResponse) response.body();
                        trailerTypeNames.add("Select");
                        trailerTypes.addAll(responseBody.data);
                        for(int i=0;i<responseBody.data.size();i++){
                            trailerTypeNames.add(responseBody.data.get(i).displayName);
                        }
                        // Only the first spinner holds this adapter at load time; the second shows
                        // the same names once it is given the adapter.
                        trailerTypeAdapter.notifyDataSetChanged();




                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<LookupListResponse> call, Throwable t) {
                call.cancel();
            }
        });


    }
}
