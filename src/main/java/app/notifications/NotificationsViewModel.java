package app.notifications;

import androidx.lifecycle.LiveData;

import b.u.c0;
import b.u.t;

public class NotificationsViewModel extends c0
{
	private t<String> message;

	public NotificationsViewModel()
	{
		// Seeded once at construction, so observers start with the placeholder text.
		message = new t<String>();
		message.q("This is notifications fragment");
	}

	/**
	 * Exposed as LiveData so callers observe the text without the mutable holder.
	 */
	public LiveData<String> getText()
	{
		return message;
	}
}
