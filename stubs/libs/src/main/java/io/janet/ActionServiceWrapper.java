// Stand-in for janet's service wrapper (janet is not served at the version the app calls): hands
// every action to the wrapped service after onInterceptSend has seen it, on the same thread.
package io.janet;

public abstract class ActionServiceWrapper extends ActionService {

    private final ActionService actionService;

    public ActionServiceWrapper(ActionService actionService) {
        this.actionService = actionService;
    }

    /** Sees (and may prepare) each action just before the wrapped service runs it; a throw fails it. */
    protected abstract <A> void onInterceptSend(A action);

    @Override
    protected boolean accepts(Class<?> actionClass) {
        return actionService.accepts(actionClass);
    }

    @Override
    protected <A> void send(A action, Callback<A> callback) throws Throwable {
        onInterceptSend(action);
        actionService.send(action, callback);
    }

    @Override
    protected <A> void cancel(A action) {
        actionService.cancel(action);
    }
}
