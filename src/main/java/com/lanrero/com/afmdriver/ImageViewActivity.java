/*
 * Displays one image full screen with Glide, loaded either from a local file or from a web
 * address.
 */
package com.lanrero.com.afmdriver;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows one image full screen: extra "Url" is a web address, or a file path when extra "isLocal"
 * is present.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView image = findViewById(R.id.image);
        String url = getIntent().getStringExtra("Url");
        // Only the presence of the isLocal extra matters, not its value.
        if (getIntent().getStringExtra("isLocal") != null) {
            // Local files get only the no-image fallback, while remote loads also show a progress
            // placeholder during the download.
            Glide.with(this).load(new File(url)).error(R.drawable.no_img).into(image);
        } else {
            Glide.with(this).load(url).placeholder(R.drawable.progress_draw).error(R.drawable.no_img).into(image);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
