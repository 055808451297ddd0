/*
 * Tests the service layer beneath the screens. Controllers and commands are injected from the
 * application's component to get its pipes, preferences and DAO. Results are awaited with
 * AppHarness.waitFor. The sign-in test sends a SignInCommand and then reads the stored token, user
 * data and summaries through other injected holders. The gateway test runs a local JDK HttpServer
 * that answers 502 with an HTML page and checks that the OkHttpClient built by ApiModule hands
 * back both status and body. The failure test takes the server down and expects the progress
 * command's observable to end with a Throwable.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.waitFor;

import com.sun.net.httpserver.HttpServer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pl.gumyns.retrofit_progress.ProgressListenerPool;
import ru.evvelio.di.modules.ApiModule;
import ru.evvelio.service.command.GetUserProgressCommand;
import ru.evvelio.service.command.SignInCommand;
import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.service.model.UserDataEntity;
import ru.evvelio.service.util.RxPreferences;
import ru.evvelio.ui.controllers.SignInController;
import ru.evvelio.ui.controllers.SplashController;
import ru.evvelio.ui.controllers.TestingResultListController;

/**
 * A command sent on a pipe that PipeModule makes does its work against the server, through Room and preferences; the API
 * client hands on what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {
    @Test
    public void signInOnItsPipeStoresTokenUserAndSummaries() {
        server().addUser("Пётр", "pipe@example.com", "secret1");
        EvvelioApplication app = (EvvelioApplication) RuntimeEnvironment.getApplication();
        SignInController signIn = new SignInController();
        app.component.inject(signIn);
        // done receives either the result or the error, whichever arrives first. The class check
        // then tells success, which yields the command itself, from a Throwable.
        AtomicReference<Object> done = new AtomicReference<>();
        signIn.signInCommand.createObservableResult(new SignInCommand("pipe@example.com", "secret1"))
                .subscribe(done::set, done::set);
        waitFor(() -> done.get() != null);
        assertEquals(SignInCommand.class, done.get().getClass());

        // These two controllers are injected only to reach summaryDao and the preferences.
        TestingResultListController holder = new TestingResultListController();
        app.component.inject(holder);
        SplashController splash = new SplashController();
        app.component.inject(splash);
        RxPreferences preferences = splash.preferences;
        assertFalse(preferences.getString(RxPreferences.KEY_API_TOKEN).get().isEmpty());
        assertEquals("pipe@example.com", ((UserDataEntity) preferences.getObject(RxPreferences.Companion.getKEY_USER_DATA()).get()).getEmail());
        // Runs on the io scheduler because Room refuses queries on the main thread. The count must
        // equal the server catalog's, so every summary was stored.
        List<SummaryEntity> stored = holder.summaryDao.getAll().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(server().catalog.summaries.size(), stored.size());
    }

    @Test
    public void apiClientHandsOnAGatewayErrorPageAsItsHttpError() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back for the URL.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
        gateway.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The body length is sent in advance so the client reads the page exactly.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            EvvelioApplication app = (EvvelioApplication) RuntimeEnvironment.getApplication();
            SplashController splash = new SplashController();
            app.component.inject(splash);
            ApiModule api = new ApiModule();
            // The client is given a 1 MiB cache under the app's cache directory and the injected
            // preferences.
            OkHttpClient client = api.provideOkHttp(new Cache(new File(app.getCacheDir(), "test"), 1024 * 1024),
                    new ProgressListenerPool(), api.provideGson(), splash.preferences, app);
            try (Response response = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + gateway.getAddress().getPort() + "/api/client/v2/themes/get-list").build()).execute()) {
                assertEquals(502, response.code());
                // The HTML body must come back unchanged, not replaced by an error of the client's
                // own.
                assertEquals(new String(page, StandardCharsets.UTF_8), response.body().string());
            }
        } finally {
            // Stops at once in finally, so the port is released even if an assertion fails.
            gateway.stop(0);
        }
    }

    @Test
    public void progressRequestThatFailsEndsTheCommandWithTheError() {
        // A command with empty credentials serves only as an injection target for its
        // progressCommand pipe.
        SignInCommand pipes = new SignInCommand("", "");
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).component.inject(pipes);
        // The finally block brings the server back up so later tests can reach it.
        server().down = true;
        try {
            AtomicReference<Object> done = new AtomicReference<>();
            pipes.progressCommand.createObservableResult(new GetUserProgressCommand(false)).subscribe(done::set, done::set);
            waitFor(() -> done.get() != null);
            // The observable must end in onError, not with a result.
            assertTrue(done.get() instanceof Throwable);
        } finally {
            server().down = false;
        }
    }
}
