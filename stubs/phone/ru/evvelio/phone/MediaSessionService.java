// Stand-in for the device's media session service, which Robolectric leaves out: what a session's controller
// sends (the transport controls and media buttons of MediaController) reaches the session's callback in this
// process, as the system service passes it on. A Robolectric shadow of MediaSessionManager, used by the phone
// and by the tests that play audio (@Config(shadows = MediaSessionService.class)).
package ru.evvelio.phone;

import android.content.Intent;
import android.media.session.ISession;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

@Implements(MediaSessionManager.class)
public class MediaSessionService extends ShadowMediaSessionManager {
    @Implementation
    protected ISession createSession(MediaSession.CallbackStub session, String tag, Bundle sessionInfo) {
        int pid = Process.myPid(), uid = Process.myUid();
        ISessionController controller = proxy(ISessionController.class, (p, method, args) -> {
            switch (method.getName()) {
                case "play": session.onPlay((String) args[0], pid, uid); break;
                case "pause": session.onPause((String) args[0], pid, uid); break;
                case "stop": session.onStop((String) args[0], pid, uid); break;
                case "next": session.onNext((String) args[0], pid, uid); break;
                case "previous": session.onPrevious((String) args[0], pid, uid); break;
                case "seekTo": session.onSeekTo((String) args[0], pid, uid, (Long) args[1]); break;
                case "sendMediaButton":
                    session.onMediaButtonFromController((String) args[0], pid, uid,
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                default:
            }
            return null;
        });
        return proxy(ISession.class, (p, method, args) -> method.getName().equals("getController") ? controller : null);
    }

    /** A binder interface whose calls the handler answers; what it leaves unanswered gets its type's zero. */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        Binder binder = new Binder();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return binder;
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == args[0];
                case "toString": return type.getSimpleName();
                default:
            }
            Object result = handler.invoke(p, method, args);
            Class<?> returns = method.getReturnType();
            return result != null || !returns.isPrimitive() || returns == void.class ? result : Array.get(Array.newInstance(returns, 1), 0);
        }));
    }
}
