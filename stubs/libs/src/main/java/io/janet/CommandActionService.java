// Stand-in for janet's CommandActionService (janet is not served at the version the app calls):
// runs @CommandAction Command classes by calling their run method.
package io.janet;

import io.janet.command.annotations.CommandAction;

public class CommandActionService extends ActionService {

    @Override
    protected boolean accepts(Class<?> actionClass) {
        return Command.class.isAssignableFrom(actionClass) && actionClass.isAnnotationPresent(CommandAction.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <A> void send(final A action, final Callback<A> callback) throws Throwable {
        final Command<Object> command = (Command<Object>) action;
        command.run(new Command.CommandCallback<Object>() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(action, progress);
            }

            @Override
            public void onSuccess(Object result) {
                command.setResult(result);
                callback.onSuccess(action);
            }

            @Override
            public void onFail(Throwable throwable) {
                callback.onFail(action, throwable);
            }
        });
    }

    @Override
    protected <A> void cancel(A action) {
        ((Command<?>) action).cancel();
    }
}
