/*
 * Robolectric tests for what the app does outside direct taps: push messages delivered as
 * broadcasts, push-token refresh, read marks and progress queued while the StubServer is down, and
 * the rate popup. Most tests sign in through ProfileTest.signIn, then change server state,
 * preferences or the server's down flag. They then poll with waitFor until the UI, the server's
 * user records or a watched command pipe show the effect. The After method brings the shared
 * server back up so that a failed test cannot leave it down for the next one.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;
import static ru.evvelio.ProfileTest.openProfile;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.ProfileTest.tap;
import static ru.evvelio.ProfileTest.text;
import static ru.evvelio.SummaryTestsTest.tapRow;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import io.janet.ActionState;
import io.reactivex.observers.TestObserver;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.business.RatePopupInteractorImpl;
import ru.evvelio.service.command.GetSummaryByIdCommand;
import ru.evvelio.service.command.SetConsumingProgressCommand;
import ru.evvelio.service.command.SyncProgressCommand;
import ru.evvelio.service.pushnotification.AppFirebaseMsgService;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;

/** J23 push messages and push token, J24 offline sync, J25 rate popup. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** A raw push as the push service broadcasts it to the app's receiver, its data as extras. */
    private static void push(String... keysAndValues) {
        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("ru.evvelio")
                .setPackage(app().getPackageName());
        // Arguments are read in key-value pairs. An odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        app().sendBroadcast(intent);
        // Idling runs the receiver and anything it posts on the main looper before the helper
        // returns.
        AppHarness.idle();
    }

    @After
    public void serverUp() {
        server().down = false;
    }

    @Test
    public void pushActionsChangeWhatTheAppShows() {
        MainActivity activity = signIn("push@example.com");
        openProfile(activity);
        // A subscription push must change the tariff value shown on the open profile.
        push("action", "subscription_update", "end_date", "2030-01-01T00:00:00+03:00", "tariff_name", "Год");
        waitFor(() -> "Год".equals(text(activity, R.id.title_subscription_value)));

        push("action", "user_summaries_favourite_update", "data", "[\"103\"]");
        push("action", "user_summaries_text_progress_update", "data", "{\"102\":\"40\"}");
        // A push with only data, carrying an escaped quoted title, is checked further down as the
        // exact text shown for summary 102.
        push("data", "{\"id\":\"102\",\"title\":\"Думай \\\"медленно\\\"\"}");
        view(activity, R.id.text_favourite).performClick();
        waitFor(() -> withText(activity, "От нуля к единице") != null);
        activity.onBackPressed();
        view(activity, R.id.action_reading).performClick();
        // Both the title from the data-only push and the 40 percent from the progress push must be
        // on the reading screen together.
        waitFor(() -> withText(activity, "Думай \"медленно\"") != null && withText(activity, "40%") != null);
    }

    @Test
    public void newPushTokenReachesServer() {
        signIn("token@example.com");
        waitFor(() -> server().user("token@example.com").pushToken != null);
        String first = server().user("token@example.com").pushToken;
        while (shadowOf(app()).getNextStartedService() != null) continue;
        // Started-service intents from sign-in were drained just above, so the next one read comes
        // from this refresh. Clearing the instance-id preferences makes the new token differ from
        // the first, as asserted at the end.
        app().getSharedPreferences("firebase_instance_id", 0).edit().clear().commit();
        FirebaseInstanceId.getInstance().getInstanceId();
        // The new-token intent is only recorded as a started service, so the test runs
        // AppFirebaseMsgService on it by hand.
        Intent started = shadowOf(app()).getNextStartedService();
        String fresh = started.getStringExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN);
        Robolectric.buildService(AppFirebaseMsgService.class, started).create().startCommand(0, 0);
        waitFor(() -> fresh.equals(server().user("token@example.com").pushToken));
        assertFalse(fresh.equals(first));
    }

    @Test
    public void readMarkMadeWhileServerIsDownArrivesWhenItIsBack() {
        MainActivity activity = signIn("offline@example.com");
        // Records every network-state value the app publishes. The waits below use its latest
        // value to be sure the app has seen the server go down before it comes back.
        TestObserver<Boolean> online = new TestObserver<>();
        ((EvvelioApplication) app()).subscribeNetworkState(online);
        view(activity, R.id.action_library).performClick();
        tapRow(activity, "От нуля к единице");
        waitFor(() -> view(activity, R.id.fab2) != null && view(activity, R.id.fab2).isShown());

        server().down = true;
        view(activity, R.id.fab2).performClick();
        waitFor(() -> "Отмечено как прочитанное".equals(ShadowToast.getTextOfLatestToast()));
        // The toast confirms the mark locally, yet while the server is down it has no complete
        // entry.
        assertTrue(server().user("offline@example.com").complete.isEmpty());
        waitFor(() -> Boolean.FALSE.equals(online.values().get(online.values().size() - 1)));

        server().down = false;
        // No further tap is made, so the mark must be sent by the app itself once the server
        // answers again.
        waitFor(() -> server().user("offline@example.com").complete.contains("103"));
    }

    @Test
    public void progressMadeWhileServerIsDownIsSentOnceWhenItIsBackAndNotAgainLater() {
        signIn("sync@example.com");
        // A holder of the app's pipes: every pipe of a command sees what any of them sends.
        SyncProgressCommand pipes = new SyncProgressCommand(Set.of());
        ((EvvelioApplication) app()).component.inject(pipes);
        TestObserver<Boolean> online = new TestObserver<>();
        ((EvvelioApplication) app()).subscribeNetworkState(online);
        server().down = true;
        waitFor(() -> Boolean.FALSE.equals(online.values().get(online.values().size() - 1)));
        // Read to 40 % as the reader sends it, and another summary left pending with nothing to send.
        pipes.setProgressCommand.createObservableResult(new SetConsumingProgressCommand("103", 40, null))
                .ignoreElement().onErrorComplete().blockingAwait();
        prefs().edit().putString("key_ids_not_sync", "\"103\"\u201a\u201a\"102\"").commit();
        AtomicInteger sent = new AtomicInteger();
        // Counts START states of set-progress for 103 only from here on, so the offline attempt
        // above is not counted.
        pipes.setProgressCommand.observe().filter(state -> state.getStatus() == ActionState.Status.START
                && "103".equals(state.getAction().getSummaryId())).subscribe(state -> sent.incrementAndGet());

        server().down = false;
        waitFor(() -> server().user("sync@example.com").textProgress.containsKey("103"));
        // Later the summary is read again, here after progress made elsewhere: nothing is sent again.
        server().user("sync@example.com").textProgress.put("103", 80L);
        // Summary 103 is read again while the server holds 80. The half-second wait that follows
        // gives any repeated send time to start before the count is checked.
        pipes.getSummaryByIdCommand.createObservableResult(new GetSummaryByIdCommand("103")).blockingGet();
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500);
        // Exactly one send after the server returned, and the stored 40 must not overwrite the
        // server's later 80.
        assertEquals(1, sent.get());
        assertEquals(80L, (long) server().user("sync@example.com").textProgress.get("103"));
    }

    /**
     * Signs a subscriber in, lets a day pass since, with the rate popup at this stage and its wait passed, then listens
     * to a summary and leaves the player.
     */
    private static MainActivity listenedADayAfterSignIn(String email, int rateStage) {
        // A one-month purchase makes this user a subscriber.
        server().addUser("Читатель", email, "secret1").purchases
                .add(new StubServer.Purchase("token-" + email, "order-" + email, "1month", System.currentTimeMillis()));
        MainActivity activity = signIn(email);
        // Sign-in is placed two days back, and the remind time is placed the stage's day count
        // plus one day back. For stage 0 with a day count of d, that is d + 1 days ago, so the
        // stage's wait has just passed.
        prefs().edit().putLong("key_login_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
                .putInt("key_rate_show_attempt", rateStage).putLong("key_remind_timestamp", System.currentTimeMillis()
                        - TimeUnit.DAYS.toMillis(RatePopupInteractorImpl.Attempt.values()[rateStage].getDayCount() + 1)).commit();
        view(activity, R.id.action_library).performClick();
        tapRow(activity, "От нуля к единице");
        waitFor(() -> view(activity, R.id.btn_listen) != null && view(activity, R.id.btn_listen).isShown());
        view(activity, R.id.btn_listen).performClick();
        waitFor(() -> view(activity, R.id.play_progress) != null);
        view(activity, R.id.btn_back).performClick();
        return activity;
    }

    /** The next activity the app asked the device to start with this action. */
    static Intent started(String action) {
        // Skips started activities until one has the action. Once none are left,
        // getNextStartedActivity returns null and getAction throws NullPointerException.
        Intent intent;
        do intent = shadowOf(app()).getNextStartedActivity();
        while (!action.equals(intent.getAction()));
        return intent;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    @Test
    public void ratePopupAfterListeningOpensStorePageOnYes() {
        MainActivity activity = listenedADayAfterSignIn("rate@example.com", 0);
        tap(activity, activity.getString(R.string.button_yes));
        // Yes must open the store page for the app and store key_rate_already.
        assertEquals("market://details?id=ru.evvelio", started(Intent.ACTION_VIEW).getDataString());
        assertTrue(prefs().getBoolean("key_rate_already", false));
    }

    @Test
    public void ratePopupNoOffersFeedbackMailAndNotNowAsksAgainAfterItsWeek() throws InterruptedException {
        MainActivity activity = listenedADayAfterSignIn("norate@example.com", 0);
        // No leads to the feedback dialog, where not now is then chosen.
        tap(activity, activity.getString(R.string.button_no));
        waitFor(() -> withText(activity, activity.getString(R.string.dialog_rate_feedback_title)) != null);
        tap(activity, activity.getString(R.string.button_not_now));
        ProfileTest.started.pause().resume();
        Thread.sleep(3000);
        AppHarness.idle();
        // After a pause, a resume and three seconds, the No button must not be shown, so the popup
        // does not come back at once.
        assertNull(withText(activity, activity.getString(R.string.button_no)));

        // Moving the remind time eight days back, past a week, lets the next resume show the popup
        // again.
        prefs().edit().putLong("key_remind_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        ProfileTest.started.pause().resume();
        tap(activity, activity.getString(R.string.button_no));
        tap(activity, activity.getString(R.string.button_yes));
        // Yes in the feedback dialog must start a chooser that wraps a send intent, and must also
        // store key_rate_already.
        Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(prefs().getBoolean("key_rate_already", false));
    }

    @Test
    public void ratePopupAnsweredAtItsWeekStageAfterARestartMovesOnToItsMonth() {
        MainActivity activity = listenedADayAfterSignIn("weekrate@example.com", 1);
        tap(activity, activity.getString(R.string.button_no));
        // Answering No at stage 1 must move the stored stage on to 2.
        assertEquals(2, prefs().getInt("key_rate_show_attempt", 0));
    }
}
