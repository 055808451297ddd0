package ru.evvelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;

/** What the tests share: the stand-in server that the build's setting points the app at, and waiting for the app. */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    /** The server on the port of the setting evvelio.server (set by the build for the tests). */
    public static synchronized StubServer server() {
        if (server == null) {
            String url = System.getProperty("evvelio.server");
            try {
                server = StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
            } catch (BindException e) {
                throw new IllegalStateException("another test server holds " + url, e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static ActivityController<MainActivity> launch() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's background work and timers run until the condition holds, at most thirty seconds. The main
     * thread handles what is posted to it as it comes, as a device's does, its clock moving with the real one.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000, last = System.nanoTime();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
        idle();
    }

    /** The first shown view of the activity with exactly this text, or null. */
    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
