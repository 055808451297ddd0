/*
 * Robolectric tests that drive MainActivity through onboarding, sign-up, sign-in and password
 * reset against the shared StubServer from AppHarness. Server users are added before a test
 * launches the activity. Each test then types into fields, taps buttons and polls with waitFor
 * until the screen, the server's user records or the default SharedPreferences show the expected
 * result. Preference keys are written directly to set up stored state and read directly to check
 * what the app saved.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.controllers.TestingResultListController;
import ru.evvelio.util.CommonKt;

/** J2 onboarding, J3 sign up, J4 sign in (online and offline), J6 forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The app's default SharedPreferences, used both to seed state before launch and to check what
     * the app stored.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The field is looked up on each call, so it belongs to whichever screen is shown at that
     * moment. An id not on screen gives null and a NullPointerException at requestFocus.
     */
    private static void type(MainActivity activity, int id, String text) {
        EditText field = view(activity, id);
        field.requestFocus();
        field.setText(text);
    }

    /** The sign-in button takes one tap in 500 ms (throttleFirst), as a person taps again after reading the error. */
    private static void tapAgain(MainActivity activity, int id) throws InterruptedException {
        Thread.sleep(500);
        view(activity, id).performClick();
    }

    /**
     * Returns null while the layout shows no error, which is the state the waitFor polls below
     * wait out.
     */
    private static CharSequence error(MainActivity activity, int layoutId) {
        return ((TextInputLayout) view(activity, layoutId)).getError();
    }

    @Test
    public void onboardingIsDueForSignedInUserWithoutTokenAndEndsInAuthTabs() {
        // Only key_user_login is set, with no api token, so the app must show the onboarding pager
        // rather than home.
        prefs().edit().putBoolean("key_user_login", true).commit();
        MainActivity activity = launch().get();
        waitFor(() -> withText(activity, "Начать") != null);
        ViewPager pager = view(activity, R.id.view_pager);
        // The pager must have exactly five pages. Moving to index 4, the last, is where the start
        // button is tapped, and finishing must store key_has_onboarding as true.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        withText(activity, "Начать").performClick();
        waitFor(() -> withText(activity, "Регистрация") != null);
        assertTrue(prefs().getBoolean("key_has_onboarding", false));
    }

    @Test
    public void signUpShowsFieldErrorsThenStoresUserAndOpensHome() {
        // The address is already taken before launch, so the second attempt fails on the email
        // while the first fails on the empty name.
        server().addUser("Taken", "taken@example.com", "pw");
        MainActivity activity = launch().get();
        waitFor(() -> withText(activity, "Регистрация") != null);
        ((TabLayout) view(activity, R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> view(activity, R.id.btn_sign_up) != null);
        type(activity, R.id.input_email, "taken@example.com");
        type(activity, R.id.input_password, "secret1");
        // The first tap leaves the name empty, and the name error must appear even though email
        // and password are filled.
        view(activity, R.id.btn_sign_up).performClick();
        waitFor(() -> error(activity, R.id.input_name_layout) != null);
        assertEquals("Введите имя", error(activity, R.id.input_name_layout).toString());

        type(activity, R.id.input_name, "Анна");
        view(activity, R.id.btn_sign_up).performClick();
        waitFor(() -> error(activity, R.id.input_email_layout) != null);
        assertEquals("Пользователь с таким email уже зарегистрирован", error(activity, R.id.input_email_layout).toString());

        type(activity, R.id.input_email, "signup@example.com");
        view(activity, R.id.btn_sign_up).performClick();
        // Waiting for the push token as well as the user shows that sign-up went on to register
        // the device token.
        waitFor(() -> server().user("signup@example.com") != null && server().user("signup@example.com").pushToken != null);
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        assertEquals("Анна", server().user("signup@example.com").name);
        // The default "" makes this assertion fail when no api token was stored.
        assertFalse(prefs().getString("key_api_token", "").isEmpty());
        // If nothing is stored, the default "secret1" makes this assertion fail too. It passes
        // only if a password value was kept and it differs from the typed text.
        assertNotEquals("secret1", prefs().getString("key_last_user_password", "secret1"));
    }

    @Test
    public void signInShowsServerErrorOnPasswordThenOpensHomeAndLaterStartGoesHome() throws Exception {
        server().addUser("Борис", "signin@example.com", "secret1");
        MainActivity activity = launch().get();
        waitFor(() -> view(activity, R.id.btn_enter) != null);
        type(activity, R.id.input_email, "signin@example.com");
        type(activity, R.id.input_password, "wrong");
        view(activity, R.id.btn_enter).performClick();
        waitFor(() -> error(activity, R.id.input_password_layout) != null);
        assertEquals("Неверный пароль", error(activity, R.id.input_password_layout).toString());

        type(activity, R.id.input_password, "secret1");
        tapAgain(activity, R.id.btn_enter);
        waitFor(() -> server().user("signin@example.com").pushToken != null);
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        // Kept for the offline sign-in, the password is stored as a salted hash, not as typed.
        assertNotEquals("secret1", prefs().getString("key_last_user_password", "secret1"));

        // A second launch with the stored session must reach home without the sign-in screen.
        MainActivity later = launch().get();
        waitFor(() -> view(later, R.id.bottom_navigation) != null);
    }

    @Test
    public void anotherUsersSignInAfterAWrongPasswordDropsTheLastUsersMarks() throws Exception {
        // The last user has summary 103 as a favourite, so signing in marks it locally before the
        // logout.
        server().addUser("Прежний", "last@example.com", "secret1").favourites.add("103");
        MainActivity activity = ProfileTest.signIn("last@example.com");
        ProfileTest.openProfile(activity);
        view(activity, R.id.text_logout).performClick();
        waitFor(() -> view(activity, R.id.btn_enter) != null);
        server().addUser("Следующий", "next@example.com", "secret2");
        type(activity, R.id.input_email, "next@example.com");
        type(activity, R.id.input_password, "wrong");
        view(activity, R.id.btn_enter).performClick();
        waitFor(() -> error(activity, R.id.input_password_layout) != null);

        type(activity, R.id.input_password, "secret2");
        tapAgain(activity, R.id.btn_enter);
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        // A bare controller is injected by the app component just to reach the app's SummaryDao
        // through its summaryDao field.
        TestingResultListController holder = new TestingResultListController();
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).component.inject(holder);
        // After the other user's sign-in, summary 103 must no longer be a favourite locally. The
        // read runs on the io scheduler and blocks the test thread.
        assertFalse(holder.summaryDao.getStatusById("103").subscribeOn(Schedulers.io()).blockingGet().favorite);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void offlineSignInTakesOnlyTheLastUserAndWarns() throws Exception {
        // The server is shared by all tests, so the finally block below puts it back up even when
        // an assertion fails.
        server().down = true;
        try {
            // Seeds the last user and a salted hash of the password as the offline sign-in expects
            // to find them. Offline sign-in accepts only this login.
            prefs().edit().putString("key_last_user_login", "offline@example.com")
                    .putString("key_last_user_password", CommonKt.passwordHash("secret1", "salt")).commit();
            MainActivity activity = launch().get();
            waitFor(() -> view(activity, R.id.btn_enter) != null);
            // The email field is prefilled from key_last_user_login.
            assertEquals("offline@example.com", ((EditText) view(activity, R.id.input_email)).getText().toString());
            type(activity, R.id.input_password, "wrong");
            view(activity, R.id.btn_enter).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Offline, a wrong password shows a toast rather than a field error.
            assertEquals(activity.getString(R.string.error_off_line_user_login), ShadowToast.getTextOfLatestToast());

            type(activity, R.id.input_password, "secret1");
            tapAgain(activity, R.id.btn_enter);
            // A correct offline password shows the offline-mode warning. Home opens and
            // key_user_login is set only after OK is tapped.
            waitFor(() -> withText(activity, activity.getString(R.string.warning_login_offline_mode)) != null);
            view(activity, R.id.ok).performClick();
            waitFor(() -> view(activity, R.id.bottom_navigation) != null);
            assertTrue(prefs().getBoolean("key_user_login", false));
        } finally {
            server().down = false;
        }
    }

    @Test
    public void forgotPasswordShowsInlineErrorThenResetDialogWhoseOkGoesBack() {
        server().addUser("Вера", "forgot@example.com", "pw");
        MainActivity activity = launch().get();
        waitFor(() -> view(activity, R.id.text_forgot_password) != null);
        view(activity, R.id.text_forgot_password).performClick();
        waitFor(() -> view(activity, R.id.btn_reset) != null);
        // Tapping reset with the email empty must show the inline error.
        view(activity, R.id.btn_reset).performClick();
        waitFor(() -> error(activity, R.id.input_email_layout) != null);
        assertEquals("Введите email", error(activity, R.id.input_email_layout).toString());

        type(activity, R.id.input_email, "forgot@example.com");
        view(activity, R.id.btn_reset).performClick();
        waitFor(() -> view(activity, R.id.ok) != null);
        // The server must have recorded a reset request for this address before OK is tapped.
        assertTrue(server().passwordResets.contains("forgot@example.com"));
        view(activity, R.id.ok).performClick();
        // Waiting for btn_reset to disappear and btn_enter to appear shows that OK returned to the
        // sign-in screen.
        waitFor(() -> view(activity, R.id.btn_reset) == null && view(activity, R.id.btn_enter) != null);
    }
}
