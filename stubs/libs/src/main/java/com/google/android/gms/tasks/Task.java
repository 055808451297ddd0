// Stand-in for Play services' Task, as the Firebase and sign-in stand-ins return it: their work is
// local and done at once, so a Task is born complete and calls each listener as it is added.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    /** A finished task: exception is null when it succeeded with result. */
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result, or the failure if it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> failureType) throws X {
        if (failureType.isInstance(exception)) throw failureType.cast(exception);
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
