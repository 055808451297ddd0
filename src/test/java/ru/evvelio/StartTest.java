/*
 * Launches MainActivity under Robolectric and checks the route from the splash screen: to the auth
 * tabs on a first run, and straight home once a user has signed in. The second test signs in
 * through the form on a first launch, then launches again and checks that start-up data was stored
 * in preferences. The third test calls FileUtil's migration of old downloads directly, running the
 * io scheduler inline, with a copy that cannot be written.
 */
package ru.evvelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.evvelio.service.model.UserDataEntity;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.controllers.SplashController;
import ru.evvelio.util.FileUtil;

/** J1: the start goes from the splash to the auth tabs on a first run, and straight home once signed in; old files move. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsAuthTabs() {
        MainActivity activity = launch().get();
        // The splash title is there immediately after launch, before the tabs load.
        assertNotNull(withText(activity, activity.getString(R.string.splash_screen_title)));
        waitFor(() -> withText(activity, "Регистрация") != null);
        assertNotNull(activity.findViewById(R.id.input_email));
    }

    @Test
    public void signedInRunGoesHomeWithInitWorkDone() {
        server().addUser("Анна", "start@example.com", "secret1");
        MainActivity first = launch().get();
        waitFor(() -> first.findViewById(R.id.btn_enter) != null);
        ((EditText) first.findViewById(R.id.input_email)).setText("start@example.com");
        ((EditText) first.findViewById(R.id.input_password)).setText("secret1");
        first.findViewById(R.id.btn_enter).performClick();
        waitFor(() -> first.findViewById(R.id.bottom_navigation) != null);

        // A second launch in the same app uses the saved session: it goes home and never shows the
        // password field.
        MainActivity later = launch().get();
        waitFor(() -> later.findViewById(R.id.bottom_navigation) != null);
        assertNull(later.findViewById(R.id.input_password));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(later);
        // Start-up work has stored the categories and the recommended themes.
        assertTrue(preferences.contains("key_categories_2"));
        assertTrue(preferences.contains("key_recommended_themes"));
    }

    @Test
    public void oldFileThatFailsToCopyStaysInTheOldFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old folder is on external storage when it is mounted, and under the files dir
        // otherwise.
        File old = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : app.getFilesDir(), "Evvelio");
        File audio = new File(old, "101_AUDIO");
        old.mkdirs();
        Files.write(audio.toPath(), new byte[] {1, 2, 3});
        UserDataEntity user = new UserDataEntity();
        // A directory at the copy's target path makes writing the copy fail.
        new File(FileUtil.Companion.getAppDirectory(app, user), audio.getName()).mkdir(); // the copy can't be written
        SplashController holder = new SplashController();
        ((EvvelioApplication) app).component.inject(holder);
        // A trampoline runs io work on this thread, so the migration ends before the assert; the
        // handler is reset in finally so other tests get the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            FileUtil.Companion.migrateContent(app, user, holder.preferences);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The original file is kept when its copy fails.
        assertTrue(audio.isFile());
    }
}
