/*
 * Mirrors ten boolean preferences as switches: each switch is shown with its stored value and
 * writes the new value back to AppPreferences as soon as it is toggled, with no save step.
 * bindSwitch does both steps for one switch and preference name, and onCreate sets up the toolbar
 * before binding each pair.
 */
package com.lanrero.com.afmdriver;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.local.AppPreferences;

/**
 * Shows the company settings stored at login as switches; turning one changes the stored
 * preference the other screens read.
 */
public class DriverPrefrencesActivity extends AppCompatActivity {
    @BindView(R.id.water_mark) public Switch water_mark;
    @BindView(R.id.attachment) public Switch attachment;
    @BindView(R.id.miles) public Switch miles;
    @BindView(R.id.ispdf) public Switch ispdf;
    @BindView(R.id.ispd_num) public Switch ispd_num;
    @BindView(R.id.isaccount) public Switch isaccount;
    @BindView(R.id.isbolpod) public Switch isbolpod;
    @BindView(R.id.inspection_img) public Switch inspection_img;
    @BindView(R.id.image_card) public CardView image_card;
    @BindView(R.id.offline_image) public Switch offline_image;
    @BindView(R.id.account_card) public CardView account_card;
    @BindView(R.id.assign_trailer) public Switch assign_trailer;

    public AppPreferences prefs;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_prefrences_activity);
        // This must run after setContentView so the annotated views exist to be bound.
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title text comes from the activity's label, shown inside the custom toolbar layout.
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());

        // Preference names as written at login.
        bindSwitch(water_mark, "ImageWaterMarks");
        bindSwitch(attachment, "IsShowAttachment");
        bindSwitch(miles, "IsShowMiles");
        bindSwitch(ispdf, "IsBolPdf");
        bindSwitch(ispd_num, "PdNumber");
        bindSwitch(isaccount, "IsAccounting");
        bindSwitch(isbolpod, "IsBolPodMandatory");
        bindSwitch(inspection_img, "IsSixImagesRequire");
        bindSwitch(offline_image, "IsOffline");
        bindSwitch(assign_trailer, "IsTrailerAssignable");
    }

    /**
     * The initial state is set before the listener is attached, so loading the stored value does
     * not trigger a write back. prefs must already be created when this runs.
     */
    public void bindSwitch(Switch view, final String key) {
        view.setChecked(prefs.getBoolean(key));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is stored at once, so leaving the screen needs no extra save.
                prefs.putBoolean(key, isChecked);
            }
        });
    }
}
