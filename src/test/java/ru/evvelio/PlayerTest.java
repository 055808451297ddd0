/*
 * Robolectric tests drive the audio player both through the app's screens and directly through
 * MusicService. The first test opens a subscriber's card with ReaderTest.openCard and counts the
 * read marks sent on a pipe injected into a spare MusicService. It then plays, skips, changes
 * speed and pauses, leaves to the home screen, and reopens the player from the notification's
 * content intent. Last, it lets the track run out and checks the server's record. The second test
 * builds the service alone, drives it with a MediaControllerCompat, and counts executor threads
 * before and after destroying it. AppHarness.waitFor polls each asynchronous outcome, and
 * reopening relies on ProfileTest.started still holding the activity controller that signIn
 * launched.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.ProfileTest.text;
import static ru.evvelio.ReaderTest.openCard;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.SeekBar;
import io.janet.ActionState;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import ru.evvelio.phone.MediaSessionService;
import ru.evvelio.service.player.MusicService;
import ru.evvelio.ui.MainActivity;

/** J13 and J26: the audio player opened from a summary card, its notification, and the end of the track. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaSessionService.class)
public class PlayerTest {
    /**
     * Returns null until the service has posted its notification, and the callers' waitFor
     * conditions rely on that.
     */
    private static Notification playerNotification() {
        // Robolectric's shadow manager keeps every posted notification, so the one under
        // MusicService.NOTIFICATION_ID can be read back by id.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(MusicService.NOTIFICATION_ID);
    }

    /**
     * Callers check first that the seek bar exists, because the cast and getProgress would throw
     * on a missing view.
     */
    private static int position(MainActivity main) {
        return ((SeekBar) view(main, R.id.play_progress)).getProgress();
    }

    @Test
    public void playsPausesSkipsReopensFromNotificationAndMarksReadOnceAtTheEnd() {
        String email = "listener@example.com";
        MainActivity main = openCard(email, "От нуля к единице");
        // A holder of the app's read-mark pipe: every pipe of a command sees what any of them sends.
        MusicService pipes = new MusicService();
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).component.inject(pipes);
        // Each START state of setReadCommand counts as one read mark. The test ends by requiring
        // exactly one, however many times the service checks the position near the end.
        AtomicInteger readMarks = new AtomicInteger();
        pipes.setReadCommand.observe().filter(state -> state.getStatus() == ActionState.Status.START)
                .subscribe(state -> readMarks.incrementAndGet());

        // The audio's name as a run of the app that ended while loading it left it stored: the audio loads all the same.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putStringSet("key_loading_in_progress_v2", Set.of("103_AUDIO.mp3")).commit();
        view(main, R.id.btn_listen).performClick();
        // Progress above zero shows that the audio is actually playing, not just that the player
        // screen has opened.
        waitFor(() -> view(main, R.id.play_progress) != null && position(main) > 0);
        // Started by the app as it plays, the service outlives the player screen's unbinding, as on a device.
        RuntimeEnvironment.getApplication().bindService(new Intent(main, MusicService.class), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Taken before the skips, so the assertion below can tell that the position was reached by
        // skipping rather than by ten or more seconds of playback.
        long skipped = System.currentTimeMillis();
        view(main, R.id.btn_ff).performClick();
        view(main, R.id.btn_ff).performClick();
        // The indicator starting with "00:2" means the position is between 20 and 29 seconds.
        waitFor(() -> text(main, R.id.tv_time_indicator).startsWith("00:2"));
        assertTrue(System.currentTimeMillis() - skipped < 10_000); // there by the skips, not by playing
        view(main, R.id.btn_speed).performClick();
        // One tap on the speed button must leave it labelled x1.25.
        assertEquals("x1.25", text(main, R.id.btn_speed));
        view(main, R.id.btn_pause).performClick();
        // Pausing reports the position to the server under the summary id "103"; the wait lets
        // that request arrive.
        waitFor(() -> server().user(email).audioProgress.containsKey("103"));
        // The 00:2x shown on screen corresponds to at least 20000 in the stored value, which
        // counts milliseconds.
        assertTrue(server().user(email).audioProgress.get("103") >= 20000);

        // The wait also requires the actions array, because the assertions below index into it.
        waitFor(() -> playerNotification() != null && playerNotification().actions != null);
        Notification shown = playerNotification();
        assertEquals("От нуля к единице", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Питер Тиль", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With playback paused, the action at index 1 offers to play.
        assertEquals("играть", shown.actions[1].title.toString());
        // The first back returns from the player to the card (btn_read visible). The second leaves
        // the card for home, so the player screen is gone before the notification reopens it.
        view(main, R.id.btn_back).performClick();
        waitFor(() -> view(main, R.id.play_progress) == null && view(main, R.id.btn_read) != null);
        view(main, R.id.btn_back).performClick();
        waitFor(() -> view(main, R.id.btn_read) == null && view(main, R.id.bottom_navigation) != null);
        // Hands the notification's saved content intent to the launched activity as a new intent,
        // the way tapping the notification delivers it.
        ProfileTest.started.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        waitFor(() -> view(main, R.id.btn_play) != null);
        // The reopened player still shows 00:2x, because the service bound from the application
        // kept its position after the screen went away.
        assertTrue(text(main, R.id.tv_time_indicator).startsWith("00:2"));

        // The position is already inside the track's last stretch, so resuming playback soon
        // produces the first read mark.
        view(main, R.id.btn_play).performClick();
        waitFor(() -> readMarks.get() > 0);
        // 2.5 s of real time lets the one-second polling run a few times before the main looper's
        // clock is advanced by ten seconds to carry playback past the end.
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 2500); // the service polls every second, here in the last 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // At the end the server lists "103" as complete, with progress 30000, the full track.
        waitFor(() -> server().user(email).complete.contains("103") && server().user(email).audioProgress.get("103") == 30000);
        // Polls in the final seconds must not send a second read mark.
        assertEquals(1, readMarks.get());
        // Once the track has ended, the play button is visible again.
        waitFor(() -> view(main, R.id.btn_play).isShown());
    }

    /** Idle threads of scheduled executors made with the default thread factory, as the service's poller runs on. */
    private static long pollerThreads() {
        // Scans the stacks of every live thread. The "pool-" name prefix comes from the default
        // thread factory, and the ScheduledThreadPoolExecutor frame restricts the count to
        // scheduled workers.
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().getName().startsWith("pool-")
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().contains("ScheduledThreadPoolExecutor"))).count();
    }

    @Test
    public void playsAndPausesOnOnePollerThreadAndLeavesNeitherItNorTheAudioFocusWhenDestroyed() {
        // A baseline is taken because threads of this kind may already exist in the JVM.
        long before = pollerThreads();
        // Only create runs; the binder is obtained by calling onBind directly, which yields the
        // media session token for the controller.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MediaControllerCompat controller = new MediaControllerCompat(RuntimeEnvironment.getApplication(),
                ((MusicService.MusicServiceBinder) service.get().onBind(new Intent())).getMediaSessionToken());
        // Three play and pause cycles. AppHarness.idle lets the service handle each transport
        // command before the next one is sent.
        for (int i = 0; i < 3; i++) {
            controller.getTransportControls().play();
            AppHarness.idle();
            controller.getTransportControls().pause();
            AppHarness.idle();
        }
        // All cycles together may add at most one poller thread, so a new play must reuse it
        // rather than start another.
        assertTrue(pollerThreads() <= before + 1);
        service.destroy();
        // waitFor is used because the worker thread may end some time after destroy returns.
        waitFor(() -> pollerThreads() == before);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A recorded abandoned listener shows that destroying the service gave up its audio focus.
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
