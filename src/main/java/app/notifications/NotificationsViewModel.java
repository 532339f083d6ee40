/*
 * Holds one fixed placeholder string in LiveData for the notifications screen, and getText returns
 * it typed as LiveData so callers get no setter.
 */
package app.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel
{
	private MutableLiveData<String> message;

	public NotificationsViewModel()
	{
		message = new MutableLiveData<String>();
		message.setValue("This is notifications fragment");
	}

	public LiveData<String> getText()
	{
		return message;
	}
}
