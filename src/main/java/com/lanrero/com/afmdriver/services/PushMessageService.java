package com.lanrero.com.afmdriver.services;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanrero.com.afmdriver.ViewMessageActivity;

import java.util.Map;

import app.data.local.AppPreferences;

/**
 * Receives the pushes sent to the FCM token that the login registers: marks a new notification
 * (the chats dot and the chat board's polling read "Notification") and shows the message, whose
 * OK routes by its Type.
 */
public class PushMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Set before the screen opens, whatever the payload holds.
        new AppPreferences(this).putBoolean("Notification", true);
        Intent intent = new Intent(this, ViewMessageActivity.class);
        // Required to start an activity from a service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A key missing from the data gives a null extra.
        intent.putExtra("Message", data.get("Message"));
        intent.putExtra("Type", data.get("Type"));
        intent.putExtra("update", data.get("update"));
        startActivity(intent);
    }
}
