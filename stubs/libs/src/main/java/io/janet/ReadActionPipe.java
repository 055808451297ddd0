// Stand-in for janet's ReadActionPipe (janet is not served at the version the app calls): the
// observing side of a pipe.
package io.janet;

import io.reactivex.Flowable;

public interface ReadActionPipe<A> {

    /** Every state of this pipe's actions from now on, whichever pipe sent them. */
    Flowable<ActionState<A>> observe();

    /** As observe, first replaying the latest state of this action class, if there is one. */
    Flowable<ActionState<A>> observeWithReplay();

    /** The actions that succeed from now on. */
    Flowable<A> observeSuccess();
}
