// Stand-in for room-rxjava2's RxRoom (the served room-rxjava2 2.0.0 lacks createSingle, which the
// DAOs call): runs the DAO's query when the Single is subscribed to.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
