package ui.home;

import androidx.lifecycle.LiveData;

import b.u.c0;
import b.u.t;

public class HomeViewModel extends c0 {

    private t<String> text;

    public HomeViewModel() {
        text = new t<>();
        // Set at construction, so observers immediately get this placeholder text.
        text.q("This is home fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
