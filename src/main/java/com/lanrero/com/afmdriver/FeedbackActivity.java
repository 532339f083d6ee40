/*
 * Collects a feedback message and optional photo attachments and sends them through
 * AppUtils.sendFeedbackMail. onCreate binds the views with ButterKnife, sets the Pix picker to one
 * portrait photo per pick under request code 100, and connects the attachments list to a
 * horizontal ImageAdapter. onActivityResult appends one DocumentRecord per returned file path to
 * that list. submit checks the message, shows a blocking progress overlay, and after a one-second
 * delay sends, clears the form and closes; the adapter and the activity share one attachments
 * list, so removals in the adapter change what is sent.
 */
package com.lanrero.com.afmdriver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fxn.pix.Options;
import com.fxn.pix.Pix;

import app.data.local.AppPreferences;
import app.api.model.DocumentRecord;
import app.location.AppUtils;
import ui.loader.ProgressLoader;
import app.util.UiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; null before that call and after the binding is
     * unbound.
     */
    @BindView(R.id.msg)
    public EditText msg;

    @BindView(R.id.image_recy)
    public RecyclerView image_recy;

    @BindView(R.id.char_count)
    public TextView char_count;

    @BindView(R.id.main_fram)
    public FrameLayout mainlayout;

    private LinearLayoutManager layoutManager;

    /**
     * overlayView and progressOverlay are set together by showOverlay; a non-null progressOverlay
     * means an overlay is currently attached to mainlayout.
     */
    private View overlayView;
    private ProgressLoader progressOverlay;


    private ImageAdapter attachmentAdapter;
    public AppPreferences prefs;
    /**
     * onActivityResult replaces this with the picker's result list rather than adding to it.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Options pixOptions;

    /**
     * The same list object is handed to the adapter and to sendFeedbackMail, so it has to be
     * changed in place, never reassigned, for the screen and the sent mail to agree.
     */
    public ArrayList<DocumentRecord> attachments = new ArrayList<>();
    /**
     * When true, showOverlay still adds the overlay and disables the form but leaves the overlay
     * hidden and not animating.
     */
    public boolean overlaySuppressed = false;

    /**
     * Does nothing when no overlay is showing, since both parts are null-checked; it re-enables
     * the form before the loader is released.
     */
    private void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            mainlayout.removeView(overlayView);
        }
        if (progressOverlay != null) {
            progressOverlay.setEnabledRecursively(mainlayout, true);
            progressOverlay.stopAnimation();
            // Nulling progressOverlay is what lets the next showOverlay build a fresh loader.
            progressOverlay = null;
        }
    }

    private void showOverlay() {
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The progressOverlay == null check means repeated calls add only one overlay; with no
        // mainlayout nothing is shown.
        if (mainlayout != null && progressOverlay == null) {
            progressOverlay = new ProgressLoader(this);
            overlayView = progressOverlay.inflateLoader();

            progressOverlay.makeTransparentAndUnclickable(getApplicationContext(), true);
            // Passes false to disable the form while sending; hideOverlay undoes this with true.
            progressOverlay.setEnabledRecursively(mainlayout, false);
            mainlayout.addView(overlayView, llp);

            if ((!overlaySuppressed) && overlayView != null && progressOverlay != null) {
                overlayView.setVisibility(View.VISIBLE);
                progressOverlay.startAnimation();
            }
        }

    }

    @OnClick(R.id.add_img)
    public void add_img() {
        // Empties selectedPaths before launching; the picked paths arrive in onActivityResult
        // under request code 100 from pixOptions.
        selectedPaths.clear();
        Pix.start(this, pixOptions);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 matches setRequestCode(100) in onCreate; cancelled picks and other request codes are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {

            selectedPaths = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);

            Log.e("new select ", "" + selectedPaths.size());
            // Example: the picker returns two paths and only the first exists. The first becomes a
            // record named Attachment_0 and the second shows a toast and is skipped. The suffix
            // comes from the index i, so names restart at _0 on each pick.
            for (int i = 0; i < selectedPaths.size(); i++) {
                Log.e("previous", selectedPaths.get(i));

                if (new File(selectedPaths.get(i)).exists()) {
                    try {
                        String Tag = "Attachment";
                        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
                        DocumentRecord record = new DocumentRecord();
                        // The field named for bytes receives the file path string; ImageAdapter
                        // reads it back as a path to load the image.
                        record.setFileBytes("" + selectedPaths.get(i));
                        record.setFileName("" + Tag + "_" + i);
                        record.setFileExtension(".jpg");
                        attachments.add(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "Some issue in selected file", Toast.LENGTH_LONG).show();
                }

            }
            // A single full refresh after the loop covers every record added above.
            attachmentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_activity);

        ButterKnife.bind(this);
        prefs = new AppPreferences(this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView view = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        view.setText(getTitle());

        // setCount(1) limits each pick to one photo, and the request code must match the check in
        // onActivityResult.
        pixOptions = Options.init()
                .setRequestCode(100)
                .setCount(1)
                .setFrontfacing(false)
                .setMode(Options.Mode.Picture)
                .setPreSelectedUrls(selectedPaths)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setPath("/AFM");


        // Runtime camera permission exists only from API 23, hence the version check; the request
        // is made once, as the screen is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }


        attachmentAdapter = new ImageAdapter(attachments);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        image_recy.setLayoutManager(layoutManager);
        image_recy.setAdapter(attachmentAdapter);

        // Only onTextChanged does work: the counter shows s.length(), the full current length
        // after each edit, not the size of the change.
        msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Building a String first avoids setText(int), which would treat the count as a
                // string resource id.
                char_count.setText(UiUtils.newBuilderWith("").append(s.length()).toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Trimming first means a message of only spaces is rejected like an empty one.
        if (msg.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Add Message", Toast.LENGTH_LONG).show();
        } else {
            // submit is called from a click on the main thread, so runOnUiThread runs showOverlay
            // at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOverlay();
                }
            });
            // Give the overlay a moment to show before sending
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    try {
                        // The Handler was created on the main thread, so the send runs there. The
                        // untrimmed message is sent with the current attachments list.
                        new AppUtils().sendFeedbackMail(FeedbackActivity.this, "" + msg.getText(), attachments);
                        // On failure the list and message are kept and the screen stays open, with
                        // the overlay hidden.
                        attachments.clear();
                        attachmentAdapter.notifyDataSetChanged();
                        msg.setText("");
                        // The screen closes only after sendFeedbackMail returns without throwing.
                        finish();
                    } catch (Exception e) {
                        // Hiding the overlay re-enables the form, so the user can try again with
                        // the same message and photos.
                        hideOverlay();
                        Toast.makeText(FeedbackActivity.this, "Some Technical issue. please be patient", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                }
            }, 1000);
        }

    }


    /**
     * Inner, non-static class so it can pass FeedbackActivity.this to Glide. It shows each
     * attachment with a cancel button that removes it from the list it shares with the activity.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public ArrayList<DocumentRecord> items;
        public boolean enabled = true;

        public ImageAdapter(ArrayList<DocumentRecord> items) {
            this.items = items;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiUtils.inflateLayout(parent, R.layout.feedback_imageview, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {

            // The stored path is wrapped in a File so Glide loads the image from disk.
            Glide.with(FeedbackActivity.this).load((new File(String.valueOf(items.get(position).getFileBytes())))).into(holder.imageView);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // items is the activity's attachments list, so this also drops the photo from
                    // what submit sends; notifyDataSetChanged rebinds every row, giving each
                    // listener its new position.
                    items.remove(position);
                    notifyDataSetChanged();
                }

            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView cancelButton, imageView;

            /**
             * Both views are looked up by id in the feedback_imageview row layout.
             */
            public ImageViewHolder(View itemView) {
                super(itemView);
                cancelButton = itemView.findViewById(R.id.cancel);
                imageView = itemView.findViewById(R.id.image);

            }

        }
    }
}
