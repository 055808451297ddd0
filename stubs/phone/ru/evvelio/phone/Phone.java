// Stand-in for the phone: runs the app's launcher activity in Robolectric (the host) and lets a person use it by
// typed lines on standard input, printing the screen after each line. It plays the device's part only: it starts
// the app's own activities and services that the app asks for, delivers activity results, shows notifications and
// broadcasts, and prints each intent meant for another app. Not a test; started by stubs/phone/start.sh.
package ru.evvelio.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
// The app's own packages are instrumented so that their System.currentTimeMillis() reads the device's clock (`later`).
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = MediaSessionService.class,
        instrumentedPackages = {"ru.evvelio.business", "ru.evvelio.di", "ru.evvelio.service", "ru.evvelio.ui", "ru.evvelio.util"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /** One started activity: its controller and, when started for a result, its caller and request code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, ServiceConnection> startedServices = new HashMap<>();
    private final List<Notification> shownNotifications = new ArrayList<>();
    private int toastCount;
    private Application app;
    private Intent launch;

    public static void main(String[] args) {
        org.junit.runner.Result result = org.junit.runner.JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock starts at this time
        // The device draws each frame, which moves view animations on (a pull-to-refresh circle ends and refreshes).
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        // The device creates the app's enabled content providers as the app starts (WorkManager's initializer, ...).
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) for (android.content.pm.ProviderInfo p : providers) {
            if (p.enabled) Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(app, info.activityInfo.name);
        }
        // The app's preferences that an earlier install left on the device (start.sh's PHONE_PREFS: key=value
        // words, true and false as booleans), e.g. key_user_login=true for a user of a version before onboarding.
        android.content.SharedPreferences.Editor left = android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (String entry : System.getProperty("phone.prefs", "").split("\\s+")) {
            String[] kv = entry.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[1].equals("true") || kv[1].equals("false")) left.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else left.putString(kv[0], kv[1]);
        }
        left.commit();
        start(launch, null, -1);
        pump();
        System.out.println("phone: ready (screen, tap, type, back, menu, wait, later, shot, broadcast, newtoken, restart, swipe, enter, quit)");
        java.util.concurrent.BlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String typed; (typed = in.readLine()) != null; ) lines.add(typed);
            } catch (java.io.IOException ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            // While the person types, the device's main thread handles what the app posts to it as it comes.
            String line = lines.poll(2, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (line == null) {
                ShadowLooper.idleMainLooper();
                continue;
            }
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 3);
            String cmd = parts[0];
            try {
                switch (cmd) {
                    case "quit": return;
                    case "screen": break;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "type": type(parts[1], parts.length > 2 ? parts[2] : ""); break;
                    case "back": back(); break;
                    case "menu": menu(parts[1]); break;
                    case "wait": waitFor(Double.parseDouble(parts[1])); break;
                    case "later": later(Double.parseDouble(parts[1])); break;
                    case "shot": shot(parts[1]); break;
                    case "broadcast": broadcast(line.substring(10).trim()); break;
                    case "newtoken": newToken(); break;
                    case "restart": restart(); break;
                    case "swipe": swipe(parts[1], parts.length > 2 ? parts[2] : null); break;
                    case "enter": enter(parts[1]); break;
                    default: System.out.println("phone: unknown command " + cmd);
                }
            } catch (Exception e) {
                System.out.println("phone: " + cmd + " failed: " + e);
            }
            pump();
            printScreen();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    // ---- the device's part: activities, services, results, notifications ----

    private void start(Intent intent, Screen caller, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        for (Screen s : stack) {
            // Any launch mode other than standard reuses an instance found anywhere in the stack,
            // finishing the screens above it, and the intent's flags (FLAG_ACTIVITY_CLEAR_TOP,
            // FLAG_ACTIVITY_NEW_TASK and the rest) are not read; on a device singleTop reuses an
            // instance only when it is already on top, and those flags are honoured.
            if (s.controller.get().getClass() == cls && isSingle(intent.getComponent())) {
                while (top() != s.controller.get()) finishTop(top());
                s.controller.newIntent(intent);
                return;
            }
        }
        // The screen below is paused and stopped before the new one is created; on a device its
        // onStop comes only after the new screen has resumed.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Screen(c, caller, requestCode, intent));
    }

    private boolean isSingle(ComponentName component) {
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
            return info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void finishTop(Activity activity) {
        Screen s = stack.remove(stack.size() - 1);
        ShadowActivity shadow = shadowOf(activity);
        // The finishing screen is stopped and destroyed before the screen below restarts and
        // resumes; on a device the one below resumes first, and the finished screen's onStop and
        // onDestroy follow.
        s.controller.pause().stop().destroy();
        if (stack.isEmpty()) {
            // Closing the last screen ends the whole program here, where a device only closes the
            // app's task.
            System.out.println("phone: the app closed its last screen");
            System.exit(0);
        }
        Screen below = stack.get(stack.size() - 1);
        below.controller.restart().resume();
        // The caller gets its result after the screen below has already resumed; on a device
        // onActivityResult comes just before the caller's onResume.
        if (s.caller != null && s.requestCode >= 0) {
            shadowOf(s.caller.controller.get()).receiveResult(s.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** Runs the main looper and background work until the app is still, routing what it asked the device for. */
    private void pump() throws Exception {
        java.util.Set<Intent> routed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean moved = false;
            Activity activity = top();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finishTop(activity);
                moved = true;
            }
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                routed.add(started.intent);
                route(started.intent, stack.get(stack.size() - 1), started.requestCode);
                moved = true;
            }
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (routed.remove(intent)) continue; // Robolectric lists each start in both lists
                route(intent, null, -1);
                moved = true;
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                moved = true;
            }
            Intent stop;
            while ((stop = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(stop.getComponent().getClassName());
                if (c != null) c.destroy();
                ServiceConnection keep = startedServices.remove(stop.getComponent().getClassName());
                if (keep != null) app.unbindService(keep);
                moved = true;
            }
            if (!moved) break;
        }
        for (View window : windows()) finishLoads(window);
        View decor = top().getWindow().getDecorView(); // the foreground screen's window has the focus
        if (!decor.hasWindowFocus() && decor.getViewRootImpl() != null) {
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
        }
        ShadowLooper.idleMainLooper();
        showNotifications();
        showToasts();
    }

    private void route(Intent intent, Screen caller, int requestCode) throws Exception {
        ResolveInfo info = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
            intent = new Intent(intent).setClassName(app, info.activityInfo.name);
        }
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            start(intent, caller, requestCode);
        } else {
            // Here an intent that matches no activity of the app is only printed, where a device
            // would start the other app or show a chooser. No screen is pushed for it, so a caller
            // that asked for a result never gets onActivityResult.
            System.out.println("phone: intent for another app: " + describe(intent));
        }
    }

    private void startService(Intent intent) {
        ResolveInfo info = intent.getComponent() == null ? app.getPackageManager().resolveService(intent, 0) : null;
        if (info != null && app.getPackageName().equals(info.serviceInfo.packageName)) {
            intent = new Intent(intent).setClassName(app, info.serviceInfo.name);
        }
        Service bound = intent.getComponent() == null ? null : boundInstance(intent.getComponent());
        if (bound != null && !services.containsKey(intent.getComponent().getClassName())) {
            // Once started it outlives its clients' unbinding, as on a device, until it is stopped.
            if (!startedServices.containsKey(intent.getComponent().getClassName())) {
                ServiceConnection keep = new ServiceConnection() {
                    @Override public void onServiceConnected(ComponentName name, android.os.IBinder service) {
                    }

                    @Override public void onServiceDisconnected(ComponentName name) {
                    }
                };
                app.bindService(intent, keep, Context.BIND_AUTO_CREATE);
                startedServices.put(intent.getComponent().getClassName(), keep);
            }
            // Every start here, whether on this path or through the service controller below,
            // passes flags and a start id of 0. A device gives each start a new, increasing id,
            // which stopSelf(int) compares with the latest one.
            bound.onStartCommand(intent, 0, 0);
            return;
        }
        ServiceController<? extends Service> c = serviceFor(intent);
        if (c != null) c.withIntent(intent).startCommand(0, 0);
        else System.out.println("phone: service intent for another app: " + describe(intent));
    }

    private ServiceController<? extends Service> serviceFor(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) return null;
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            try {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, c);
        }
        return c;
    }

    /** The instance Robolectric made for a bound service (robolectric.bindRealServices), if there is one. */
    private Service boundInstance(ComponentName name) {
        try {
            Object instrumentation = shadowOf(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            Object bound = field(instrumentation, "realBoundServices");
            Object record = ((Map<?, ?>) field(bound, "records")).get(name);
            return record == null ? null : (Service) field(record, "service");
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private void showNotifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (shownNotifications.contains(n)) continue;
            shownNotifications.add(n);
            System.out.println("phone: notification #" + shownNotifications.size() + ": " + notificationText(n));
        }
    }

    private static String notificationText(Notification n) {
        Bundle e = n.extras;
        StringBuilder sb = new StringBuilder();
        sb.append(e.getCharSequence(Notification.EXTRA_TITLE)).append(" / ").append(e.getCharSequence(Notification.EXTRA_TEXT));
        if (n.actions != null) for (Notification.Action a : n.actions) sb.append(" [").append(a.title).append("]");
        return sb.toString();
    }

    private void showToasts() {
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastCount < toasts.size(); toastCount++) {
            System.out.println("phone: toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) sb.append(' ').append(intent.getData());
        if (intent.getType() != null) sb.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) for (String k : extras.keySet()) {
            Object value = extras.get(k); // a chooser's intent is the one that the chosen app gets
            sb.append(' ').append(k).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
        }
        return sb.toString();
    }

    // ---- what a person does ----

    /** The windows on screen, bottom first: the activity, then its dialogs and popups. */
    private List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> result = new ArrayList<>();
        for (Object v : (List<?>) views.get(instance)) {
            View view = (View) v;
            if (view.isShown() && (view.getContext() == null || !(unwrap(view.getContext()) instanceof Activity)
                    || unwrap(view.getContext()) == top()) && !belowTop(view)) {
                result.add(view);
            }
        }
        if (result.isEmpty()) result.add(top().getWindow().getDecorView());
        return result;
    }

    /** The window of an activity under the top one: a decor view's context is the application's, not its activity. */
    private boolean belowTop(View view) {
        for (Screen s : stack) if (s.controller.get() != top() && s.controller.get().getWindow().peekDecorView() == view) return true;
        return false;
    }

    private static Context unwrap(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            Context base = ((android.content.ContextWrapper) c).getBaseContext();
            if (base == null) break;
            c = base;
        }
        return c;
    }

    private void printScreen() throws Exception {
        System.out.println("--- " + top().getClass().getSimpleName() + " ---");
        for (View window : windows()) print(window, 0);
    }

    private void print(View v, int depth) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        if (v instanceof WebView) text = loaded((WebView) v);
        if (text == null && v.getContentDescription() != null) text = v.getContentDescription().toString();
        boolean list = v instanceof RecyclerView || v instanceof AdapterView;
        if (id != null || (text != null && !text.isEmpty()) || list) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id != null ? id : "-").append(" ").append(v.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) sb.append(" ").append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax());
            if (!v.isEnabled()) sb.append(" (disabled)");
            if (v.isSelected()) sb.append(" (selected)");
            if (list) sb.append(" rows=").append(v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                    ? ((RecyclerView) v).getAdapter().getItemCount() : ((ViewGroup) v).getChildCount());
            System.out.println(sb);
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (!(g instanceof ViewPager) || onPage(g, g.getChildAt(i))) print(g.getChildAt(i), depth);
        }
    }

    /** What a web view was given to show: the data it was handed, else the address it loads. */
    private static String loaded(WebView v) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(v).getLastLoadDataWithBaseURL();
        String text = data != null ? data.data : shadowOf(v).getLastLoadedUrl();
        return text == null ? null : text.replaceAll("\\s+", " ");
    }

    /** Whether a pager's child is its current page or a decor (the pages beside it are kept but not seen). */
    private static boolean onPage(ViewGroup pager, View page) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
            return lp.isDecor || position.getInt(lp) == ((ViewPager) pager).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    /** A web view's page finishes loading once for each thing it is given, as a device's engine reports it. */
    private final Map<WebView, Object> finishedLoads = new java.util.WeakHashMap<>();

    private void finishLoads(View v) {
        if (v instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            String url = data != null ? data.baseUrl : shadowOf((WebView) v).getLastLoadedUrl();
            Object load = data != null ? data : url;
            WebViewClient client = shadowOf((WebView) v).getWebViewClient();
            // A load counts as finished the first time this sees it, and nothing is rendered. Data
            // and non-web addresses go straight to onPageFinished without onPageStarted, which a
            // device's engine reports first.
            if (load != null && finishedLoads.put((WebView) v, load) != load && client != null) {
                if (data == null && url.matches("https?://.*")) navigate((WebView) v, client, url);
                else client.onPageFinished((WebView) v, url);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) finishLoads(((ViewGroup) v).getChildAt(i));
    }

    /** The device's web engine loads an address: the page starts, each redirect is offered to the client, which may take it over, and the page finishes or fails. */
    private static void navigate(WebView view, WebViewClient client, String url) {
        client.onPageStarted(view, url, null);
        try {
            for (int redirects = 0; redirects < 20; redirects++) {
                // Each hop opens a connection on the calling thread, which is the main thread,
                // only to read its status and Location header; the body is neither read nor shown.
                // A device's engine loads off the main thread and renders the page.
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code / 100 != 3 || location == null) break;
                url = new java.net.URL(new java.net.URL(url), location).toString();
                if (client.shouldOverrideUrlLoading(view, redirect(url))) return;
            }
            // After 20 redirects the last address is reported as finished; a device's engine ends
            // such a chain with an error instead.
            client.onPageFinished(view, url);
        } catch (java.io.IOException e) {
            // Every IOException is reported as ERROR_CONNECT, where a device tells a failed host
            // lookup (ERROR_HOST_LOOKUP) or a timeout (ERROR_TIMEOUT) apart.
            client.onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
    }

    private static android.webkit.WebResourceRequest redirect(String url) {
        return new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            @Override public boolean isForMainFrame() {
                return true;
            }

            @Override public boolean isRedirect() {
                return true;
            }

            @Override public boolean hasGesture() {
                return false;
            }

            @Override public String getMethod() {
                return "GET";
            }

            @Override public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The view with that id, text or content description (`what#n`: the n-th of them on screen), or null. */
    private View find(String what) throws Exception {
        int n = 1;
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(what);
        if (nth.matches()) {
            what = nth.group(1);
            n = Integer.parseInt(nth.group(2));
        }
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            for (boolean exact : new boolean[] {true, false}) {
                List<View> found = new ArrayList<>();
                find(windows.get(i), what, exact, found);
                if (!found.isEmpty()) return found.size() < n ? null : found.get(n - 1);
            }
        }
        return null;
    }

    private static void find(View v, String what, boolean exact, List<View> found) {
        if (!v.isShown()) return;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (what.equals(idName(v)) || (text != null && (exact ? text.toString().equals(what) : text.toString().contains(what)))) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), what, exact, found);
        }
    }

    private void tap(String what) throws Exception {
        if (what.startsWith("notification")) {
            tapNotification(what);
            return;
        }
        View v = find(what);
        if (v == null) {
            for (Notification n : shownNotifications) {
                if (n.actions != null) for (Notification.Action a : n.actions) {
                    if (what.contentEquals(a.title)) {
                        send(a.actionIntent);
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("nothing on screen is " + what);
        }
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            // The click is performed directly on the nearest clickable, enabled ancestor, and no
            // MotionEvents are sent. Touch listeners and the pressed state that a finger's tap
            // sets off on a device do not run.
            if (at.isClickable() && at.isEnabled()) {
                at.performClick();
                return;
            }
        }
        v.performClick();
    }

    private void tapNotification(String what) throws PendingIntent.CanceledException {
        String[] parts = what.split("\\s+");
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : shownNotifications.size();
        // The notification stays listed and shown after the tap; on a device one built with
        // auto-cancel is removed when tapped.
        send(shownNotifications.get(index - 1).contentIntent);
    }

    /** Robolectric's PendingIntent.send() itself starts the activity or service or sends the broadcast. */
    private void send(PendingIntent pending) throws PendingIntent.CanceledException {
        pending.send();
    }

    /** `swipe <left|right|up|down> [id or text]`: a finger slides that way across the view (else the screen). */
    private void swipe(String direction, String what) throws Exception {
        View v = what == null ? windows().get(windows().size() - 1) : find(what);
        if (v == null) throw new IllegalArgumentException("nothing on screen is " + what);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float w = v.getWidth(), h = v.getHeight(), x = at[0] + w / 2, y = at[1] + h / 2;
        float dx = direction.equals("left") ? -0.6f * w : direction.equals("right") ? 0.6f * w : 0;
        float dy = direction.equals("up") ? -0.6f * h : direction.equals("down") ? 0.6f * h : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe left, right, up or down");
        long start = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f - 0.5f;
            MotionEvent event = MotionEvent.obtain(start, start + i * 10L, action, x + dx * f, y + dy * f, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void type(String id, String text) throws Exception {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(id + " is not a text field");
        // The whole text replaces the field's content in a single setText, so text watchers see
        // one change instead of the keyboard's separate edits on a device.
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    /** `back`: the back key goes to the top window: a dialog or popup closes, else the screen goes back. */
    private void back() throws Exception {
        View window = windows().get(windows().size() - 1);
        if (window == top().getWindow().getDecorView()) {
            // The activity's onBackPressed is called directly, so its dispatchKeyEvent and
            // onKeyDown/onKeyUp never see a back key press here.
            top().onBackPressed();
            return;
        }
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** `enter <id>`: the keyboard's action key (search, done, go...) pressed in that text field. */
    private void enter(String id) throws Exception {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(id + " is not a text field");
        int action = ((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((EditText) v).onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
    }

    private void menu(String name) throws Exception {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no menu item id " + name);
        for (View window : windows()) {
            if (performMenu(window, id)) return;
        }
        Menu options = shadowOf(top()).getOptionsMenu();
        if (options != null && options.findItem(id) != null) {
            top().onOptionsItemSelected(options.findItem(id));
            return;
        }
        // An id found in no shown menu is still delivered, as a bare RoboMenuItem, to
        // onOptionsItemSelected; a device only delivers items from a menu it shows.
        top().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id));
    }

    private static boolean performMenu(View v, int id) {
        if (!v.isShown()) return false;
        Menu menu = v instanceof NavigationView ? ((NavigationView) v).getMenu()
                : v instanceof Toolbar ? ((Toolbar) v).getMenu()
                : v instanceof android.widget.Toolbar ? ((android.widget.Toolbar) v).getMenu() : null;
        if (v instanceof BottomNavigationView && ((BottomNavigationView) v).getMenu().findItem(id) != null) {
            ((BottomNavigationView) v).setSelectedItemId(id);
            return true;
        }
        if (menu != null && menu.findItem(id) != null) {
            MenuItem item = menu.findItem(id);
            if (!item.hasSubMenu()) {
                menu.performIdentifierAction(id, 0);
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (performMenu(g.getChildAt(i), id)) return true;
        }
        return false;
    }

    private void waitFor(double seconds) throws Exception {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            long start = System.nanoTime();
            for (long done = 0; done < 100; ) { // the main thread handles what is posted to it as it comes
                Thread.sleep(1);
                long now = Math.min(100, (System.nanoTime() - start) / 1_000_000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
                done = now;
            }
            for (View window : windows()) frame(window);
            runDueJobs();
            pump();
        }
    }

    /** `later <hours>`: the device's clock moves on that far at once, as when a person comes back later; timers and due jobs run. */
    private void later(double hours) throws Exception {
        runDueJobs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(hours * 3_600_000)));
        runDueJobs();
    }

    /** When the job scheduler first saw each pending job (elapsed ms). */
    private final Map<android.app.job.JobInfo, Long> jobsSeen = new HashMap<>();

    /** The device's job scheduler: a pending job runs in its job service once its least delay has passed. */
    private void runDueJobs() {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long now = android.os.SystemClock.elapsedRealtime();
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            Long seen = jobsSeen.putIfAbsent(job, now);
            // Only the least delay counts, and it is measured from when this first sees the job
            // rather than from when the job was scheduled. Constraints such as network, charging
            // and idle, the override deadline and a periodic interval are not checked, though a
            // device's scheduler applies them.
            if (seen == null || now < seen + job.getMinLatencyMillis()) continue;
            jobsSeen.remove(job);
            // The job is cancelled before it runs, so a periodic job runs only once here; a
            // device's scheduler keeps it and runs it again each period.
            scheduler.cancel(job.getId());
            ((android.app.job.JobService) serviceFor(new Intent().setComponent(job.getService())).get()).onStartJob(
                    new android.app.job.JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0,
                            false, false, false, null, null, null));
        }
    }

    /** A frame's scroll step, as drawing runs it on a device: sliding drawers and scrollers move on. */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
    }

    private void shot(String file) throws Exception {
        View root = windows().get(windows().size() - 1).getRootView();
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (root != decor) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("phone: screenshot " + file);
    }

    /** `restart`: the app's screens close and it is opened again from its icon, as a later start. */
    private void restart() throws Exception {
        // The process stays alive, so the Application object, static fields and services already
        // made live on. A device opening the app from its icon after its screens closed may start
        // a new process.
        stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).controller.destroy();
        start(launch, null, -1);
    }

    /** `newtoken`: the push service renews this install's push token (the kept one cleared, a new one made). */
    private void newToken() {
        app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
        com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId();
    }

    /** `broadcast <action> [key=value ...]`: a broadcast such as the push service delivers. */
    private void broadcast(String spec) {
        String[] parts = spec.split("\\s+");
        Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        app.sendBroadcast(intent);
    }
}
