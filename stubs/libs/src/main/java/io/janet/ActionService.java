// Stand-in for janet's action services (janet is not served at the version the app calls): a
// service runs the actions of the classes it accepts and reports their states to the Janet.
package io.janet;

public abstract class ActionService {

    /** Whether this service runs actions of the class. */
    protected abstract boolean accepts(Class<?> actionClass);

    /**
     * Runs the action on the calling thread (the pipe's scheduler), reporting to the callback; it
     * may return before the action ends. A throw counts as a FAIL.
     */
    protected abstract <A> void send(A action, Callback<A> callback) throws Throwable;

    /** Stops an action that has started and not ended yet. */
    protected abstract <A> void cancel(A action);

    public interface Callback<A> {
        void onProgress(A action, int progress);

        void onSuccess(A action);

        void onFail(A action, Throwable throwable);
    }
}
