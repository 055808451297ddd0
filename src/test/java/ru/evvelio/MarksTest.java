/*
 * Tests marking summaries as favourite or read, reminders, and the reading-now, read and
 * favourites lists, checking both the stub server's records and the rows shown. Row actions are
 * sent straight to a row's menu consumer as RoboMenuItems, while the card's floating buttons are
 * clicked. Reminders are followed by running the JobScheduler's pending jobs through WorkManager's
 * SystemJobService and then reading the posted notifications. Two tests skip the UI: one runs
 * NotifyWork against the injected summary lookup pipe, the other queries BooksDao directly. The
 * @After method clears the shared server's down flag.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;
import static ru.evvelio.ProfileTest.openProfile;
import static ru.evvelio.ProfileTest.signIn;
import static ru.evvelio.ProfileTest.text;
import static ru.evvelio.SummaryTestsTest.tapRow;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerInitializer;
import io.janet.ActionPipe;
import io.janet.ActionState;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import androidx.work.impl.background.systemjob.SystemJobService;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.service.command.GetSummaryByIdCommand;
import ru.evvelio.service.command.LoginOldUserCommand;
import ru.evvelio.service.database.BooksDao;
import ru.evvelio.service.model.BookEntity;
import ru.evvelio.service.model.BookStatusEntity;
import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.service.workers.NotifyWork;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.controllers.TestResultController;
import ru.evvelio.ui.controllers.TestingResultListController;
import ru.evvelio.ui.view.LibraryListItemView;

/** J11 marks and reminders, J16 reading now, J17 read and favourites lists. */
@RunWith(RobolectricTestRunner.class)
public class MarksTest {
    /**
     * server() is shared, so a down flag left set by one test would break the ones after it.
     */
    @After
    public void serverUp() {
        server().down = false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The shown list row of the summary with this title, or null. */
    private static LibraryListItemView row(MainActivity activity, String title) {
        // Climbs from the text view through its parents until it reaches a LibraryListItemView;
        // the result is null when the title is not shown or not inside such a row.
        View v = withText(activity, title);
        while (v != null && !(v instanceof LibraryListItemView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return (LibraryListItemView) v;
    }

    /** Picks an item of the row's menu, which its popup hands on so. */
    private static void rowMenu(MainActivity activity, String title, int item) throws Exception {
        waitFor(() -> row(activity, title) != null);
        LibraryListItemView row = row(activity, title);
        // The consumer gets the chosen item id and the row's own summary, exactly what a pick in
        // the popup would pass.
        row.getMenuItemConsumer().accept(new RoboMenuItem(item), row.getSummary());
    }

    /** Picks the category in the drawer once the server's categories are in it. */
    private static void openCategory(MainActivity activity, int id) {
        Menu drawer = activity.getNavigationView().getMenu();
        // Category items appear in the drawer only after the server's categories load, hence the
        // wait before the pick.
        waitFor(() -> drawer.findItem(id) != null);
        drawer.performIdentifierAction(id, 0);
    }

    /** Picks "in 10 seconds" in the reminder dialog and confirms it. */
    private static void remindIn10Seconds(MainActivity activity) {
        waitFor(() -> view(activity, R.id.list_choice) != null);
        ((ListView) view(activity, R.id.list_choice)).performItemClick(null, 4, 4);
        view(activity, R.id.ok).performClick();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the title of each attached child; a null list yields an empty list, so the helper
        // works as a waitFor condition before the list exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        return titles;
    }

    @Test
    public void marksFromRowAndCardReachServerAndEachReminderNotifiesItsOwnSummary() throws Exception {
        Robolectric.setupContentProvider(WorkManagerInitializer.class); // as the device does when the app starts
        MainActivity activity = signIn("marks@example.com");
        openCategory(activity, 3);
        String kahneman = "Думай медленно… решай быстро";
        // On the first row: favourite, then read, then a reminder, each waiting for its icon
        // before the next menu pick.
        rowMenu(activity, kahneman, R.id.set_favorite);
        waitFor(() -> row(activity, kahneman).findViewById(R.id.ic_favourite).isShown());
        rowMenu(activity, kahneman, R.id.mark_as_read);
        waitFor(() -> row(activity, kahneman).findViewById(R.id.action_overlay).isShown());
        rowMenu(activity, kahneman, R.id.set_remind);
        remindIn10Seconds(activity);

        tapRow(activity, "Сила привычки");
        waitFor(() -> view(activity, R.id.fab3) != null && view(activity, R.id.fab3).isShown());
        // On the card, fab3 marks the summary favourite, fab2 marks it read and fab1 asks for a
        // reminder, each confirmed by its toast.
        view(activity, R.id.fab3).performClick();
        waitFor(() -> "Добавлено в избранное".equals(ShadowToast.getTextOfLatestToast()));
        view(activity, R.id.fab2).performClick();
        waitFor(() -> "Отмечено как прочитанное".equals(ShadowToast.getTextOfLatestToast()));
        view(activity, R.id.fab1).performClick();
        remindIn10Seconds(activity);

        StubServer.User user = server().user("marks@example.com");
        // Set equality ignores order; ids 102 and 101 are the two summaries marked above.
        waitFor(() -> user.favourites.equals(Set.of("102", "101")) && user.complete.equals(Set.of("102", "101")));

        // The device's job scheduler runs each reminder's job once its delay has passed.
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        // Both reminders must leave one pending job each.
        waitFor(() -> scheduler.getAllPendingJobs().size() == 2);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // The delay must be over 9 s and at most 10 s, as "in 10 seconds" with a little time
            // passed. Each job is cancelled in the scheduler and then run by calling
            // SystemJobService.onStartJob with its id and extras.
            assertTrue(job.getMinLatencyMillis() > 9_000 && job.getMinLatencyMillis() <= 10_000);
            scheduler.cancel(job.getId());
            Robolectric.setupService(SystemJobService.class).onStartJob(new JobParameters(null, null, job.getId(),
                    job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
        }
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        Set<String> texts = new HashSet<>();
        Notification kahnemans = null;
        // Collects every notification text and keeps the one that ends with the first summary's
        // title, so its intent can be sent later.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            if (n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(kahneman)) kahnemans = n;
        }
        assertEquals(Set.of("Вы хотели прочесть: " + kahneman, "Вы хотели прочесть: Сила привычки"), texts);

        // Started activities are drained until one carries the start-screen extra; that intent is
        // delivered to the running activity through ProfileTest.started, which must then show the
        // card with that title.
        kahnemans.contentIntent.send();
        Intent opened;
        do opened = shadowOf(app()).getNextStartedActivity();
        while (!opened.hasExtra(MainActivity.Companion.getKEY_START_SCREEN()));
        ProfileTest.started.newIntent(opened);
        waitFor(() -> view(activity, R.id.text_book_title) != null && kahneman.equals(text(activity, R.id.text_book_title)));
    }

    @Test
    public void readingNowListsWhatIsReadInTextAndListenedInAudio() {
        StubServer.User user = server().addUser("Читатель", "reading@example.com", "secret1");
        // Text progress on 102 and audio progress on 101 must put each summary in its own list:
        // 102 in the text list, 101 in the audio list.
        user.textProgress.put("102", 40L);
        user.audioProgress.put("101", 60_000L);
        MainActivity activity = signIn("reading@example.com");
        view(activity, R.id.action_reading).performClick();
        waitFor(() -> titles(view(activity, R.id.epub_list)).equals(List.of("Думай медленно… решай быстро")));
        waitFor(() -> titles(view(activity, R.id.audio_files_list)).equals(List.of("Сила привычки")));
    }

    @Test
    public void readAndFavouriteListsShowTheMarksAndUnmarkingRemovesTheRow() throws Exception {
        MainActivity activity = signIn("lists@example.com");
        openCategory(activity, 1);
        rowMenu(activity, "От нуля к единице", R.id.set_favorite);
        rowMenu(activity, "Бизнес с нуля", R.id.set_favorite);
        waitFor(() -> row(activity, "Бизнес с нуля").findViewById(R.id.ic_favourite).isShown());
        rowMenu(activity, "Бизнес с нуля", R.id.mark_as_read);
        StubServer.User user = server().user("lists@example.com");
        // Ids 103 and 104 belong to the two business titles; only 104 was marked read.
        waitFor(() -> user.favourites.equals(Set.of("103", "104")) && user.complete.equals(Set.of("104")));

        openProfile(activity);
        // Opens the favourites list from the profile.
        view(activity, R.id.ic_favourite).performClick();
        waitFor(() -> row(activity, "От нуля к единице") != null && row(activity, "Бизнес с нуля") != null);
        server().down = true; // a change that fails is logged and the list keeps working
        rowMenu(activity, "Бизнес с нуля", R.id.set_favorite);
        // The failure must reach the log under tag "TAG" with this prefix, and the list must still
        // respond afterwards.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("set favorite error")));
        server().down = false;
        rowMenu(activity, "От нуля к единице", R.id.set_favorite);
        // Unmarking a favourite in the favourites list removes its row and, on the server, leaves
        // only 104.
        waitFor(() -> row(activity, "От нуля к единице") == null);
        waitFor(() -> user.favourites.equals(Set.of("104")));

        // Back on the profile, the read list opens, and unmarking its only entry must empty the
        // server's completed set.
        activity.onBackPressed();
        waitFor(() -> view(activity, R.id.ic_text_read) != null);
        view(activity, R.id.ic_text_read).performClick();
        rowMenu(activity, "Бизнес с нуля", R.id.mark_as_read);
        waitFor(() -> row(activity, "Бизнес с нуля") == null);
        waitFor(() -> user.complete.isEmpty());
    }

    @Test
    public void reminderWhoseSummaryIsNotFoundPostsNothingWhenTheSummaryIsFoundLater() {
        // Both controllers serve only as injection targets: one supplies the summary lookup pipe,
        // the other the summary store.
        TestResultController pipes = new TestResultController(new Bundle());
        TestingResultListController dao = new TestingResultListController();
        ((EvvelioApplication) app()).component.inject(pipes);
        ((EvvelioApplication) app()).component.inject(dao);
        ActionPipe<GetSummaryByIdCommand> lookups = pipes.getSummaryByIdCommand;
        AtomicBoolean failed = new AtomicBoolean(), found = new AtomicBoolean();
        // compareAndSet(false, ...) changes the flag only while it is false, so it stays true once
        // a FAIL state has been seen.
        lookups.observe().subscribe(state -> failed.compareAndSet(false, state.getStatus() == ActionState.Status.FAIL));

        // Runs the reminder's work as WorkManager does (WorkManager is set up once a process, by the test above).
        new NotifyWork(app(), new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString(NotifyWork.KEY_SUMMARY_ID, "101")
                .build(), List.of(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        waitFor(failed::get); // not stored yet, as before the summaries come
        lookups.observeSuccess().subscribe(command -> found.set(true)); // after the work's own observer
        SummaryEntity summary = new SummaryEntity("101");
        summary.setTitle("Сила привычки");
        Completable.fromAction(() -> dao.summaryDao.add(summary)).subscribeOn(Schedulers.io()).blockingAwait();
        // With the summary now stored, the lookup succeeds; no notification may be posted, so the
        // work must not act on this later success.
        lookups.send(new GetSummaryByIdCommand("101"));
        waitFor(found::get);
        assertTrue(shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    /**
     * Runs the query on the io scheduler and keeps only the book ids, in the order the query
     * returns them.
     */
    private static List<Integer> ids(BooksDao books, Function<BooksDao, Single<List<BookEntity>>> query) {
        return query.apply(books).subscribeOn(Schedulers.io()).blockingGet().stream().map(BookEntity::getId).collect(Collectors.toList());
    }

    @Test
    public void oldBooksListsPairEachStatusRowWithItsBook() {
        LoginOldUserCommand holder = new LoginOldUserCommand();
        ((EvvelioApplication) app()).component.inject(holder);
        BooksDao books = holder.booksDao;
        List<BookStatusEntity> statuses = new ArrayList<>();
        // Book 7 has read progress 40 and listen progress 60000; book 9 is read and favourite.
        // Each book is stored before its status row is kept.
        for (int id : new int[] {7, 9}) {
            BookEntity book = new BookEntity();
            book.setId(id);
            book.setTitle("Книга " + id);
            BookStatusEntity status = new BookStatusEntity(); // status id 0: the database picks the row's key
            status.setBookId(id);
            status.setRead(id == 9);
            status.setFavorite(id == 9);
            status.setReadProgress(id == 7 ? 40 : 0);
            status.setListenProgress(id == 7 ? 60_000 : 0);
            Completable.fromAction(() -> books.add(book)).subscribeOn(Schedulers.io()).blockingAwait();
            statuses.add(status);
        }
        // All status rows are inserted in one call, after both books exist.
        Completable.fromAction(() -> books.insertBookStatus(statuses)).subscribeOn(Schedulers.io()).blockingAwait();

        // Each query must return only the book whose status matches it, and getStatusById(7) must
        // return book 7's status row with its read progress.
        assertEquals(List.of(9), ids(books, BooksDao::getAllRead));
        assertEquals(List.of(9), ids(books, BooksDao::getAllFavorite));
        assertEquals(List.of(7), ids(books, BooksDao::getAllReading));
        assertEquals(List.of(7), ids(books, BooksDao::getAllListening));
        assertEquals("Книга 7", books.getAllReading().subscribeOn(Schedulers.io()).blockingGet().get(0).getTitle());
        assertEquals(40, books.getStatusById(7).subscribeOn(Schedulers.io()).blockingGet().getReadProgress());
    }
}
