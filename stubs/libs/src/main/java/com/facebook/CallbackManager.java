// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the handler registered
// for its request code (LoginManager registers the login's).
package com.facebook;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public final class CallbackManager {
    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** False when nothing is registered for requestCode. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler != null) handler.onActivityResult(resultCode, data);
        return handler != null;
    }
}
