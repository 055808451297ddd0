// Stand-in for janet's Command (janet is not served at the version the app calls): an action that
// does its own work in run and reports through the callback; onSuccess stores the result.
package io.janet;

public abstract class Command<R> {

    private volatile R result;

    public abstract void run(CommandCallback<R> callback) throws Throwable;

    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }

    /**
     * Called by CommandActionService when the command's pipe cancels it while it runs; subclasses
     * stop their work here. The pipe itself reports the cancel as a FAIL state.
     */
    public void cancel() {
    }

    public interface CommandCallback<R> {
        void onProgress(int progress);

        void onSuccess(R result);

        void onFail(Throwable throwable);
    }
}
