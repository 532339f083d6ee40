/*
 * Keeps a single constant placeholder text for the home screen, exposed only through a read-only
 * LiveData view of it.
 */
package ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public HomeViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
