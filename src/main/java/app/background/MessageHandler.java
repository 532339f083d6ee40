/*
 * Hands every message this handler receives to one listener callback.
 */
package app.background;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
    private MessageListener listener;

    public MessageHandler(MessageListener listener) {
        // Binds to the calling thread's Looper, so deliver runs on that thread.
        super();
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        listener.deliver(msg);
    }


    public interface MessageListener {
        void deliver(Message msg);
    }
}
