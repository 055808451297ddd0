// Stand-in for janet's ActionPipe (janet is not served at the version the app calls): sends
// actions of one class through its Janet on the pipe's scheduler and observes the states of that
// class, which every pipe of the class on the same Janet sees.
package io.janet;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

public final class ActionPipe<A> implements ReadActionPipe<A> {

    private final Janet janet;
    private final Class<A> actionClass;
    private final Scheduler scheduler;
    private final Predicate<? super A> filter;
    private volatile A latest;

    ActionPipe(Janet janet, Class<A> actionClass, Scheduler scheduler, Predicate<? super A> filter) {
        this.janet = janet;
        this.actionClass = actionClass;
        this.scheduler = scheduler;
        this.filter = filter;
    }

    /** Runs the action on the pipe's scheduler; its states reach the observers only. */
    public void send(A action) {
        latest = action;
        janet.send(action, scheduler);
    }

    /** Runs the action when subscribed to; emits it on SUCCESS or its error on FAIL. */
    public Single<A> createObservableResult(A action) {
        return janet.run(action, scheduler)
                .filter(ActionState::isTerminal)
                .firstOrError()
                .flatMap(state -> state.getStatus() == ActionState.Status.FAIL
                        ? Single.<A>error(state.getException())
                        : Single.just(state.getAction()));
    }

    /** Cancels the action if it was sent and has not ended; null is ignored. */
    public void cancel(A action) {
        if (action != null) janet.cancel(action);
    }

    /** Cancels the action this pipe sent last, if it has not ended. */
    public void cancelLatest() {
        cancel(latest);
    }

    /** A read-only view of this pipe that sees only the actions the predicate accepts. */
    public ReadActionPipe<A> filter(Predicate<? super A> predicate) {
        return new ActionPipe<>(janet, actionClass, scheduler, predicate);
    }

    @Override
    public Flowable<ActionState<A>> observe() {
        return accept(janet.states(actionClass));
    }

    @Override
    public Flowable<ActionState<A>> observeWithReplay() {
        return Flowable.defer(() -> {
            ActionState<A> last = janet.lastState(actionClass);
            Flowable<ActionState<A>> states = janet.states(actionClass);
            return accept(last == null ? states : states.startWith(last));
        });
    }

    @Override
    public Flowable<A> observeSuccess() {
        return observe()
                .filter(state -> state.getStatus() == ActionState.Status.SUCCESS)
                .map(ActionState::getAction);
    }

    private Flowable<ActionState<A>> accept(Flowable<ActionState<A>> states) {
        return filter == null ? states : states.filter(state -> filter.test(state.getAction()));
    }
}
