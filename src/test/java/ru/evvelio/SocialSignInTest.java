/*
 * Tests Google, Facebook and VK sign-in from the auth tabs. Robolectric only records the screens
 * that MainActivity starts for a result, so the test builds each one from the captured intent and
 * then hands its result code and intent back to MainActivity. signInTwice checks that a first
 * sign-in creates one server user whose id is saved in preferences, and that signing in again
 * after logout reuses that user. The VK tests feed the WebView client URLs and errors directly,
 * and the last test turns the server off before the app starts.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.facebook.login.LoginStandInActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.VKWebViewAuthActivity;

/** J5: Google, Facebook and VK sign-in through the stand-ins and the server, and without a connection. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    /** The auth tabs once the app's connectivity probe has answered. */
    private static MainActivity launchOnline() {
        // Subscribes to the app's network state and waits until it has reported true and the auth
        // buttons exist. Without this, a click could take the offline path that the last test
        // checks, which shows a toast and starts nothing.
        MainActivity activity = launch().get();
        AtomicBoolean online = new AtomicBoolean();
        ((EvvelioApplication) activity.getApplication()).subscribeNetworkState(
                new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override public void onNext(Boolean connected) { online.set(connected); }
                    @Override public void onError(Throwable e) { }
                    @Override public void onComplete() { }
                });
        waitFor(() -> online.get() && view(activity, R.id.btn_google) != null);
        return activity;
    }

    /**
     * The intent last taken by runStartedForResult, which deliver then reuses. runStartedForResult
     * must therefore run before each deliver.
     */
    private static Intent started;

    /** Runs the screen the app started for a result, as the phone does; deliver hands its result back. */
    private static Activity runStartedForResult(MainActivity activity, Class<? extends Activity> expected) {
        // getNextStartedActivityForResult removes the start from Robolectric's queue, so each
        // start is taken only once.
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen has set its result before deliver
        // reads it.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static void deliver(MainActivity activity, Activity screen) {
        // receiveResult routes the code and data to MainActivity's onActivityResult, matched by
        // the intent it was started with.
        shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Gives "" when no user is saved.
     */
    private static String storedUser() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("key_user_data_v2", "");
    }

    /**
     * Sets the sign-in account through a system property, then runs the whole sign-in twice with a
     * logout in between.
     */
    private static void signInTwice(String account, int button, Class<? extends Activity> standIn, String socialId) {
        System.setProperty("evvelio.stub.account", account);
        MainActivity activity = launchOnline();
        view(activity, button).performClick();
        deliver(activity, runStartedForResult(activity, standIn));
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        StubServer.User user = null;
        // If several users match, the last one wins; if none match, user stays null and the next
        // line fails.
        for (StubServer.User u : server().users) if (socialId.equals(u.socialId)) user = u;
        assertEquals(account, user.email);
        // The trailing comma in "\"id\":" + id + "," keeps id 1 from matching a stored id of 12.
        assertTrue(storedUser().contains("\"id\":" + user.id + ","));

        // The number of users before the second sign-in, checked again at the end.
        int users = server().users.size();
        ((BottomNavigationView) view(activity, R.id.bottom_navigation)).setSelectedItemId(R.id.action_profile);
        waitFor(() -> view(activity, R.id.text_logout) != null);
        view(activity, R.id.text_logout).performClick();
        waitFor(() -> view(activity, R.id.btn_google) != null);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) continue;
        view(activity, button).performClick();
        // The second click may or may not start the sign-in screen again; both paths must reach
        // home.
        if (shadowOf(activity).peekNextStartedActivityForResult() != null)
            deliver(activity, runStartedForResult(activity, standIn));
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        // The second sign-in adds no server user.
        assertEquals(users, server().users.size());
        assertTrue(storedUser().contains("\"id\":" + user.id + ","));
    }

    @Test
    public void googleSignInOpensHomeWithTheSameServerUserEachTime() {
        // The Google social id expected on the server has the form "google:google:" followed by
        // the email.
        signInTwice("google@example.com", R.id.btn_google, SignInStandInActivity.class, "google:google:google@example.com");
    }

    @Test
    public void facebookSignInOpensHomeWithTheSameServerUserEachTime() {
        signInTwice("fb@example.com", R.id.btn_facebook, LoginStandInActivity.class, "fb:facebook:fb@example.com");
    }

    @Test
    public void vkRedirectGivesTokenAndEmailThatSignInSends() throws Exception {
        MainActivity activity = launchOnline();
        view(activity, R.id.btn_vk).performClick();
        Activity vk = runStartedForResult(activity, VKWebViewAuthActivity.class);
        WebView web = vk.findViewById(R.id.web_view);
        String authorize = shadowOf(web).getLastLoadedUrl();
        // The web view opens the test server's authorize endpoint.
        assertTrue(authorize, authorize.startsWith(server().url() + "authorize?"));
        HttpURLConnection connection = (HttpURLConnection) new URL(authorize).openConnection();
        // Redirects are not followed, so the Location header can be handed to the client the way a
        // browser would.
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        // The client catches the redirect and finishes the screen with its result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertTrue(vk.isFinishing());
        deliver(activity, vk);
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);

        Uri fragment = Uri.parse("x://vk/?" + Uri.parse(redirect).getFragment());
        // The newest server user is the one this sign-in created.
        StubServer.User user = server().users.get(server().users.size() - 1);
        assertEquals("vk:" + fragment.getQueryParameter("user_id"), user.socialId);
        assertEquals(fragment.getQueryParameter("email"), user.email);
        Intent result = shadowOf(vk).getResultIntent();
        assertEquals(fragment.getQueryParameter("access_token"), result.getStringExtra(VKWebViewAuthActivity.VK_EXTRA_TOKEN_DATA));
    }

    /** A failed load of the page itself (main frame) or of a part of it, as a web engine of API 23 and up reports it. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the other answers are fixed.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(server().url() + (mainFrame ? "authorize" : "style.css")); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void vkPageFailingShowsOneErrorItsPartsNoneAndARedirectWithoutTokenEndsTheScreen() {
        server();
        VKWebViewAuthActivity vk = Robolectric.buildActivity(VKWebViewAuthActivity.class).setup().get();
        WebView web = vk.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // A failed sub-resource alone leaves the page shown and opens no dialog.
        client.onReceivedError(web, request(false), error);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        client.onReceivedError(web, request(true), error);
        // A failed main frame shows exactly one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A redirect to blank.html that carries no token still finishes the screen.
        client.shouldOverrideUrlLoading(web, "https://oauth.vk.com/blank.html");
        assertTrue(vk.isFinishing());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void socialSignInWithoutConnectionShowsTheError() throws Exception {
        server().down = true;
        try {
            MainActivity activity = launch().get();
            waitFor(() -> view(activity, R.id.btn_google) != null);
            view(activity, R.id.btn_google).performClick();
            assertEquals(activity.getString(R.string.error_auth_social_network), ShadowToast.getTextOfLatestToast());
            // Offline, the click shows the error toast and starts no sign-in screen.
            assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        } finally {
            // Turns the server back on in finally, so later tests find it up even when this one
            // fails.
            server().down = false;
        }
    }
}
