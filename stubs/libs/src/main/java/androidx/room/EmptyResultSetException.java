// Stand-in for room-rxjava2's EmptyResultSetException (the served room-rxjava2 2.0.0 lacks the
// RxRoom the DAOs call): thrown by the DAO code when a Single query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
