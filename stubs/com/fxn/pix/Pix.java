// Stand-in for Pix (com.fxn769:pix): an image picker screen that returns the picked files' paths to its caller.
package com.fxn.pix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picker screen: lists the images kept in the app's pictures directory, newest first,
 * and offers the system document picker for others, which are copied into the options' folder.
 * The caller gets the picked files' paths in {@link #IMAGE_RESULTS} through onActivityResult with
 * the options' request code.
 */
public class Pix extends AppCompatActivity {

    public static final String IMAGE_RESULTS = "image_results";
    private static final String OPTIONS = "options";
    private static final int PICK_DOCUMENT = 7011;
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif");

    private Options options;
    private File folder;
    private final ArrayList<String> selected = new ArrayList<>();
    private final ArrayList<File> files = new ArrayList<>();
    private ArrayAdapter<File> adapter;
    private TextView header;

    /**
     * No permission is asked for here, unlike Pix, which requests camera and storage access before
     * its screen shows.
     */
    public static void start(FragmentActivity context, Options options) {
        Intent intent = new Intent(context, Pix.class);
        intent.putExtra(OPTIONS, options);
        context.startActivityForResult(intent, options.getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (Options) getIntent().getSerializableExtra(OPTIONS);
        if (options == null) {
            options = Options.init();
        }
        if (options.getScreenOrientation() != -1) {
            setRequestedOrientation(options.getScreenOrientation());
        }
        // Only files under the app's own pictures folder are listed here, while Pix lists the
        // device's gallery from the media store.
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            pictures = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        folder = new File(pictures, options.getPath());
        collect(pictures);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (String path : options.getPreSelectedUrls()) {
            if (new File(path).exists() && !selected.contains(path)) {
                selected.add(path);
            }
        }
        buildScreen();
    }

    private void collect(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                collect(file);
            } else if (accepts(file.getName())) {
                files.add(file);
            }
        }
    }

    private boolean accepts(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        return IMAGE_TYPES.contains(ext);
    }

    private void buildScreen() {
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        header = new TextView(this);
        header.setPadding(0, 0, 0, pad);
        root.addView(header);

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position), convertView);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(files.get(position).getAbsolutePath());
            }
        });
        TextView empty = new TextView(this);
        empty.setText("No pictures on this device yet. Use \"Browse\" to pick one.");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyView(empty);

        LinearLayout buttons = new LinearLayout(this);
        Button browse = new Button(this);
        browse.setText("Browse");
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocuments();
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        buttons.addView(browse, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        setContentView(root);
        updateHeader();
    }

    private View row(File file, View convertView) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(new ImageView(this), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(this);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name);
        }
        ImageView thumb = (ImageView) row.getChildAt(0);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(thumbnail(file, size));
        ((TextView) row.getChildAt(1)).setText(file.getName());
        row.setBackgroundColor(selected.contains(file.getAbsolutePath()) ? 0x551565C0 : Color.TRANSPARENT);
        return row;
    }

    private static Bitmap thumbnail(File file, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (bounds.outWidth / (decode.inSampleSize * 2) >= size && bounds.outHeight / (decode.inSampleSize * 2) >= size) {
            decode.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
    }

    private void toggle(String path) {
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
        } else if (options.getCount() == 1) {
            selected.clear();
            selected.add(path);
            deliver();
            return;
        } else if (selected.size() < options.getCount()) {
            selected.add(path);
            adapter.notifyDataSetChanged();
        }
        updateHeader();
    }

    private void updateHeader() {
        header.setText("Selected " + selected.size() + " of " + options.getCount());
    }

    private void openDocuments() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.getCount() > 1);
        startActivityForResult(intent, PICK_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_DOCUMENT || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (options.getCount() == 1) {
            selected.clear();
        }
        for (Uri uri : uris) {
            if (selected.size() >= options.getCount()) {
                break;
            }
            String path = copyToFolder(uri);
            if (path != null) {
                selected.add(path);
            }
        }
        if (!selected.isEmpty() && (options.getCount() == 1 || selected.size() >= options.getCount())) {
            deliver();
        } else {
            updateHeader();
        }
    }

    /** Copies a picked document into the options' folder and gives the copy's path. */
    private String copyToFolder(Uri uri) {
        String type = getContentResolver().getType(uri);
        String ext = type != null && type.endsWith("png") ? ".png" : ".jpg";
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File out = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + selected.size() + ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deliver() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(IMAGE_RESULTS, new ArrayList<>(selected));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
