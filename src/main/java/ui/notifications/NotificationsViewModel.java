package ui.notifications;

import androidx.lifecycle.LiveData;

import b.u.c0;
import b.u.t;

public class NotificationsViewModel extends c0 {

    private t<String> text;

    public NotificationsViewModel() {
        text = new t<>();
        // Seeded at construction so a newly attached observer receives this text right away.
        text.q("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
