package ru.evvelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.stub.server.StubServer;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.ReaderActivity;
import ru.evvelio.ui.view.ReaderWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Test
    public void explore() {
        StubServer.User u = server().addUser("Ann", "reader1@example.com", "secret1");
        u.purchases.add(new StubServer.Purchase("t-reader1", "o", "1month", System.currentTimeMillis()));
        MainActivity main = launch().get();
        waitFor(() -> view(main, R.id.btn_enter) != null);
        ((EditText) view(main, R.id.input_email)).setText("reader1@example.com");
        ((EditText) view(main, R.id.input_password)).setText("secret1");
        view(main, R.id.btn_enter).performClick();
        waitFor(() -> view(main, R.id.bottom_navigation) != null);
        Intent intent = new Intent(main, ReaderActivity.class).putExtra("key_book_source_path", new SummaryEntity("101"));
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        waitFor(() -> {
            ReaderWebView w = view(reader, R.id.reader_web_view);
            return w != null && shadowOf(w).getLastLoadDataWithBaseURL() != null;
        });
        ReaderWebView w = view(reader, R.id.reader_web_view);
        System.out.println("LOADED " + shadowOf(w).getLastLoadDataWithBaseURL().data);
        assertTrue(true);
    }
}
