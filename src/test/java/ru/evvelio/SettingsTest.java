/*
 * Robolectric tests that drive MainActivity through the settings screens and the downloaded-files
 * screen, and check both the views and what the test server from AppHarness received. Each test
 * signs in a new user with the ProfileTest helpers, finds views by id with AppHarness.view, and
 * uses waitFor to poll until asynchronous work shows on screen. The test with downloads buys a
 * month first, so the @After method puts back an empty billing store before the next test runs.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;
import static ru.evvelio.ProfileTest.buyMonth;
import static ru.evvelio.ProfileTest.openProfile;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.ProfileTest.text;
import static ru.evvelio.SummaryTestsTest.tapRow;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.ReaderActivity;

/** J22 settings (password, feedback, about, developer log), J19 downloaded files. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Signs in, opens the profile and taps the settings action. It returns only once the
     * change-password row exists, so callers can click any settings entry right away.
     */
    private static MainActivity openSettings(String email) {
        MainActivity activity = signIn(email);
        openProfile(activity);
        view(activity, R.id.action_settings).performClick();
        waitFor(() -> view(activity, R.id.settings_change_password) != null);
        return activity;
    }

    /**
     * The id must belong to an EditText, or the cast throws ClassCastException.
     */
    private static void type(MainActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /**
     * Gives null when the TextInputLayout has no error set, so waitFor can poll until the error is
     * non-null.
     */
    private static String error(MainActivity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) view(activity, layoutId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void passwordChangeRefusesEmptyAndServerTakesNewOne() {
        MainActivity activity = openSettings("password@example.com");
        view(activity, R.id.settings_change_password).performClick();
        waitFor(() -> view(activity, R.id.btn_reset) != null);
        view(activity, R.id.btn_reset).performClick();
        // The empty-field error comes before any request is sent, so the server keeps the old
        // password.
        waitFor(() -> error(activity, R.id.input_new_password_layout) != null);
        assertEquals("Введите новый пароль", error(activity, R.id.input_new_password_layout));

        type(activity, R.id.input_new_password, "newpass2");
        view(activity, R.id.btn_reset).performClick();
        waitFor(() -> withText(activity, "Пароль изменён") != null);
        // The server holds exactly the typed value, so the request carried the new password
        // unchanged.
        assertEquals("newpass2", server().user("password@example.com").password);
        ProfileTest.started.pause().stop().restart().resume(); // the app goes to the background and comes back
        view(activity, R.id.ok).performClick();
        // OK on the success dialog leads back to the profile, where the logout row appears.
        waitFor(() -> view(activity, R.id.text_logout) != null);
    }

    @Test
    public void feedbackChecksFieldsCountsAndReachesServer() {
        MainActivity activity = openSettings("feedback@example.com");
        view(activity, R.id.settings_contact).performClick();
        waitFor(() -> view(activity, R.id.send_btn) != null);
        // The email field starts filled with the signed-in user's address.
        assertEquals("feedback@example.com", text(activity, R.id.email_input));
        view(activity, R.id.send_btn).performClick();
        // No waitFor here: the click validates synchronously, so the empty-message error is
        // already set.
        assertEquals("Заполните поле", error(activity, R.id.message_input_layout));
        type(activity, R.id.email_input, "not-an-email");
        type(activity, R.id.message_input, "Хорошее приложение");
        // The counter reads length / 500: "Хорошее приложение" is 7 + 1 + 10 = 18 characters.
        assertEquals("18 / 500", text(activity, R.id.counter_tv));
        view(activity, R.id.send_btn).performClick();
        assertEquals("Неверный email", error(activity, R.id.email_input_layout));
        type(activity, R.id.email_input, "feedback@example.com");
        // 501 characters is one past the limit; 500 would pass the length check.
        type(activity, R.id.message_input, "a".repeat(501));
        view(activity, R.id.send_btn).performClick();
        assertEquals("Не больше 500 символов", error(activity, R.id.message_input_layout));
        // None of the three refused sends reached the server.
        assertTrue(server().feedback.stream().noneMatch(f -> "feedback@example.com".equals(f.get("email"))));

        type(activity, R.id.message_input, "Хорошее приложение");
        view(activity, R.id.send_btn).performClick();
        waitFor(() -> "Сообщение отправлено".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server().feedback.stream()
                .filter(f -> "feedback@example.com".equals(f.get("email"))).findFirst().get();
        // The server gets the typed text followed by " Android 35", so the app appends that suffix
        // before sending.
        assertEquals("Хорошее приложение Android 35", sent.get("message"));
        // A counter of 0 shows that the message field was emptied after a successful send.
        assertEquals("0 / 500", text(activity, R.id.counter_tv));
    }

    @Test
    public void aboutShowsTextAndDeveloperLogIsHiddenInReleaseShowsAndClearsLog() {
        MainActivity activity = openSettings("about@example.com");
        // The logger row is in the layout but not visible in this build.
        assertFalse(view(activity, R.id.settings_logger).isShown());
        view(activity, R.id.settings_about).performClick();
        waitFor(() -> view(activity, R.id.content) != null);
        assertTrue(text(activity, R.id.content).contains("Что такое саммари?"));
        activity.onBackPressed();
        waitFor(() -> view(activity, R.id.settings_logger) != null);

        // commit() writes synchronously, so the log is stored before the logger screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_log_info", "\nResponse: kept line").commit();
        view(activity, R.id.settings_logger).performClick();
        waitFor(() -> view(activity, R.id.text_log_output) != null);
        // The log screen shows the stored string unchanged, leading newline included.
        assertEquals("\nResponse: kept line", text(activity, R.id.text_log_output));
        view(activity, R.id.btn_clear).performClick();
        waitFor(() -> "".equals(text(activity, R.id.text_log_output)));
    }

    /** The file of this name in the app's files, wherever the user's folder is, or a missing one. */
    private static File downloaded(String name) {
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getFilesDir().toPath())) {
            return files.map(Path::toFile).filter(f -> f.getName().equals(name)).findFirst()
                    .orElse(new File(name));
        } catch (IOException | UncheckedIOException e) { // a file deleted while the folders are walked
            return new File(name);
        }
    }

    /**
     * Gives -1 while the list or its adapter is not there yet, which keeps "not shown" apart from
     * an empty list (0).
     */
    private static int rows(MainActivity activity, int list) {
        RecyclerView view = view(activity, list);
        return view == null || view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @After
    public void unpaid() {
        BillingClient.store = new BillingClient.Store();
    }

    @Test
    public void downloadedTextAndAudioAreListedWithSizesAndDeleted() {
        MainActivity activity = signIn("files@example.com");
        // A paid month unlocks listening and reading, which start the two downloads.
        buyMonth(activity);
        view(activity, R.id.action_library).performClick();
        tapRow(activity, "От нуля к единице");
        waitFor(() -> view(activity, R.id.btn_listen) != null && view(activity, R.id.btn_listen).isShown());
        view(activity, R.id.btn_listen).performClick();
        // Waits on length() > 0 rather than exists(), so a file that has been created but not yet
        // written does not count.
        waitFor(() -> downloaded("103_AUDIO.mp3").length() > 0);
        activity.onBackPressed();
        waitFor(() -> view(activity, R.id.btn_read) != null && view(activity, R.id.btn_read).isShown());
        view(activity, R.id.btn_read).performClick();
        // Robolectric only records the intent that the read button starts, so the test builds
        // ReaderActivity from it itself.
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReaderActivity> book = Robolectric.buildActivity(ReaderActivity.class, reader).setup();
        waitFor(() -> downloaded("103_EPUB.epub").length() > 0);
        // Tears the reader down so it does not outlive the test.
        book.pause().stop().destroy();

        activity.onBackPressed();
        openProfile(activity);
        // "(0.00 Мб)" is the empty value; the wait ends once the subtitle counts the downloads.
        waitFor(() -> !"(0.00 Мб)".equals(text(activity, R.id.text_archive_data_subtitle)));
        String before = text(activity, R.id.text_archive_data_subtitle);
        view(activity, R.id.archive_data_container).performClick();
        waitFor(() -> rows(activity, R.id.epub_files_list) == 1 && rows(activity, R.id.audio_files_list) == 1);
        // The total is under one megabyte and is shown with two decimals, for example "(0.42 Мб)".
        assertTrue(activity.getSupportActionBar().getSubtitle().toString().matches("\\(0\\.\\d\\d Мб\\)"));
        ((RecyclerView) view(activity, R.id.epub_files_list)).getChildAt(0).performLongClick();
        // A long press on the text row brings up the delete action.
        waitFor(() -> view(activity, R.id.action_delete) != null);
        view(activity, R.id.action_delete).performClick();
        waitFor(() -> !downloaded("103_EPUB.epub").exists());
        // Deleting the text file leaves the audio file of the same summary in place.
        assertTrue(downloaded("103_AUDIO.mp3").exists());
        waitFor(() -> rows(activity, R.id.epub_files_list) == 0);
        assertEquals(1, rows(activity, R.id.audio_files_list));
        activity.onBackPressed();
        // Back on the profile, the size subtitle differs from the earlier value because the text
        // file is gone.
        waitFor(() -> view(activity, R.id.text_archive_data_subtitle) != null
                && !before.equals(text(activity, R.id.text_archive_data_subtitle)));
    }
}
