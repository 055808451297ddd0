/*
 * Tests taking a summary test and the list of test results, on a phone set to Russian so the
 * Russian plural forms appear. A test answers three questions, survives a save and restore of its
 * state, then scores 100 and later 34, each checked on screen and on the server. The results list
 * shows the scores preset on the server, and tapping a row opens that summary. tapRow is shared
 * with other test classes.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;
import static ru.evvelio.ProfileTest.buyMonth;
import static ru.evvelio.ProfileTest.openProfile;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.ProfileTest.tap;
import static ru.evvelio.ProfileTest.text;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ProgressBar;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.BillingClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;

/** J14 taking a test on a summary, J15 the test results list (on a phone set to Russian, for the plurals). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class SummaryTestsTest {
    /** Taps a list row by one of its texts (the row, not the text, takes the tap). */
    static void tapRow(MainActivity activity, String text) {
        // Climbs from the text view to the first clickable ancestor; the row must have one, or the
        // cast of a non-View parent throws.
        waitFor(() -> withText(activity, text) != null);
        View v = withText(activity, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Checks the score, the unit word and the tint of the progress layer. PorterDuffColorFilter
     * equality compares colour and mode.
     */
    private static void assertResult(MainActivity activity, String score, String unit, int colour) {
        waitFor(() -> view(activity, R.id.tv_result_value) != null);
        assertEquals(score, text(activity, R.id.tv_result_value));
        assertEquals(unit, text(activity, R.id.tv_result_unit));
        ProgressBar bar = view(activity, R.id.testing_progress);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, colour), PorterDuff.Mode.SRC_IN),
                ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getColorFilter());
    }

    /** The screen stopped, its state taken through a Parcel and the app's screen rebuilt from it, as after the process was let go. */
    private static MainActivity restored() {
        // Stops the screen and saves its state, then sends it through a Parcel as a real process
        // death would, so only parcelable state survives.
        Bundle state = new Bundle();
        ProfileTest.started.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle copy = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, app classes in the bundle could not be read back.
        copy.setClassLoader(MainActivity.class.getClassLoader());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(copy).get();
        // Runs the work that the rebuilt screen has posted.
        AppHarness.idle();
        return activity;
    }

    @After
    public void unpaid() {
        BillingClient.store = new BillingClient.Store();
    }

    @Test
    public void testOnReadSummaryShowsQuestionsScoresAndSendsAnswers() {
        // Marking summary 103 as complete makes the start-test button appear.
        server().addUser("Читатель", "tests@example.com", "secret1").complete.add("103");
        MainActivity activity = signIn("tests@example.com");
        buyMonth(activity);
        view(activity, R.id.action_library).performClick();
        tapRow(activity, "От нуля к единице");
        waitFor(() -> view(activity, R.id.btn_start_test) != null && view(activity, R.id.btn_start_test).isShown());
        view(activity, R.id.btn_start_test).performClick();

        waitFor(() -> withText(activity, "Вопрос 1 из 3") != null);
        assertEquals("Что значит путь от нуля к единице?", text(activity, R.id.tv_question));
        tap(activity, "Создание нового");
        waitFor(() -> withText(activity, "Вопрос 2 из 3") != null);
        // A restore in the middle of the test must keep the user on question 2.
        MainActivity again = restored();
        waitFor(() -> withText(again, "Вопрос 2 из 3") != null);
        tap(again, "На уникальной технологии");
        tap(again, "На незамеченных другими истинах");
        // Three right answers out of three give 100, the plural "процентов" and the blue bar.
        assertResult(again, "100", "процентов верных ответов", R.color.progress_blue);
        waitFor(() -> Long.valueOf(100).equals(server().user("tests@example.com").tests.get("103")));

        view(again, R.id.btn_again).performClick();
        waitFor(() -> withText(again, "Вопрос 1 из 3") != null);
        tap(again, "Создание нового");
        tap(again, "На низких ценах");
        tap(again, "На чужих идеях");
        // One right answer out of three (33.3…) is shown as 34, so the score rounds up; 34 takes
        // the plural "процента" and the red bar.
        assertResult(again, "34", "процента верных ответов", R.color.progress_red);
        // The retake replaces the stored score for summary 103.
        waitFor(() -> Long.valueOf(34).equals(server().user("tests@example.com").tests.get("103")));
        view(again, R.id.btn_close).performClick();
        waitFor(() -> view(again, R.id.btn_start_test) != null);
    }

    @Test
    public void resultsListShowsServerScoresAndOpensSummary() {
        StubServer.User user = server().addUser("Читатель", "results@example.com", "secret1");
        // The scores are preset on the server; the list must show them as they are.
        user.tests.put("103", 100L);
        user.tests.put("104", 67L);
        MainActivity activity = signIn("results@example.com");
        openProfile(activity);
        view(activity, R.id.text_test_result).performClick();
        waitFor(() -> withText(activity, "Бизнес с нуля") != null);
        // Each score sits in the same row as its title, under R.id.value.
        assertEquals("67", ((android.widget.TextView) ((View) withText(activity, "Бизнес с нуля").getParent())
                .findViewById(R.id.value)).getText().toString());
        assertEquals("100", ((android.widget.TextView) ((View) withText(activity, "От нуля к единице").getParent())
                .findViewById(R.id.value)).getText().toString());
        tapRow(activity, "Бизнес с нуля");
        waitFor(() -> view(activity, R.id.text_book_title) != null);
        assertEquals("Бизнес с нуля", text(activity, R.id.text_book_title));
    }
}
