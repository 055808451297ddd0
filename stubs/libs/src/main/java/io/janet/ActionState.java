// Stand-in for janet's ActionState (janet is not served at the version the app calls): one state
// of an action on its way through a Janet.
package io.janet;

public final class ActionState<A> {

    public enum Status { START, PROGRESS, SUCCESS, FAIL }

    private final A action;
    private final Status status;
    private final int progress;
    private final Throwable exception;

    ActionState(A action, Status status, int progress, Throwable exception) {
        this.action = action;
        this.status = status;
        this.progress = progress;
        this.exception = exception;
    }

    public A getAction() {
        return action;
    }

    public Status getStatus() {
        return status;
    }

    /** The progress of a PROGRESS state, else 0. */
    public int getProgress() {
        return progress;
    }

    /** The error of a FAIL state, else null. */
    public Throwable getException() {
        return exception;
    }

    boolean isTerminal() {
        return status == Status.SUCCESS || status == Status.FAIL;
    }
}
