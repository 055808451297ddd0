// Stand-in for Play services' OnCompleteListener: gets a Task when it is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
