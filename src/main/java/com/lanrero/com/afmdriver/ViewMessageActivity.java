/*
 * Shows a message taken from the launching intent and, when OK is tapped, either just closes or
 * sends the driver onward based on the intent's Type extra. onCreate binds the views and fills in
 * the message. ok() reads Type and may clear the stored Login flag before restarting at the splash
 * screen.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.data.local.AppPreferences;

public class ViewMessageActivity extends AppCompatActivity {
    @BindView(R.id.msg)
    public TextView msg;


    /**
     * Preferences store; it is written only in ok(), for the config-update case.
     */
    public AppPreferences session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_message_activity);
        // Binding runs after the layout is inflated so that msg and the ok handler can be found.
        ButterKnife.bind(this);
        // Touches outside the window do not close it; only the OK button does.
        this.setFinishOnTouchOutside(false);
        session = new AppPreferences(this);

        if (getIntent().getStringExtra("Message") != null) {
            msg.setText(new StringBuilder("").append(getIntent().getStringExtra("Message")).toString());
        }
        overridePendingTransition(R.anim.anim, R.anim.animback);
    }

    @OnClick(R.id.ok)
    public void ok() {
        try {
            // With no Type the message is a plain notice, and the screen just closes.
            if (getIntent().getStringExtra("Type") == null) {
                finish();
            } else {
                if (getIntent().getStringExtra("Type").equalsIgnoreCase("logoff")) {
                    Intent intent = new Intent(ViewMessageActivity.this, SplashActivity.class);
                    // CLEAR_TOP removes activities stacked above an existing splash instance, so
                    // back does not return to the old screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Dispatched")) {
                    // Main opens only when update is "true" in any letter case, and the screen
                    // still closes below either way.
                    if (getIntent().getStringExtra("update").equalsIgnoreCase("true")) {
                        Intent intent = new Intent(ViewMessageActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Company Config Updated")) {
                    // Marks the stored Login flag false before restarting at the splash screen.
                    session.putBoolean("Login", Boolean.FALSE);
                    Intent intent = new Intent(ViewMessageActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // Any other Type returns to the main screen.
                    Intent intent = new Intent(ViewMessageActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // Reached for every non-null Type, after any redirect has been started.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
