package com.lanrero.com.afmdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import store.StoreListingServer;
import support.TestBackend;

/**
 * "Start the app" headlessly: not a test (no *Test suffix, so plain `mvn test` skips it).
 *   mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.clicks=isdriver,userId=driver1,login] [-Dapp.storeVersion=2.6.0]
 * Starts the stand-ins (backend on 8089, store listing on 8095 showing app.storeVersion, default the app's own
 * version; "-" for a listing without one) on the test network (mcc001, Wi-Fi), launches the manifest's launcher
 * activity, prints the view tree and writes target/app-run/screen-N.png after launch and after each click; each click
 * acts on the screen that the previous one started, and an item id=text types the text into that field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w411dp-h731dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        // The default matches the app's own version, so the splash does not force an update.
        String version = System.getProperty("app.storeVersion", "2.5.1");
        // "-" gives a listing that carries no version at all.
        StoreListingServer store = StoreListingServer.start(8095, version.equals("-") ? null : version);
        TestBackend.start();
        try {
            TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            System.out.println("launch " + launch.getComponent().getClassName());
            // The activity class is taken from the launch intent that the manifest declares.
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
            Activity a = c.get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the splash checks the store version after 1 s
            // on a thread of its own: up to 5 s until its loader (R.id.img) goes or it starts a screen
            for (long end = System.currentTimeMillis() + 5000; a.findViewById(R.id.img) != null
                    && shadowOf(a).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
            // One more turn runs whatever the check posted during its last round.
            ShadowLooper.idleMainLooper();
            int shot = 0;
            snapshot(a, shot++);
            String clicks = System.getProperty("app.clicks", "");
            // An empty property splits into a single empty name, which the next line skips.
            for (String name : clicks.split(",")) {
                if (name.isEmpty()) continue;
                // A limit of 2 keeps any further '=' as part of the typed text.
                String[] item = name.split("=", 2);
                // An unknown name gives 0, which no view has, so it ends in the exception below.
                int id = a.getResources().getIdentifier(item[0], "id", a.getPackageName());
                View v = a.findViewById(id);
                if (v == null) throw new IllegalArgumentException("no view with id " + item[0]);
                printStarted(a); // what started on its own before this click
                if (item.length == 2) {
                    ((TextView) v).setText(item[1]);
                    System.out.println("type " + name);
                } else {
                    System.out.println("click " + name + ": " + v.performClick());
                }
                // the backend's replies come on the main looper: up to 5 s for the click to start a screen
                waitForStart(a, item.length == 2 ? 0 : 5000);
                Intent started = printStarted(a);
                if (started != null) {
                    // the next click acts on the screen that this one opened (the last on top), built from its intent
                    System.out.println("---- opened " + started);
                    // Only the app's own screen is followed; intents for other packages are just
                    // printed.
                    c = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup();
                    a = c.get();
                    waitForStart(a, 1000);
                }
                snapshot(a, shot++);
            }
            // Only the screen reached last is torn down.
            c.pause().stop().destroy();
        } finally {
            TestBackend.stop();
            store.stop();
        }
    }

    private static void waitForStart(Activity a, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // do-while, so even a 0 ms wait runs the looper once and sleeps 20 ms.
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (shadowOf(a).peekNextStartedActivity() == null && System.currentTimeMillis() < end);
    }

    /** Prints the activities started since the last look; returns the last of the app's own. */
    private static Intent printStarted(Activity a) {
        Intent top = null;
        for (Intent started; (started = shadowOf(a).getNextStartedActivity()) != null; ) {
            System.out.println("---- started " + started);
            // Implicit intents with no component, and other apps' screens, are printed but never
            // returned.
            if (started.getComponent() != null && a.getPackageName().equals(started.getComponent().getPackageName())) {
                top = started;
            }
        }
        return top;
    }

    private static void snapshot(Activity a, int n) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("---- view tree " + n);
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        printStarted(a);
        // Needs a laid-out decor view, because a width or height of 0 makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, which is the module under mvn.
        File out = new File("target/app-run/screen-" + n + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only the app's own ids, package byte 0x7f, are printed by name.
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
                ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
