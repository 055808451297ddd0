/*
 * Tests of the e-book reader launched from a summary card. openCard gives a new account a "1month"
 * purchase, signs it in through ProfileTest.signIn and opens a card from the library; PlayerTest
 * reuses it. read taps the card's read button, stops the main screen through ProfileTest.started,
 * and builds ReaderActivity from the intent that the tap started. page returns the HTML last
 * loaded into the current page's WebView and calls the WebViewClient's onPageFinished by hand. The
 * tests walk chapters, turn on night mode, search, and check saved progress, and also check the
 * retry dialog after a failed download.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.SummaryTestsTest.tapRow;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.folioreader.ui.folio.activity.SearchActivity;
import com.folioreader.view.DirectionalViewpager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.ReaderActivity;

/** J12: the e-book reader opened from a summary card. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /** Signs a subscriber in and opens the card of the summary with this title. */
    static MainActivity openCard(String email, String title) {
        // addUser is unconditional, so each email must be used by only one test. The purchase is
        // added before signIn, which then finds the account and leaves it as it is.
        server().addUser("Читатель", email, "secret1").purchases
                .add(new StubServer.Purchase("token-" + email, "order-" + email, "1month", System.currentTimeMillis()));
        MainActivity main = signIn(email);
        view(main, R.id.action_library).performClick();
        tapRow(main, title);
        // A visible read button shows the card has finished loading.
        waitFor(() -> view(main, R.id.btn_read) != null && view(main, R.id.btn_read).isShown());
        return main;
    }

    /** The reader that the card's "read" starts, the card's screen stopped under it. */
    private static ActivityController<ReaderActivity> read(MainActivity main) {
        view(main, R.id.btn_read).performClick();
        // Stopping the main screen allows the test to restart and resume it later, so it reloads
        // the reading progress.
        ProfileTest.started.pause().stop();
        // setup takes the reader from create through resume, using the intent the card started.
        return Robolectric.buildActivity(ReaderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static WebView pageView(ReaderActivity reader) {
        DirectionalViewpager pager = view(reader, R.id.reader_pager);
        // No adapter yet gives null, so waitFor keeps polling until the pages exist.
        if (pager.getAdapter() == null) return null;
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Also null until the page fragment has a view.
        return page.getView() == null ? null : page.getView().findViewById(R.id.reader_web_view);
    }

    /** What the page on screen was given to show, its loading then finished as a device's web engine reports it. */
    private static String page(ReaderActivity reader) {
        waitFor(() -> pageView(reader) != null && shadowOf(pageView(reader)).getLastLoadDataWithBaseURL() != null);
        WebView web = pageView(reader);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        // Reporting the load as finished matters because the page's client may act only after
        // onPageFinished. page is called again after each change to get the latest HTML.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded.baseUrl);
        return loaded.data;
    }

    @Test
    public void readsChaptersAtNightFindsAWordAndKeepsProgress() {
        MainActivity main = openCard("reader@example.com", "От нуля к единице");
        ActivityController<ReaderActivity> controller = read(main);
        ReaderActivity reader = controller.get();
        // The first chapter is identified by its heading; setting the pager to item 1 must bring
        // up the second.
        assertTrue(page(reader).contains("<h1>Вертикальный прогресс</h1>"));
        ((DirectionalViewpager) view(reader, R.id.reader_pager)).setCurrentItem(1);
        assertTrue(page(reader).contains("<h1>Монополия</h1>"));

        shadowOf(reader).clickMenuItem(R.id.itemConfig);
        AppHarness.idle();
        // The settings dialog is found by its fragment tag after the menu click has been
        // processed.
        View dialog = reader.getSupportFragmentManager().findFragmentByTag("ReaderConfigurationFragment").getView();
        dialog.findViewById(R.id.config_night_mode).performClick();
        // Night mode reloads the page with a dark background.
        waitFor(() -> page(reader).contains("background-color: #212121"));

        shadowOf(reader).clickMenuItem(R.id.itemSearch);
        // The reader starts search for a result; the search activity is built by hand from that
        // intent.
        Intent search = shadowOf(reader).getNextStartedActivityForResult().intent;
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searching.findViewById(android.R.id.edit)).setText("истинах");
        ((EditText) searching.findViewById(android.R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = searching.findViewById(android.R.id.list);
        // The word has exactly one hit.
        waitFor(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        // Passing the search result back makes the reader open the chapter containing the hit.
        shadowOf(reader).receiveResult(search, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
        assertTrue(page(reader).contains("<h1>Секреты</h1>"));

        controller.pause().stop().destroy();
        ProfileTest.started.restart().resume();
        // Closing the reader sends text progress 100 for summary "103"; the read button's progress
        // bar then shows the same value.
        waitFor(() -> Long.valueOf(100).equals(server().user("reader@example.com").textProgress.get("103")));
        waitFor(() -> ((ProgressBar) view(main, R.id.btn_read).findViewById(R.id.progress)).getProgress() == 100);
    }

    @Test
    public void failedDownloadOffersRetry() {
        MainActivity main = openCard("reader-retry@example.com", "Бизнес с нуля");
        // The server goes down before the reader opens, so its download fails and a dialog is
        // shown as the first fragment.
        server().down = true;
        ReaderActivity reader = read(main).get();
        waitFor(() -> !reader.getSupportFragmentManager().getFragments().isEmpty());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) reader.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertEquals(reader.getString(R.string.button_reapeat), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The server comes back before retry, so a single tap must load the chapter.
        server().down = false;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(page(reader).contains("<h1>Минимальный продукт</h1>"));
    }
}
