package ui.dashboard;

import androidx.lifecycle.LiveData;

import b.u.c0;
import b.u.t;

public class DashboardViewModel extends c0 {

    private t<String> text;

    public DashboardViewModel() {
        text = new t<>();
        // Initial value, so observers receive this text as soon as they subscribe.
        text.q("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
