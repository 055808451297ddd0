package ru.evvelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.evvelio.ui.MainActivity;

/** J1: the start goes from the splash to the auth tabs on a first run, and straight home once signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsAuthTabs() {
        MainActivity activity = launch().get();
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

        MainActivity later = launch().get();
        waitFor(() -> later.findViewById(R.id.bottom_navigation) != null);
        assertNull(later.findViewById(R.id.input_password));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(later);
        assertTrue(preferences.contains("key_categories_2"));
        assertTrue(preferences.contains("key_recommended_themes"));
    }
}
