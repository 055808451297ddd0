// Stand-in for retrofit-progress's ProgressListenerPool (the library is not served): holds the
// listeners of calls in flight under the ids their X-DProgress headers carry.
package pl.gumyns.retrofit_progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ProgressListenerPool {

    private final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong();

    /** Registers the listener and returns its id. */
    public String add(ProgressListener listener) {
        String id = String.valueOf(nextId.incrementAndGet());
        listeners.put(id, listener);
        return id;
    }

    /** Removes and returns the listener of the id, or null. */
    public ProgressListener remove(String id) {
        return id == null ? null : listeners.remove(id);
    }
}
