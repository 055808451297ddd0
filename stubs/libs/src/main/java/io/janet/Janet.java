// Stand-in for janet's Janet (janet is not served at the version the app calls): routes each
// action to the first added service that accepts its class and publishes every state (START,
// PROGRESS, SUCCESS, FAIL) to all pipes of that class.
package io.janet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

public final class Janet {

    private final List<ActionService> services;
    private final FlowableProcessor<ActionState<?>> states = PublishProcessor.<ActionState<?>>create().toSerialized();
    private final Map<Class<?>, ActionState<?>> lastStates = new ConcurrentHashMap<>();
    /** Actions sent by send that have not ended yet. */
    private final Map<Object, Sending> sending = Collections.synchronizedMap(new IdentityHashMap<>());

    private Janet(List<ActionService> services) {
        this.services = services;
    }

    /**
     * Only the overload that takes a scheduler is present, whereas janet also offers
     * createPipe(Class) without one. A null scheduler is accepted here: run then adds no
     * subscribeOn, so an action sent through the pipe runs on the thread that sends it.
     */
    public <A> ActionPipe<A> createPipe(Class<A> actionClass, Scheduler scheduler) {
        return new ActionPipe<>(this, actionClass, scheduler, null);
    }

    <A> void send(A action, Scheduler scheduler) {
        Sending entry = new Sending();
        sending.put(action, entry);
        entry.subscription.replace(run(action, scheduler).subscribe());
    }

    /** The states of one action; subscribing runs it, on the scheduler if one is given. */
    <A> Flowable<ActionState<A>> run(A action, Scheduler scheduler) {
        Flowable<ActionState<A>> run = Flowable.create(emitter -> {
            ActionService service = serviceFor(action.getClass());
            Sending entry = sending.get(action);
            if (entry != null) entry.started = true;
            publish(emitter, new ActionState<>(action, ActionState.Status.START, 0, null));
            ActionService.Callback<A> callback = new ActionService.Callback<A>() {
                @Override
                public void onProgress(A action, int progress) {
                    publish(emitter, new ActionState<>(action, ActionState.Status.PROGRESS, progress, null));
                }

                @Override
                public void onSuccess(A action) {
                    publish(emitter, new ActionState<>(action, ActionState.Status.SUCCESS, 0, null));
                }

                @Override
                public void onFail(A action, Throwable throwable) {
                    publish(emitter, new ActionState<>(action, ActionState.Status.FAIL, 0, throwable));
                }
            };
            try {
                if (service == null) throw new IllegalArgumentException("No service runs " + action.getClass().getName());
                service.send(action, callback);
            } catch (Throwable throwable) {
                callback.onFail(action, throwable);
            }
        }, BackpressureStrategy.BUFFER);
        return scheduler == null ? run : run.subscribeOn(scheduler);
    }

    /** Stops a sent action that has not ended and reports it failed with a CancellationException. */
    <A> void cancel(A action) {
        Sending entry = sending.get(action);
        if (entry == null) return;
        entry.subscription.dispose();
        ActionService service = serviceFor(action.getClass());
        if (entry.started && service != null) service.cancel(action);
        if (sending.remove(action) != null) {
            publish(null, new ActionState<>(action, ActionState.Status.FAIL, 0, new CancellationException("Action canceled")));
        }
    }

    @SuppressWarnings("unchecked")
    <A> Flowable<ActionState<A>> states(Class<A> actionClass) {
        return states.filter(state -> actionClass.isInstance(state.getAction()))
                .map(state -> (ActionState<A>) state)
                .onBackpressureBuffer();
    }

    @SuppressWarnings("unchecked")
    <A> ActionState<A> lastState(Class<A> actionClass) {
        return (ActionState<A>) lastStates.get(actionClass);
    }

    private <A> void publish(FlowableEmitter<ActionState<A>> emitter, ActionState<A> state) {
        if (state.isTerminal()) sending.remove(state.getAction());
        lastStates.put(state.getAction().getClass(), state);
        states.onNext(state);
        if (emitter == null) return;
        // Late states of an action (after its end or its subscriber's dispose) reach observers only.
        emitter.onNext(state);
        if (state.isTerminal()) emitter.onComplete();
    }

    private ActionService serviceFor(Class<?> actionClass) {
        for (ActionService service : services) {
            if (service.accepts(actionClass)) return service;
        }
        return null;
    }

    private static final class Sending {
        final SerialDisposable subscription = new SerialDisposable();
        volatile boolean started;
    }

    public static final class Builder {
        private final List<ActionService> services = new ArrayList<>();

        public Builder addService(ActionService service) {
            services.add(service);
            return this;
        }

        public Janet build() {
            return new Janet(new ArrayList<>(services));
        }
    }
}
