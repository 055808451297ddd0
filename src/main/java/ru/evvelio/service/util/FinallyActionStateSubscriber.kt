/*
 * Routes a stream of janet ActionState values to optional callbacks chosen by status.
 * Builder-style setters store each callback in a nullable field and return the same instance so
 * calls chain before subscribing. For each state, onNext runs beforeEach, then the status-specific
 * callback, then onFinish when the status is SUCCESS or FAIL, then afterEach; unset callbacks are
 * skipped.
 */
package ru.evvelio.service.util

import io.janet.ActionState
import io.reactivex.FlowableSubscriber
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class FinallyActionStateSubscriber<A> : FlowableSubscriber<ActionState<A>> {
    private var onSuccess: Consumer<A>? = null
    private var onFail: BiConsumer<in A, Throwable>? = null
    private var onStart: Consumer<A>? = null
    private var onProgress: BiConsumer<in A, Int>? = null
    private var onFinish: Action? = null
    private var beforeEach: Consumer<ActionState<A>>? = null
    private var afterEach: Consumer<ActionState<A>>? = null

    /**
     * Each setter overwrites the stored callback, so calling one twice keeps only the last value.
     */
    fun onSuccess(onSuccess: Consumer<A>): FinallyActionStateSubscriber<A> {
        this.onSuccess = onSuccess
        return this
    }

    fun onFail(onFail: BiConsumer<A, Throwable>): FinallyActionStateSubscriber<A> {
        this.onFail = onFail
        return this
    }

    fun onStart(onStart: Consumer<A>): FinallyActionStateSubscriber<A> {
        this.onStart = onStart
        return this
    }

    fun onProgress(onProgress: BiConsumer<A, Int>): FinallyActionStateSubscriber<A> {
        this.onProgress = onProgress
        return this
    }

    fun beforeEach(onEach: Consumer<ActionState<A>>): FinallyActionStateSubscriber<A> {
        this.beforeEach = onEach
        return this
    }

    fun afterEach(afterEach: Consumer<ActionState<A>>): FinallyActionStateSubscriber<A> {
        this.afterEach = afterEach
        return this
    }

    fun onFinish(onFinish: Action): FinallyActionStateSubscriber<A> {
        this.onFinish = onFinish
        return this
    }

    /**
     * Stream errors are only printed, so neither onFail nor onFinish runs for them.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Stream completion triggers nothing, so onFinish depends on a terminal status arriving
     * through onNext.
     */
    override fun onComplete() {

    }

    override fun onNext(state: ActionState<A>) {
        beforeEach?.accept(state)

        // Any other status reaches the empty else branch, so only beforeEach and afterEach see it.
        when (state.status) {
            ActionState.Status.START -> {
                onStart?.accept(state.action)
            }
            ActionState.Status.PROGRESS -> {
                onProgress?.accept(state.action, state.progress)
            }
            ActionState.Status.SUCCESS -> {
                onSuccess?.accept(state.action)
            }
            ActionState.Status.FAIL -> {
                onFail?.accept(state.action, state.exception)
            }
            else -> {
            }
        }

        // The finish callback runs once the action has reached a terminal state
        if (state.status === ActionState.Status.SUCCESS ||
                state.status === ActionState.Status.FAIL) {
            onFinish?.run()
        }

        afterEach?.accept(state)
    }

    override fun onSubscribe(s: Subscription) {
        // Long.MAX_VALUE means unbounded demand in Reactive Streams; the subscription is not
        // stored, so it cannot be cancelled from here.
        s.request(java.lang.Long.MAX_VALUE)
    }
}
