package ru.evvelio;

import static org.junit.Assert.assertNotNull;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.evvelio.ui.MainActivity;

/** J1: the start goes from the splash to the auth tabs on a first run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsAuthTabs() {
        MainActivity activity = launch().get();
        waitFor(() -> withText(activity, "Регистрация") != null);
        assertNotNull(activity.findViewById(R.id.input_email));
    }
}
