/*
 * Robolectric tests that drive messaging screens against a backend started fresh for each test,
 * with a driver logged in. Each test sets preference keys for the trip or role it needs, builds
 * screens through main() or directly, and awaits background replies with TestBackend.waitFor.
 * page() resolves the fragment that the navigation host is showing. row() lays a RecyclerView out
 * at a fixed size so its view holders exist and their text can be read. Several tests then set an
 * expired token or stop the backend to walk the refusal and network-failure paths.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.data.local.AppPreferences;
import com.lanrero.com.afmdriver.fragment.InboxFragment;
import com.lanrero.com.afmdriver.fragment.NewNotificationFragment;
import com.lanrero.com.afmdriver.fragment.SentFragment;
import com.lanrero.com.afmdriver.services.ChatHeadService;
import com.lanrero.com.afmdriver.services.PushMessageService;
import support.TestBackend;

/** Chat threads and chats, the carrier's board, inbox and sent alerts, pushed messages and the chat head. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The logged-in driver's preferences; tests set keys such as RefTripId, IsCarrier or
     * accessToken in them before the screens read them.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Returns the controller rather than the activity, so tests can drive the lifecycle through
     * pause, stop, restart and destroy. The activity the main screen starts on setup is removed
     * from the started queue without being checked.
     */
    private static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).getNextStartedActivity();
        return controller;
    }

    /**
     * Children of the menu view are the item views in menu order; for a carrier, index 1 is the
     * notifications item.
     */
    private static View item(MainActivity activity, int index) {
        return ((BottomNavigationMenuView) activity.bottomNav.getChildAt(0)).getChildAt(index);
    }

    /** The navigation graph's page now shown, once it is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // The destination lives in the host's child fragment manager. A menu click may commit its
        // navigation later, so the primary fragment is polled until it has the requested type, and
        // only then is it cast.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        TestBackend.waitFor(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment()));
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out the list at 1080 by 1920 pixels makes it bind holders for the
        // rows that fit. A position with no bound holder gives null, and the itemView access then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent chat(String tripId, String tripNumber) {
        // ChatActivity reads TripId to request the messages and shows TripNumber as "Trip# " plus
        // the number; TRP1003, for example, shows as "Trip# TRP1003".
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("TripId", tripId).putExtra("TripNumber", tripNumber);
    }

    @Test
    public void driverChatsListTripThreadsClearTheDotAndOpenTheTripChat() {
        // The flag is set first so the test can see that opening the chats page clears both it and
        // the dot.
        prefs.putBoolean("Notification", true);
        MainActivity activity = main().get();
        assertEquals(View.VISIBLE, activity.notificationDot.getVisibility());

        item(activity, 3).performClick();
        NewNotificationFragment chats = page(activity, NewNotificationFragment.class);
        // The seeded trip gives exactly one thread.
        TestBackend.waitFor(() -> chats.recentChats.size() == 1);
        assertEquals("MY CHATS", activity.toolbarTitle.getText().toString());
        assertEquals(View.INVISIBLE, activity.notificationDot.getVisibility());
        assertFalse(prefs.getBoolean("Notification"));
        assertEquals(View.GONE, chats.bottom_re.getVisibility());
        View thread = row(chats.upcoming_list, 0);
        assertEquals("TRP1003", text(thread, R.id.trip_no));
        assertEquals("Understood, on my way.", text(thread, R.id.last_msg));

        // The thread's row shows TRP1003, but the intent carries 1003 as TripId.
        thread.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1003", opened.getStringExtra("TripId"));

        // a refused refresh empties the threads, and the list lets go of the old row
        prefs.putString("accessToken", "expired");
        chats.onRefresh();
        TestBackend.waitFor(() -> chats.recentChats.isEmpty());
        assertNull(chats.upcoming_list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void tripChatShowsItsMessagesAndSendsOne() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chat("1003", "TRP1003")).setup().get();
        // The seeded trip has three messages.
        TestBackend.waitFor(() -> chat.messages.size() == 3);
        assertEquals("Trip# TRP1003", chat.trpnumber.getText().toString());
        // Received messages fill msg and sent ones fill msg_out in their row layout, so row 0 was
        // received and row 2 was sent by the driver.
        assertEquals("TRP1003: gate code is 4410.", text(row(chat.messageList, 0), R.id.msg));
        assertEquals("Understood, on my way.", text(row(chat.messageList, 2), R.id.msg_out));

        // Text of only spaces counts as empty: the toast appears and nothing is sent.
        chat.msg.setText("   ");
        chat.findViewById(R.id.send).performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());

        chat.msg.setText("Arriving in 10");
        chat.findViewById(R.id.send).performClick();
        // The input is cleared as soon as send is clicked, before any reply arrives.
        assertEquals("", chat.msg.getText().toString());
        // Both conditions are awaited, four messages and no refresh running, so the row read next
        // is not replaced by a refresh still in progress.
        TestBackend.waitFor(() -> chat.messages.size() == 4 && !chat.swipeRefreshLayout.isRefreshing());
        assertEquals("Arriving in 10", text(row(chat.messageList, 3), R.id.msg_out));
        // sent_li is shown on a sent row.
        assertEquals(View.VISIBLE, row(chat.messageList, 3).findViewById(R.id.sent_li).getVisibility());
    }

    @Test
    public void carrierBoardShowsASentMessageAtOnceAndPollsAfterAPush() {
        // A carrier session on trip 1005, whose board holds one message on the server.
        prefs.putBoolean("IsCarrier", true);
        prefs.putString("RefType", "PRI");
        prefs.putString("RefCode", "CAR001");
        prefs.putString("RefTripId", "1005");
        ActivityController<MainActivity> controller = main();
        MainActivity activity = controller.get();
        item(activity, 1).performClick();
        NewNotificationFragment board = page(activity, NewNotificationFragment.class);
        TestBackend.waitFor(() -> board.messages.size() == 1);
        assertEquals("Please confirm the pickup window.", text(row(board.upcoming_list, 0), R.id.msg));

        board.msg.setText("Pickup at 9");
        // send() appends the message to the list at once, before the server replies, so the size
        // and the row are checked right away. sentDate is null on that local copy and is awaited
        // until it is set.
        board.send();
        assertEquals(2, board.messages.size());
        assertEquals("Pickup at 9", text(row(board.upcoming_list, 1), R.id.msg_out));
        TestBackend.waitFor(() -> board.messages.size() == 2 && board.messages.get(1).sentDate != null);

        // A push of type Alert sets the Notification flag. The board's polling then clears it,
        // which is what the wait on the flag going false observes.
        Robolectric.buildService(PushMessageService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1@fcm.googleapis.com").addData("Message", "New alert").addData("Type", "Alert").build());
        assertTrue(prefs.getBoolean("Notification"));
        TestBackend.waitFor(() -> !prefs.getBoolean("Notification"));

        prefs.putString("accessToken", "expired");
        // onRefresh is called directly rather than by a swipe, so the spinner is turned on by
        // hand. A refused refresh must still turn it off.
        board.swipeRefreshLayout.setRefreshing(true);
        board.onRefresh();
        TestBackend.waitFor(() -> !board.swipeRefreshLayout.isRefreshing());

        // With the backend stopped, the refresh fails on the network, and a send shows "Message
        // not sent".
        TestBackend.stop();
        board.swipeRefreshLayout.setRefreshing(true);
        board.onRefresh();
        TestBackend.waitFor(() -> !board.swipeRefreshLayout.isRefreshing());
        board.msg.setText("Later");
        board.send();
        TestBackend.waitFor(() -> "Message not sent".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy(); // stops the poll
    }

    @Test
    public void emptyCarrierBoardShowsTheFirstMessageSent() {
        prefs.putBoolean("IsCarrier", true);
        prefs.putString("RefType", "PRI");
        prefs.putString("RefCode", "CAR001");
        // Trip 1006 has no messages, so the board hides mainlayout.
        prefs.putString("RefTripId", "1006");
        ActivityController<MainActivity> controller = main();
        item(controller.get(), 1).performClick();
        NewNotificationFragment board = page(controller.get(), NewNotificationFragment.class);
        TestBackend.waitFor(() -> board.mainlayout.getVisibility() == View.GONE);

        board.msg.setText("Pickup at 9");
        board.send();
        TestBackend.waitFor(() -> board.messages.size() == 1 && board.messages.get(0).senderName != null); // the reload
        // Sending the first message brings mainlayout back.
        assertEquals(View.VISIBLE, board.mainlayout.getVisibility());
        controller.destroy(); // stops the poll
    }

    @Test
    public void inboxAndSentListTheAlertsFromTheMenu() {
        prefs.putBoolean("Notification", true);
        MainActivity activity = main().get();

        // clickMenuItem passes the item ID to the activity's menu handling, so the inbox and sent
        // pages are reached by ID rather than through the bottom bar.
        shadowOf(activity).clickMenuItem(R.id.navigation_inbox);
        InboxFragment inbox = page(activity, InboxFragment.class);
        TestBackend.waitFor(() -> inbox.alerts.size() == 2);
        assertEquals("Lot B closes at 5 PM today.", text(row(inbox.upcoming_list, 0), R.id.msg));
        assertEquals("Safety", text(row(inbox.upcoming_list, 1), R.id.title));
        // Opening the inbox clears both the flag and the dot.
        assertFalse(prefs.getBoolean("Notification"));
        assertEquals(View.INVISIBLE, activity.notificationDot.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.navigation_sent);
        SentFragment sent = page(activity, SentFragment.class);
        TestBackend.waitFor(() -> sent.alerts.size() == 1);
        assertEquals("Understood, on my way.", text(row(sent.upcoming_list, 0), R.id.msg));
    }

    @Test
    public void alertsOfANewTripShowAfterAnEmptyList() {
        TestBackend.emptyReasonPhrase(RuntimeEnvironment.getApplication()); // replies as over HTTP/2
        ActivityController<MainActivity> controller = main();
        MainActivity activity = controller.get();
        // The same steps run for inbox and then for sent. Trip 1001 has no alerts, so main_fram_
        // is hidden. Switching RefTripId to 1003 and taking the activity through restart makes the
        // page load again, after which the frame shows one row.
        for (int menu : new int[] {R.id.navigation_inbox, R.id.navigation_sent}) {
            prefs.putString("RefTripId", "1001");
            shadowOf(activity).clickMenuItem(menu);
            Class<? extends Fragment> type = menu == R.id.navigation_inbox ? InboxFragment.class : SentFragment.class;
            View frame = page(activity, type).getView().findViewById(R.id.main_fram_);
            TestBackend.waitFor(() -> frame.getVisibility() == View.GONE);

            prefs.putString("RefTripId", "1003");
            // Pause, stop, restart and resume act as leaving and returning. The list must reload
            // on this return, not only on first creation.
            controller.pause().stop().restart().resume();
            TestBackend.waitFor(() -> frame.getVisibility() == View.VISIBLE);
            assertEquals(1, ((RecyclerView) frame.findViewById(R.id.upcoming_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void failedSentRefreshesLetGoOfTheRowsAndStopTheSpinner() {
        MainActivity activity = main().get();
        shadowOf(activity).clickMenuItem(R.id.navigation_sent);
        SentFragment sent = page(activity, SentFragment.class);
        TestBackend.waitFor(() -> sent.alerts.size() == 1);
        // Binds row 0 first, so the null holder checked later shows the adapter let go of it.
        row(sent.upcoming_list, 0);

        prefs.putString("accessToken", "expired");
        sent.swipeRefreshLayout.setRefreshing(true);
        sent.onRefresh();
        TestBackend.waitFor(() -> !sent.swipeRefreshLayout.isRefreshing());
        // A refused refresh empties the list as well as stopping the spinner.
        assertTrue(sent.alerts.isEmpty());
        assertNull(sent.upcoming_list.findViewHolderForAdapterPosition(0));

        // With the backend stopped, a network failure must stop the spinner on both the sent and
        // inbox pages.
        TestBackend.stop();
        sent.swipeRefreshLayout.setRefreshing(true);
        sent.onRefresh();
        TestBackend.waitFor(() -> !sent.swipeRefreshLayout.isRefreshing());
        shadowOf(activity).clickMenuItem(R.id.navigation_inbox);
        InboxFragment inbox = page(activity, InboxFragment.class);
        inbox.swipeRefreshLayout.setRefreshing(true);
        inbox.onRefresh();
        TestBackend.waitFor(() -> !inbox.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pushOpensTheMessageAndItsOkRoutesByType() {
        // Each case is Type, the update extra or null, and the screen expected after OK. logoff
        // and Company Config Updated go to splash; Dispatched with update=true and Alert go to the
        // main screen.
        String[][] cases = {{"logoff", null, SplashActivity.class.getName()}, {"Dispatched", "true", MainActivity.class.getName()},
                {"Company Config Updated", null, SplashActivity.class.getName()}, {"Alert", null, MainActivity.class.getName()}};
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        // Login starts true and is false after the loop, so at least one of these types clears it.
        prefs.putBoolean("Login", true);
        for (String[] c : cases) {
            RemoteMessage.Builder push = new RemoteMessage.Builder("1@fcm.googleapis.com").addData("Message", "Trip TRP1001 changed").addData("Type", c[0]);
            if (c[1] != null) push.addData("update", c[1]);
            // Reset on each round, so the assertion below shows that this push set the flag.
            prefs.putBoolean("Notification", false);
            service.onMessageReceived(push.build());
            assertTrue(prefs.getBoolean("Notification"));
            // The service starts ViewMessageActivity from the application context, so the intent
            // is read from the application's shadow rather than from an activity's.
            Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ViewMessageActivity.class.getName(), shown.getComponent().getClassName());

            ViewMessageActivity message = Robolectric.buildActivity(ViewMessageActivity.class, shown).setup().get();
            assertEquals("Trip TRP1001 changed", message.msg.getText().toString());
            message.findViewById(R.id.ok).performClick();
            // c[0] is the failure message, so a mismatch names the push type.
            assertEquals(c[0], c[2], shadowOf(message).getNextStartedActivity().getComponent().getClassName());
            assertTrue(message.isFinishing());
        }
        assertFalse(prefs.getBoolean("Login"));

        // Opened without a push intent, OK starts nothing and only finishes the screen.
        ViewMessageActivity plain = Robolectric.buildActivity(ViewMessageActivity.class).setup().get();
        plain.findViewById(R.id.ok).performClick();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void leavingTheAppAsksForTheOverlayThenLeavesAChatHeadThatOpensTheChat() {
        ActivityController<MainActivity> controller = main();
        MainActivity activity = controller.get();
        // Drains the service started on setup, so the null checks below mean the stop itself
        // started nothing.
        shadowOf(activity).getNextStartedService();
        controller.pause().stop();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedService());

        // Reporting this process as IMPORTANCE_CACHED makes the app count as left on the next
        // stop.
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(away));
        // Without overlay permission, leaving the app opens the overlay-permission settings and
        // starts no chat head.
        ShadowSettings.setCanDrawOverlays(false);
        controller.restart().resume().pause().stop();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedService());
        // With the permission granted, the same lifecycle starts ChatHeadService.
        ShadowSettings.setCanDrawOverlays(true);
        controller.restart().resume().pause().stop();
        assertEquals(ChatHeadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // The chat head takes the trip for the chat it opens from tripId and tripNum in
        // preferences.
        prefs.putString("tripId", "1003");
        prefs.putString("tripNum", "TRP1003");
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class).create().get();
        View view = ChatHeadService.getChatHeadView(head);
        View root = view.findViewById(R.id.root_container);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time count as a tap, which expands the head.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.expanded_container).getVisibility());
        view.findViewById(R.id.open_activity_button).performClick();
        Intent opened = shadowOf(head).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // After opening the chat, the service stops itself.
        assertTrue(shadowOf(head).isStoppedBySelf());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertEquals("Trip# TRP1003", chat.trpnumber.getText().toString());

        // The close button stops the service without opening anything.
        ChatHeadService other = Robolectric.buildService(ChatHeadService.class).create().get();
        ChatHeadService.getChatHeadView(other).findViewById(R.id.close_floating_view).performClick();
        assertTrue(shadowOf(other).isStoppedBySelf());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void chatHeadDraggedAfterALongPressAwayFromTheRemoveTargetOnlyMoves() {
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class).create().get();
        View view = ChatHeadService.getChatHeadView(head);
        View root = view.findViewById(R.id.root_container);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 700 ms of main-looper time passes the long-press delay, which shows the remove target.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ChatHeadService.getRemoveView(head).getVisibility());

        // The move from x 10 to x 60 shifts the head by exactly 50 from its initial x and does not
        // expand it. The point (60, 70) lies away from the remove target, so the head is moved
        // rather than removed.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_MOVE, 60, 70, 0));
        assertEquals(View.GONE, view.findViewById(R.id.expanded_container).getVisibility());
        assertEquals(50, ((WindowManager.LayoutParams) view.getLayoutParams()).x - ChatHeadService.getInitialX(head));
    }

    @Test
    public void chatErrorsEndTheSessionOrStopTheSpinner() {
        // An expired token makes the chat's first load end in the Session Expired dialog.
        prefs.putString("accessToken", "expired");
        Robolectric.buildActivity(ChatActivity.class, chat("1003", "TRP1003")).setup();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Session Expired", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // Offline, onRefresh turns the spinner on by itself, unlike the board and list tests,
        // which set it by hand. It turns off when the call fails, and no messages are loaded.
        TestBackend.stop();
        ChatActivity offline = Robolectric.buildActivity(ChatActivity.class, chat("1003", "TRP1003")).setup().get();
        offline.onRefresh();
        assertTrue(offline.swipeRefreshLayout.isRefreshing());
        TestBackend.waitFor(() -> !offline.swipeRefreshLayout.isRefreshing());
        assertEquals(0, offline.messages.size());
    }
}
