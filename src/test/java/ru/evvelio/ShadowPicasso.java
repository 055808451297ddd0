package ru.evvelio;

import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric makes a new Application for every test in one process, while a phone makes one per process: the
 * Picasso singleton that each new app sets in onCreate replaces the last one, and LeakCanary's installed watcher is
 * let go with it (robolectric.properties names this shadow).
 */
@Implements(Picasso.class)
public class ShadowPicasso {
    @Implementation
    protected static void setSingletonInstance(Picasso picasso) throws ReflectiveOperationException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
        LeakCanaryInternals.installedRefWatcher = null;
    }
}
