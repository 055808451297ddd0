// Stand-in for FolioReader's SearchActivity (the e-book reader libraries are not served): a query field and
// a result list (built in code: the stand-ins have no resources). The query goes to the book's search URI on
// the local e-book server ("BUNDLE_SEARCH_URI", GET ?query=...), which finds it in the chapters' text; tapping
// a result finishes with ResultCode.ITEM_SELECTED and the extras "EXTRA_SEARCH_ITEM" (SearchItem),
// "DATA_BUNDLE" (the results, to show again when the bundle is passed back in) and "BUNDLE_SAVE_SEARCH_QUERY".
// Back finishes with RESULT_CANCELED.
package com.folioreader.ui.folio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.folioreader.model.search.SearchItem;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends Activity {
    public enum ResultCode {
        /**
         * Only ITEM_SELECTED, at RESULT_FIRST_USER, exists in this stub, unlike FolioReader, whose
         * ResultCode also has BACK_BUTTON_PRESSED.
         */
        ITEM_SELECTED(RESULT_FIRST_USER);

        public final int value;

        ResultCode(int value) {
            this.value = value;
        }
    }

    private static final String KEY_ITEMS = "SEARCH_ITEMS";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ArrayList<SearchItem> items = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;
    private EditText queryView;
    private TextView messageView;
    private Uri searchUri;
    private int searchNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchUri = getIntent().getParcelableExtra("BUNDLE_SEARCH_URI");
        queryView = new EditText(this);
        queryView.setId(android.R.id.edit);
        queryView.setSingleLine();
        queryView.setHint("Search in the book");
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryView.setOnEditorActionListener((view, actionId, event) -> {
            search();
            return true;
        });
        messageView = new TextView(this);
        messageView.setPadding(32, 32, 32, 32);
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setEmptyView(messageView);
        listView.setOnItemClickListener((parent, view, position, id) -> select(items.get(position)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(queryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);

        Bundle data = savedInstanceState != null ? savedInstanceState : getIntent().getBundleExtra("DATA_BUNDLE");
        CharSequence query = getIntent().getCharSequenceExtra("BUNDLE_SAVE_SEARCH_QUERY");
        if (savedInstanceState == null && query != null) queryView.setText(query);
        if (data != null) {
            data.setClassLoader(SearchItem.class.getClassLoader());
            List<SearchItem> saved = data.getParcelableArrayList(KEY_ITEMS);
            if (saved != null) show(saved);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_ITEMS, items);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }

    /** Asks the server for the query's occurrences off the main thread; only the latest search is shown. */
    private void search() {
        final String query = queryView.getText().toString();
        final int number = ++searchNumber;
        messageView.setText("Searching…");
        show(new ArrayList<>());
        executor.execute(() -> {
            List<SearchItem> found = new ArrayList<>();
            String message = "Nothing found";
            try {
                Uri uri = searchUri.buildUpon().appendQueryParameter("query", query).build();
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    found.addAll(Arrays.asList(new Gson().fromJson(reader, SearchItem[].class)));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                message = "Search failed: " + e;
            }
            final String shownMessage = message;
            runOnUiThread(() -> {
                if (number != searchNumber || isFinishing()) return;
                messageView.setText(shownMessage);
                show(found);
            });
        });
    }

    private void show(List<SearchItem> results) {
        items.clear();
        items.addAll(results);
        adapter.clear();
        for (SearchItem item : results) {
            SpannableStringBuilder label = new SpannableStringBuilder("…").append(item.textBefore);
            int start = label.length();
            label.append(item.matchQuery);
            label.setSpan(new StyleSpan(Typeface.BOLD), start, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            adapter.add(label.append(item.textAfter).append("…"));
        }
    }

    private void select(SearchItem item) {
        Bundle data = new Bundle();
        data.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(items));
        Intent result = new Intent()
                .putExtra("EXTRA_SEARCH_ITEM", item)
                .putExtra("DATA_BUNDLE", data)
                .putExtra("BUNDLE_SAVE_SEARCH_QUERY", queryView.getText().toString());
        setResult(ResultCode.ITEM_SELECTED.value, result);
        finish();
    }
}
