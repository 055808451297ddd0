/*
 * Drives the app under Robolectric through the recommendations, library, search and summary card
 * screens, and checks what they show against the stub server's catalogue. Most tests sign an
 * account in through ProfileTest.signIn and then poll the UI with AppHarness.waitFor until
 * asynchronous loads arrive. Small helpers reach into the view tree, such as the recommendations
 * adapter, a library pager page or the search field's popup, so assertions can read adapter data
 * rather than rendered text. Tests that set the shared server's down flag depend on the @After
 * method to clear it. Two tests write to the app's summary store directly, through a DAO taken
 * from an injected controller.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.ProfileTest.text;
import static ru.evvelio.SummaryTestsTest.tapRow;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.adapter.BookMapAdapter;
import ru.evvelio.ui.adapter.LibraryListAdapter;
import ru.evvelio.ui.controllers.SummaryController;
import ru.evvelio.ui.controllers.TestingResultListController;
import ru.evvelio.ui.view.BannerView;
import ru.evvelio.ui.view.FileListItemView;
import ru.evvelio.ui.view.LibraryListItemView;
import ru.evvelio.ui.view.ProgressButton;
import ru.evvelio.ui.view.ReadingListItemView;
import ru.evvelio.ui.view.RecommendedListItemView;
import ru.evvelio.ui.view.SummaryListItemView;

/** J7 recommendations, J8 library, J9 search, J10 summary card, J26 a summary deep link; the rows of their lists. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * Runs after every test, failed ones included, because server() is shared and a down flag left
     * set would break the tests that follow.
     */
    @After
    public void serverUp() {
        server().down = false;
    }

    /**
     * Returns null while the recommendations list is not yet in the view tree, so it can serve as
     * a waitFor condition; the cast expects a BookMapAdapter on that list.
     */
    private static BookMapAdapter recommended(MainActivity activity) {
        RecyclerView list = view(activity, R.id.recommended_view);
        return list == null ? null : (BookMapAdapter) list.getAdapter();
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, so a banner scrolled off screen
     * is not found and null comes back; the list itself must already exist.
     */
    private static BannerView firstBanner(MainActivity activity) {
        RecyclerView list = view(activity, R.id.recommended_view);
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i) instanceof BannerView) return (BannerView) list.getChildAt(i);
        return null;
    }

    /**
     * Each element is cast to SummaryEntity, so this accepts the untyped lists that the adapters
     * hand out.
     */
    private static List<String> titles(List<?> summaries) {
        List<String> titles = new ArrayList<>();
        for (Object s : summaries) titles.add(((SummaryEntity) s).getTitle());
        return titles;
    }

    /** The titles the library tab at this position lists. */
    private static List<String> page(MainActivity activity, int position) {
        ViewPager pager = view(activity, R.id.view_pager);
        Router router = ((RouterPagerAdapter) pager.getAdapter()).getRouter(position);
        // Each pager tab has its own Conductor router. A tab whose router has no root controller
        // yet, or whose controller has no view yet, gives an empty list rather than null, so
        // callers can compare sizes while still waiting for the load.
        View page = router == null || !router.hasRootController() ? null : router.getBackstack().get(0).controller().getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.list_view);
        return list == null || list.getAdapter() == null ? List.of() : titles(((LibraryListAdapter) list.getAdapter()).getDataSet());
    }

    @Test
    public void recommendationsShowThemesAndBannersWhichOpenTariffsAndStayHiddenOnceHidden() {
        MainActivity activity = signIn("recommended@example.com");
        waitFor(() -> recommended(activity) != null);
        // The key order mixes banners with themes: a top banner first, then the themes, with a
        // banner only after "Бизнес".
        assertEquals(List.of("banner_top", "Бизнес", "banner_Бизнес", "Саморазвитие", "Психология"),
                recommended(activity).getKeys());
        assertEquals(List.of("От нуля к единице", "Бизнес с нуля"), titles((List<?>) recommended(activity).getData().get("Бизнес")));

        // A tap on the banner must open the tariff list; after going back, the test waits until
        // the recommendations and a banner are rebuilt before it uses them again.
        firstBanner(activity).findViewById(R.id.item_banner).performClick();
        waitFor(() -> view(activity, R.id.list_view_tariff) != null);
        activity.onBackPressed();
        waitFor(() -> recommended(activity) != null && firstBanner(activity) != null);
        // Taken again after the back navigation, because the earlier row may no longer be the one
        // that is shown.
        BannerView top = firstBanner(activity);
        top.getData().setLink_type(null); // a banner without a link type opens nothing
        top.findViewById(R.id.item_banner).performClick();
        // Lets pending work run, so the absence check cannot pass merely because a screen has not
        // opened yet.
        AppHarness.idle();
        assertNull(view(activity, R.id.list_view_tariff));

        // The listener is called directly with the banner's data and action 0. The server must
        // then record "top_tariffs" as hidden, and the list must drop the "banner_top" key while
        // it keeps the theme banner.
        top.getListener().onBannerAction(top.getData(), 0);
        waitFor(() -> server().user("recommended@example.com").hiddenBanners.containsKey("top_tariffs"));
        waitFor(() -> !recommended(activity).getKeys().contains("banner_top"));
        assertTrue(recommended(activity).getKeys().contains("banner_Бизнес"));
    }

    /** Each list's row, as its adapter binds it again for another summary when the list reuses it. */
    @Test
    public void aReusedRowShowsNoTagOfItsEarlierSummary() {
        // No sign-in is needed here, because each row is created on its own and bound by hand.
        MainActivity activity = launch().get();
        // "soon" carries attribute 7 and "read" has its read status set. Binding both, in that
        // order, to the same row checks that nothing shown for the first survives the second
        // binding.
        SummaryEntity soon = new SummaryEntity("105");
        soon.setAttributes(List.of(7));
        SummaryEntity read = new SummaryEntity("102");
        read.getStatus().read = true;
        LibraryListItemView library = new LibraryListItemView(activity);
        FileListItemView file = new FileListItemView(activity);
        ReadingListItemView reading = new ReadingListItemView(activity);
        SummaryListItemView similar = new SummaryListItemView(activity);
        RecommendedListItemView recommended = new RecommendedListItemView(activity);
        // Adapts each row's bind method to take a single summary, fixing any extra arguments to
        // true or to an empty callback. Every row is checked on its own, so the iteration order of
        // Map.of does not matter.
        Map<View, Consumer<SummaryEntity>> rows = Map.of(library, library::bind, file, s -> file.bind(s, true),
                reading, s -> reading.bind(s, true, s2 -> { }), similar, similar::bind, recommended, recommended::bind);
        rows.forEach((row, bind) -> {
            bind.accept(soon);
            bind.accept(read);
            // The class name becomes the assertion message, which identifies the row that failed.
            String name = row.getClass().getSimpleName();
            assertEquals(name, View.GONE, row.findViewById(R.id.title_action).getVisibility());
            assertEquals(name, R.drawable.ic_checkbox_circle,
                    shadowOf(((ImageView) row.findViewById(R.id.overlay_icon)).getDrawable()).getCreatedFromResId());
        });
    }

    /** The app's summary store, as the screens have it injected. */
    private static SummaryDao summaryDao() {
        // The controller is only an injection target: injecting it through the application's
        // component fills its summaryDao field with the store that the screens use.
        TestingResultListController holder = new TestingResultListController();
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).component.inject(holder);
        return holder.summaryDao;
    }

    @Test
    public void recommendationsThatFailToLoadLeaveNoEndlessProgress() {
        MainActivity activity = signIn("unloaded@example.com");
        Menu drawer = activity.getNavigationView().getMenu();
        // A drawer item with id 3 means the server's categories have loaded, so the
        // recommendations have been shown once.
        waitFor(() -> drawer.findItem(3) != null);
        // commit writes synchronously, so the cached themes are gone before the reload is
        // triggered, and the reload has to go to the server, which is down.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("key_recommended_themes").commit();
        server().down = true;
        drawer.performIdentifierAction(0, 0); // the recommendations again, with nothing cached
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1500); // past the delayed list progress
        // The progress bar must be hidden once the failed load is over, rather than staying up.
        assertFalse(view(activity, R.id.list_progress_bar).isShown());
    }

    @Test
    public void drawerCategoryShowsItsSummariesInAllAudioAndNewTabs() {
        MainActivity activity = signIn("library@example.com");
        // A summary of a theme 13 that a larger catalogue has: none of theme 3's tabs lists it.
        SummaryEntity other = new SummaryEntity("199");
        other.setTitle("Другая тема");
        other.setThemes(List.of(13));
        other.setAttributes(List.of(13));
        // blockingAwait makes the insert finish before the drawer is used.
        Completable.fromAction(() -> summaryDao().add(other)).subscribeOn(Schedulers.io()).blockingAwait();
        Menu drawer = activity.getNavigationView().getMenu();
        waitFor(() -> drawer.findItem(3) != null);
        assertEquals("Психология", drawer.findItem(3).getTitle().toString());

        drawer.performIdentifierAction(3, 0);
        // Tabs 0, 1 and 2 hold 3, 2 and 1 titles. Waiting for all three counts together means no
        // page is asserted while it is only partly loaded.
        waitFor(() -> page(activity, 0).size() == 3 && page(activity, 1).size() == 2 && page(activity, 2).size() == 1);
        assertEquals(List.of("Думай медленно… решай быстро", "Поток", "Сила привычки"), page(activity, 0));
        assertEquals(List.of("Думай медленно… решай быстро", "Сила привычки"), page(activity, 1));
        assertEquals(List.of("Думай медленно… решай быстро"), page(activity, 2));

        // Picking another category must replace the first tab's list, and the action bar title
        // follows the category.
        drawer.performIdentifierAction(1, 0);
        waitFor(() -> List.of("Бизнес с нуля", "От нуля к единице").equals(page(activity, 0)));
        assertEquals("Бизнес", activity.getSupportActionBar().getTitle().toString());
    }

    /** Types into the toolbar search, waits for the suggestions of this query and shows them. */
    private static SearchView.SearchAutoComplete search(MainActivity activity, String query) {
        // Expands the search action only when the field is not open yet, so repeated calls type
        // into the same field.
        if (view(activity, R.id.search_src_text) == null) view(activity, R.id.action_search).performClick();
        SearchView.SearchAutoComplete field = view(activity, R.id.search_src_text);
        waitFor(() -> field.getAdapter() != null);
        field.requestFocus();
        field.setText(query);
        // The first suggestion must contain the query in its title or authors, which tells the
        // fresh results apart from suggestions still left from the previous query.
        waitFor(() -> {
            SummaryEntity first = (SummaryEntity) field.getAdapter().getItem(0);
            return first != null && (first.getTitle() + " " + first.getAuthors()).contains(query);
        });
        field.showDropDown();
        return field;
    }

    @Test
    public void searchFindsByTitleOrAuthorAndOpensTheCardExceptFeaturedOnly() {
        MainActivity activity = signIn("search@example.com");
        // "нуля" matches two titles, in the order asserted below.
        SearchView.SearchAutoComplete field = search(activity, "нуля");
        assertEquals(List.of("Бизнес с нуля", "От нуля к единице"), List.of(suggestion(field, 0), suggestion(field, 1)));

        // A tap on the "Поток" suggestion must open no card; idle lets any opening finish before
        // the card title is checked.
        tapFirst(search(activity, "Поток"));
        AppHarness.idle();
        assertNull(view(activity, R.id.text_book_title));

        // An author's surname alone must find exactly one summary, and tapping it opens that
        // summary's card.
        field = search(activity, "Дахигг");
        assertEquals(1, field.getAdapter().getCount());
        tapFirst(field);
        waitFor(() -> view(activity, R.id.text_book_title) != null);
        assertEquals("Сила привычки", text(activity, R.id.text_book_title));
    }

    /** A tap on the first row of the field's suggestions. */
    private static void tapFirst(SearchView.SearchAutoComplete field) {
        // ReflectionHelpers reads the field's private popup, and the test waits until its list has
        // rows before it clicks position 0.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        waitFor(() -> popup.getListView() != null && popup.getListView().getChildCount() > 0);
        popup.performItemClick(0);
    }

    private static String suggestion(SearchView.SearchAutoComplete field, int position) {
        // Reads from the adapter, not from the popup's rows, so it does not depend on the
        // dropdown's layout.
        return ((SummaryEntity) field.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void summaryCardShowsServerContentProgressAndLinksAndTellsWhenOffline() {
        // Before sign-in, the stub server gives the account a one-month purchase and text progress
        // 40 on summary 103, so the card has both to show.
        StubServer.User user = server().addUser("Читатель", "card@example.com", "secret1");
        user.purchases.add(new StubServer.Purchase("token-card", "order-card", "1month", System.currentTimeMillis()));
        user.textProgress.put("103", 40L);
        MainActivity activity = signIn("card@example.com");
        view(activity, R.id.action_library).performClick();
        tapRow(activity, "От нуля к единице");
        waitFor(() -> view(activity, R.id.tv_description) != null
                && text(activity, R.id.tv_description).startsWith("Как создавать компании"));
        assertEquals("Питер Тиль", text(activity, R.id.text_author));
        assertTrue(text(activity, R.id.tv_support).contains("партнёра"));
        // The 40 read here is the textProgress value that the server stored for summary 103.
        assertEquals(40, ((ProgressButton) view(activity, R.id.btn_read)).getProgressVal());
        view(activity, R.id.btn_action).performClick(); // the first tap opens the actions
        // Waits for the action buttons to move and for the background image to load before the
        // theme row is looked for.
        waitFor(() -> view(activity, R.id.fab1).getTranslationY() > 0);
        waitFor(() -> ((ImageView) view(activity, R.id.bg_image)).getDrawable() != null);
        assertNotNull(withText(activity, "Бизнес"));

        // A tap on a similar summary opens its card; a tap on the theme row then opens that
        // theme's list under an action bar titled with the theme.
        tapRow(activity, "Бизнес с нуля");
        waitFor(() -> "Бизнес с нуля".equals(text(activity, R.id.text_book_title)));
        tapRow(activity, "Бизнес");
        waitFor(() -> withText(activity, "От нуля к единице") != null && view(activity, R.id.list_view) != null);
        assertEquals("Бизнес", activity.getSupportActionBar().getTitle().toString());

        // Subscribes to the app's network state; after the server goes down, the test waits until
        // the latest emitted value is false.
        TestObserver<Boolean> online = new TestObserver<>();
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).subscribeNetworkState(online);
        server().down = true;
        waitFor(() -> Boolean.FALSE.equals(online.values().get(online.values().size() - 1)));
        tapRow(activity, "От нуля к единице");
        // With the app offline, opening a card must show the offline text.
        waitFor(() -> view(activity, R.id.text_offline) != null && view(activity, R.id.text_offline).isShown());
    }

    @Test
    public void summaryStartScreenOpensHomeThenTheCard() {
        signIn("deeplink@example.com");
        // The card of a summary that is not stored yet comes from the server.
        Completable.fromAction(() -> summaryDao().deleteAll()).subscribeOn(Schedulers.io()).blockingAwait();
        SummaryEntity summary = new SummaryEntity("102");
        summary.setTitle("Думай медленно… решай быстро");
        // The intent asks for the summary start screen by its ordinal and carries a summary with
        // only an id and a title, so the description checked below has to come from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.Companion.getKEY_START_SCREEN(), MainActivity.StartScreen.Summary.ordinal())
                .putExtra(SummaryController.Companion.getKEY_SUMMARY_ENTITY(), summary);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> view(activity, R.id.tv_description) != null
                && text(activity, R.id.tv_description).startsWith("Две системы мышления"));
        assertEquals("Думай медленно… решай быстро", text(activity, R.id.text_book_title));
        // Going back from a card opened this way must land on the home screen with bottom
        // navigation, not finish the activity.
        activity.onBackPressed();
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        assertFalse(activity.isFinishing());
    }
}
