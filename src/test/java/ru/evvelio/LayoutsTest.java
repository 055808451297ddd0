/*
 * Checks that every file in the app's res/layout directory is inflated at least once while the
 * test walks through the app. A Robolectric shadow of XmlBlock adds each resource id whose XML
 * parse starts to a static set. The test signs in, pushes every screen onto a router and turns its
 * tabs and pagers, then builds each custom view, a search row and the other two activities, and
 * finally compares the set with the layout file names. An RxJava error handler installed at the
 * start collects errors that no subscriber handled, and that list must be empty before the layouts
 * are compared.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.tabs.TabLayout;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.function.Function;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowXmlBlock;
import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.service.model.TestingEntity;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.ReaderActivity;
import ru.evvelio.ui.VKWebViewAuthActivity;
import ru.evvelio.ui.adapter.SearchAdapter;
import ru.evvelio.ui.controllers.*;
import ru.evvelio.ui.view.*;

/** Issue 5: every layout inflates, through the screen, view or adapter that uses it, with its bound views found. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayoutsTest.Recorder.class)
public class LayoutsTest {
    /**
     * Static because the shadow's static method has no test instance to reach; ids collect over
     * the whole run and are never cleared.
     */
    static final Set<Integer> inflated = new HashSet<>();

    /** Notes each resource whose XML is read, as each inflation of a layout does (static, so it holds for every inflater). */
    @Implements(className = "android.content.res.XmlBlock", isInAndroidSdk = false)
    public static class Recorder extends ShadowXmlBlock {
        @Implementation
        protected static long nativeCreateParseState(long block, int resId) {
            inflated.add(resId);
            return ShadowXmlBlock.nativeCreateParseState(block, resId);
        }
    }

    @Test
    public void everyLayoutInflatesThroughItsUser() throws Exception {
        long start = System.currentTimeMillis();
        // An error that reaches no handler (a view touched off the main thread, say) crashes a phone: it fails here.
        List<Throwable> errors = new ArrayList<>();
        // A screen closed before its lifecycle-bound work ends gets that work cancelled, as rxlifecycle does.
        RxJavaPlugins.setErrorHandler(e -> {
            if (!(e.getCause() instanceof CancellationException)) errors.add(e);
        });
        // A favourite, a completed summary, text and audio progress and a test result give the
        // lists and result screens rows to inflate.
        StubServer.User user = server().addUser("Вёрстка", "layouts@example.com", "secret1");
        user.favourites.add("101");
        user.complete.add("102");
        user.textProgress.put("101", 40L);
        user.audioProgress.put("102", 30_000L);
        user.tests.put("101", 100L);

        // Start and sign in through the auth tabs, as a user does.
        MainActivity activity = launch().get();
        waitFor(() -> activity.findViewById(R.id.btn_enter) != null);
        ((EditText) activity.findViewById(R.id.input_email)).setText(user.email);
        ((EditText) activity.findViewById(R.id.input_password)).setText(user.password);
        activity.findViewById(R.id.btn_enter).performClick();
        waitFor(() -> activity.findViewById(R.id.bottom_navigation) != null);

        TestingResultListController holder = new TestingResultListController();
        ((EvvelioApplication) RuntimeEnvironment.getApplication()).component.inject(holder);
        // The stored summaries are read on the io scheduler; at least one must exist after
        // sign-in, because get(0) takes the first.
        List<SummaryEntity> summaries = holder.summaryDao.getAll().subscribeOn(Schedulers.io()).blockingGet();
        SummaryEntity summary = summaries.get(0);
        TestingEntity testing = summary.getTesting();

        // Each screen as its callers open it, on MainActivity's router.
        Router router = Conductor.attachRouter(activity, activity.findViewById(R.id.controller_container), null);
        // The test screen is built twice, at position 1 and at one past the number of questions.
        List<Supplier<Controller>> screens = Arrays.asList(
                AuthTabController::new, ForgotPasswordController::new, OnboardingParentController::new, OnboardingEndController::new,
                HomeController::new, RecommendedController::new, () -> new LibraryTabController(-1, "Все", true),
                ReadingTabController::new, FavoriteController::new, ReadController::new, ProfileController::new,
                SettingsController::new, ChangePasswordController::new, FeedbackController::new, AboutController::new,
                DeveloperLoggerController::new, SubscriptionController::new, TariffController::new,
                () -> new GetSubscribtionController(summary.getCoverMain()), TestingResultListController::new,
                FileManagerParentController::new, () -> new SummaryController(summary), () -> new PlayerController(summary),
                () -> new TestParentController(testing, 1),
                () -> new TestParentController(testing, testing.getQuestions().size() + 1),
                () -> new DialogController.Builder().setTitle(R.string.dialog_remind_title)
                        .setSingleListItems(activity.getResources().getStringArray(R.array.dialog_remind_list)).build());
        // Every screen is settled right after its push, so its own loads and pages run before the
        // next screen covers it.
        for (Supplier<Controller> screen : screens) {
            router.pushController(RouterTransaction.with(screen.get()));
            settle(activity.getWindow().getDecorView());
        }
        activity.ratePopupViewModel.showRatePopup(router);
        settle(activity.getWindow().getDecorView());

        // Each custom view, the search list's row, the two other activities and the reader's fragments.
        List<Function<Context, View>> views = Arrays.asList(BannerView::new, FileListItemView::new,
                HorizontalBookListView::new, LibraryListItemView::new, ProgressButton::new, ReadingListItemView::new,
                RecommendedListItemView::new, SpecialTariffListItemView::new, SummaryListItemView::new,
                TariffItemView::new, TariffOtherListItemView::new, TariffTextServerItemView::new,
                TestAnswerListItemView::new, TestingResultListItemView::new);
        // Creating each view with the activity as its context inflates that view's layout.
        for (Function<Context, View> view : views) view.apply(activity);
        // Filtering runs asynchronously, hence the wait for results; getView with a null
        // convertView then has to inflate a new row.
        SearchAdapter search = new SearchAdapter(activity, summaries);
        search.getFilter().filter(summary.getTitle());
        waitFor(() -> search.getCount() > 0);
        search.getView(0, null, new FrameLayout(activity));
        Robolectric.buildActivity(VKWebViewAuthActivity.class).setup();
        // The reader is given the summary as its book source; the wait for the page fragment's
        // layout makes sure the reader has drawn a page before its config menu is opened.
        ActivityController<ReaderActivity> reader = Robolectric.buildActivity(ReaderActivity.class,
                new Intent().putExtra(ReaderActivity.KEY_BOOK_SOURCE_PATH, summary)).setup();
        waitFor(() -> inflated.contains(R.layout.fragment_reader_page));
        shadowOf(reader.get()).clickMenuItem(R.id.itemConfig);
        AppHarness.idle();
        // The reader is taken through to destroy so that teardown work runs before the collected
        // errors are checked.
        reader.pause().stop().destroy();
        // The default handler is restored before asserting, so a failure here does not leave the
        // collecting handler installed.
        RxJavaPlugins.reset();
        assertEquals("errors", new ArrayList<Throwable>(), errors);

        Set<String> missing = new TreeSet<>();
        // The directory depends on the working directory, so "../src/main/res/layout" is tried
        // first and "src/main/res/layout" is the fallback.
        File dir = new File("../src/main/res/layout");
        for (String file : (dir.exists() ? dir : new File("src/main/res/layout")).list()) {
            // The name is cut at the first dot, and the matching R.layout field is looked up by
            // reflection; a file with no such field makes getField throw, which fails the test.
            String name = file.substring(0, file.indexOf('.'));
            if (!inflated.contains(R.layout.class.getField(name).getInt(null))) missing.add(name);
        }
        // TreeSet keeps the missing names sorted in the failure message.
        assertEquals("layouts never inflated", new TreeSet<String>(), missing);
        System.out.println("LayoutsTest took " + (System.currentTimeMillis() - start) + " ms");
    }

    /** Lets the screen load, then turns each pager and tab row in it to every page. */
    private static void settle(View root) throws InterruptedException {
        // Ten rounds of 20 ms of real sleep and 50 ms of looper time let background threads post
        // their results and the main looper run them.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        turnPages(root);
    }

    /**
     * Walks the tree recursively. A shown TabLayout has its tabs selected from last to first; a
     * shown ViewPager with an adapter is moved to each page without animation; any other ViewGroup
     * has its children visited. Views inside a handled TabLayout or ViewPager are not visited.
     */
    private static void turnPages(View root) {
        if (root instanceof TabLayout && root.isShown()) {
            for (int i = ((TabLayout) root).getTabCount() - 1; i >= 0; i--) ((TabLayout) root).getTabAt(i).select();
            AppHarness.idle();
        } else if (root instanceof ViewPager && root.isShown() && ((ViewPager) root).getAdapter() != null) {
            for (int i = 0; i < ((ViewPager) root).getAdapter().getCount(); i++) ((ViewPager) root).setCurrentItem(i, false);
            AppHarness.idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) turnPages(((ViewGroup) root).getChildAt(i));
        }
    }
}
