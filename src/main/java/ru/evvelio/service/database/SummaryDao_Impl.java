/*
 * Gives a Room database typed read and write access to two tables: summary_table, which holds one
 * row per summary, and summary_status_table, which holds per-summary reading state keyed by the
 * same id. Writes go through adapters and shared statements built once in the constructor. Each
 * write runs synchronously on the calling thread inside its own transaction. Reads bind their
 * arguments when the method is called, then return an RxJava Single that runs the query and maps
 * every cursor row into an entity only when subscribed. List, object and status fields of a
 * summary pass through one ListTypeConverter, which turns them to text on the way in and back into
 * objects on the way out.
 */
package ru.evvelio.service.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evvelio.service.model.SummaryEntity;
import ru.evvelio.service.model.SummaryStatusEntity;

/**
 * Implements the SummaryDao contract against one RoomDatabase. Every field is final and set once,
 * so one instance can serve many callers; the database itself serialises the transactions that the
 * write methods open.
 */
@SuppressWarnings("unchecked")
public final class SummaryDao_Impl implements SummaryDao {
  /**
   * The database that every statement, transaction and cursor in this class runs against. The
   * adapters built in the constructor are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes SummaryStatusEntity rows with INSERT OR REPLACE, so a second insert with an existing
   * key replaces the earlier status row rather than failing.
   */
  private final EntityInsertionAdapter<SummaryStatusEntity> __insertionAdapterOfSummaryStatusEntity;

  /**
   * Writes SummaryEntity rows with INSERT OR REPLACE. add and addAll both use it, for one entity
   * or for a list.
   */
  private final EntityInsertionAdapter<SummaryEntity> __insertionAdapterOfSummaryEntity;

  /**
   * Deletes a summary row matched only by its id. Every other field of the entity passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SummaryEntity> __deletionAdapterOfSummaryEntity;

  /**
   * Rewrites every column of the summary row whose id matches the entity's id. update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<SummaryEntity> __updateAdapterOfSummaryEntity;

  /**
   * Compiled once and reused. It clears both download flags on every status row at the same time.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllDownloaded;

  /**
   * Reusable statement that empties summary_table. Status rows are left in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that empties summary_status_table. Summary rows are left in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatus;

  /**
   * Turns the list, audio, testing and status values of a summary to and from text. The same
   * instance serves the insert and update binders and every read mapper, so the text one side
   * writes is the text the other side parses.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  /**
   * Builds every write helper once, bound to the given database. Each adapter pairs an SQL string
   * with a bind method, and the placeholder numbers in the bind method must follow the column
   * order in the SQL exactly; a column added to one side only would shift every later value into
   * the wrong column.
   */
  public SummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummaryStatusEntity = new EntityInsertionAdapter<SummaryStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in this column order. The bind method below fills 1 to 7 with the
        // status fields and 8 with the id, which comes last.
        return "INSERT OR REPLACE INTO `summary_status_table` (`is_read`,`is_favorite`,`is_text_downloaded`,`is_audio_downloaded`,`progress_reading`,`progress_audio`,`test_result`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryStatusEntity value) {
        // SQLite has no boolean type, so each flag is stored as the integer 1 for true and 0 for
        // false. The read mappers further down turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTextDownloaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAudioDownloaded() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        // Reading progress is bound as an integer and audio progress as a long. getStatusById
        // reads them back with getInt and getLong in the same way.
        stmt.bindLong(5, value.getProgressReading());
        stmt.bindLong(6, value.getProgressAudioMs());
        // Text fields are bound as SQL NULL when they are null, because bindString would not
        // accept a null value. The same null check recurs for every nullable column in this class.
        if (value.getTestResult() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTestResult());
        }
        // The id is bound last, in slot 8, to match its position at the end of the column list. A
        // null id is stored as NULL, and no id == ? lookup can match that value.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__insertionAdapterOfSummaryEntity = new EntityInsertionAdapter<SummaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders. Plain strings are bound directly; audio, themes, similarSummaries,
        // attributes, testing and status are first turned into text by the converter. The id is
        // bound last.
        return "INSERT OR REPLACE INTO `summary_table` (`title`,`descriptionString`,`coverMain`,`audio`,`authors`,`themes`,`similarSummaries`,`sponsor`,`attributes`,`testing`,`status`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryEntity value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescriptionString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescriptionString());
        }
        if (value.getCoverMain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverMain());
        }
        // Audio is not a plain column value, so the converter flattens it to a string first. A
        // null result from the converter is stored as NULL, and the reading code hands that NULL
        // back to fromStringToAudio.
        final String _tmp;
        _tmp = __listTypeConverter.fromAudioToString(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getAuthors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthors());
        }
        final String _tmp_1;
        // Themes and attributes both go through fromIntList. The stored text is what the LIKE
        // filters in getByCategory and getByCategoryAttribute later match against.
        _tmp_1 = __listTypeConverter.fromIntList(value.getThemes());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // Similar summaries are a string list, so they use fromStringList rather than the
        // integer-list form used for themes.
        _tmp_2 = __listTypeConverter.fromStringList(value.getSimilarSummaries());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getSponsor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSponsor());
        }
        final String _tmp_3;
        _tmp_3 = __listTypeConverter.fromIntList(value.getAttributes());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        // The testing and status objects each have their own converter method, and the read
        // mappers reverse them with fromStringToTesting and fromStringToStatus.
        _tmp_4 = __listTypeConverter.fromTestingToString(value.getTesting());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __listTypeConverter.fromStatusToString(value.getStatus());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // The id fills slot 12, the last column. INSERT OR REPLACE checks this value when deciding
        // whether an existing row is replaced.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__deletionAdapterOfSummaryEntity = new EntityDeletionOrUpdateAdapter<SummaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is needed to find the row. With a null id the comparison id = NULL is never
        // true, so nothing is deleted.
        return "DELETE FROM `summary_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSummaryEntity = new EntityDeletionOrUpdateAdapter<SummaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 12 set every column and slot 13 picks the row. OR REPLACE means that if the
        // new values break a uniqueness constraint, SQLite deletes the conflicting rows instead of
        // aborting the update.
        return "UPDATE OR REPLACE `summary_table` SET `title` = ?,`descriptionString` = ?,`coverMain` = ?,`audio` = ?,`authors` = ?,`themes` = ?,`similarSummaries` = ?,`sponsor` = ?,`attributes` = ?,`testing` = ?,`status` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryEntity value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescriptionString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescriptionString());
        }
        if (value.getCoverMain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverMain());
        }
        final String _tmp;
        _tmp = __listTypeConverter.fromAudioToString(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getAuthors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthors());
        }
        final String _tmp_1;
        _tmp_1 = __listTypeConverter.fromIntList(value.getThemes());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __listTypeConverter.fromStringList(value.getSimilarSummaries());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getSponsor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSponsor());
        }
        final String _tmp_3;
        _tmp_3 = __listTypeConverter.fromIntList(value.getAttributes());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __listTypeConverter.fromTestingToString(value.getTesting());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __listTypeConverter.fromStatusToString(value.getStatus());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // Slot 12 sets the id column and slot 13 selects the row, both from the same getId value.
        // An update therefore never changes a row's id. With a null id, WHERE id = NULL matches
        // nothing and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfResetAllDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every status row has both flags cleared. Read, favourite,
        // progress and test result columns are left unchanged.
        final String _query = "UPDATE summary_status_table SET is_audio_downloaded = 0, is_text_downloaded = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every summary row at once. The status table is separate, and deleteAllStatus
        // must be called as well to clear it.
        final String _query = "DELETE FROM summary_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every status row. Summaries stay, but the joined queries such as getAllRead then
        // return nothing until status rows are written again.
        final String _query = "DELETE FROM summary_status_table";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one status row and returns the row id that SQLite reports for it. The call
   * blocks the calling thread until the transaction ends.
   */
  @Override
  public long insertSummaryStatus(final SummaryStatusEntity status) {
    // Room guard that throws if the call is made from inside a coroutine-based transaction, where
    // a blocking transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity through the adapter's bind method, runs the INSERT OR
      // REPLACE and returns the new row id.
      long _result = __insertionAdapterOfSummaryStatusEntity.insertAndReturnId(status);
      // Marks the transaction as committed before returning. If the insert throws, this line is
      // skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure. Without setTransactionSuccessful having run,
      // endTransaction discards the changes.
      __db.endTransaction();
    }
  }

  /**
   * Batch form of the method above. All rows go in under one transaction, so an exception on any
   * row rolls back the whole list. The returned ids follow the order of the input list.
   */
  @Override
  public List<Long> insertSummaryStatus(final List<SummaryStatusEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSummaryStatusEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one summary. It returns nothing, so callers that need the row id must
   * query for it.
   */
  @Override
  public void add(final SummaryEntity book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds every column of the summary through the insertion adapter. Converter output is
      // stored as text.
      __insertionAdapterOfSummaryEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every summary in the list within one transaction, so either all rows land or none do.
   * An empty list commits an empty transaction.
   */
  @Override
  public void addAll(final List<SummaryEntity> book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummaryEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the summary row with the entity's id. Its status row in summary_status_table is not
   * touched.
   */
  @Override
  public void delete(final SummaryEntity book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; the count of affected rows it returns is not
      // passed back to the caller.
      __deletionAdapterOfSummaryEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces all stored fields of the matching summary with the entity's values. A null field
   * overwrites the stored value with NULL; it is not kept as it was.
   */
  @Override
  public void update(final SummaryEntity book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, the update changes zero rows and nothing is inserted.
      __updateAdapterOfSummaryEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the text and audio download flags on all status rows in one transaction.
   */
  @Override
  public void resetAllDownloaded() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after it ends. Releasing
    // it lets later calls reuse the compiled statement instead of preparing it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllDownloaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the shared statement goes back
      // for reuse even when the update throws.
      __preparedStmtOfResetAllDownloaded.release(_stmt);
    }
  }

  /**
   * Same acquire, execute, release order as resetAllDownloaded, applied to summary_table.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same pattern again for summary_status_table. Calling it and then deleteAll clears both tables.
   */
  @Override
  public void deleteAllStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatus.release(_stmt);
    }
  }

  /**
   * Every summary, sorted by title in ascending order. An empty table gives an empty list rather
   * than an error.
   */
  @Override
  public Single<List<SummaryEntity>> getAll() {
    final String _sql = "SELECT * FROM summary_table ORDER BY title ASC";
    // Room takes the query object from a shared pool. The 0 says there are no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs yet. RxRoom wraps the callable in a Single, and the query runs on the
    // subscriber's thread each time the Single is subscribed.
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        // The false flag makes DBUtil skip copying the cursor into memory, so rows are read
        // straight from the database cursor. The null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, which shows a schema mismatch at
          // once.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Initial capacity is the cursor's row count, so adding one item per row does not make
          // the list grow.
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // SummaryEntity takes the id in its constructor and every other field through setters.
            // The id is therefore read first for each row.
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            // Each converter call reverses the one used when writing. A NULL column arrives here
            // as a null string, and the converter decides what that becomes.
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          // The rows come back in the ORDER BY title order given by the query. The list is built
          // fresh on each subscription.
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a converter or a column lookup
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected. That allows one
      // Single to be subscribed many times, each time reusing the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries whose stored themes text matches a LIKE pattern, sorted by title.
   */
  @Override
  public Single<List<SummaryEntity>> getByCategory(final String category) {
    // The caller's string is used as the whole LIKE pattern, so any wildcards must already be in
    // it. Without % the value must match the entire stored text (ASCII letters compared
    // case-insensitively). With %5%, any themes text containing 5 matches, including text that
    // contains 15 or 50.
    final String _sql = "SELECT * FROM summary_table WHERE themes LIKE (?) ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, not at subscription. A null category binds NULL, and themes LIKE
    // NULL is never true, so the list comes back empty.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The row mapping below is the same as in getAll; only the WHERE clause differs.
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on two LIKE patterns at once. A row must match both the themes pattern and the
   * attributes pattern.
   */
  @Override
  public Single<List<SummaryEntity>> getByCategoryAttribute(final String category, final String attribute) {
    // Both patterns follow the same rules as in getByCategory: wildcards come from the caller, and
    // a NULL on either side removes every row.
    final String _sql = "SELECT * FROM summary_table WHERE themes LIKE (?) AND attributes LIKE (?) ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The second placeholder takes the attribute pattern. The order of the placeholders in the SQL
    // fixes which argument goes into which slot.
    _argIndex = 2;
    if (attribute == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attribute);
    }
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one summary by exact id. The Single fails instead of emitting when no row matches,
   * because a Single cannot emit null.
   */
  @Override
  public Single<SummaryEntity> getById(final String id) {
    // The == operator in SQLite means the same as =. A null id binds NULL, so no row matches and
    // the Single fails with EmptyResultSetException.
    final String _sql = "SELECT * FROM summary_table WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the Single is returned. Later subscriptions reuse the same id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<SummaryEntity>() {
      @Override
      public SummaryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SummaryEntity _result;
          // Only the first row is mapped. If the same id were stored on several rows, the others
          // would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _result.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _result.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _result.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _result.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _result.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _result.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _result.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _result.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _result.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
          } else {
            // The empty case is kept as null here so that the check below can raise a single error
            // path.
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, and its message includes the SQL
          // text. Subscribers receive it through onError.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches every summary whose id is in the list, with no ORDER BY, so the rows come back in
   * whatever order SQLite returns them.
   */
  @Override
  public Single<List<SummaryEntity>> getById(final List<String> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM summary_table WHERE id IN(");
    final int _inputSize = idList.size();
    // Writes one ? per element, separated by commas. For the ids a, b, c the SQL becomes SELECT *
    // FROM summary_table WHERE id IN(?,?,?) with a, b and c bound to slots 1 to 3. An empty list
    // gives IN(), which SQLite treats as matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per id. Very long lists can go past SQLite's limit on bound parameters, and
    // then the query fails.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Slots are filled in list order, starting at 1. Duplicate ids in the list still return each
    // matching row only once, and null elements match nothing.
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs at subscription. Unlike the single-id form, missing ids are simply absent
    // from the list and raise no error.
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The loop variable is _item_1 because _item is already used by the binding loop above
          // in the same method.
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1 = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item_1.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item_1.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item_1.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item_1.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item_1.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item_1.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item_1.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item_1.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item_1.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item_1.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries whose status row has is_read set to 1, sorted by title. A summary without a status
   * row never appears, because the join is an inner join.
   */
  @Override
  public Single<List<SummaryEntity>> getAllRead() {
    // SELECT * over the join returns the columns of both tables, including two named id. Only the
    // summary columns are mapped; the status columns are read past.
    final String _sql = "SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.is_read = 1 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Both lookups ask for the name id. The join condition makes the two id columns equal on
          // every row, so whichever column the lookup finds holds the summary's id.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            // The id read here goes into the SummaryEntity constructor. Because both id columns
            // are equal under the join, the mapped entity keeps its own id.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            // The entity is built from the summary columns only. Read state is filtered by the
            // query, not copied into the result.
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the status row for one id. The Single fails when no status row exists, so callers that
   * need a default must handle that error.
   */
  @Override
  public Single<SummaryStatusEntity> getStatusById(final String id) {
    // A null id binds NULL and matches nothing, which leads to the EmptyResultSetException below.
    final String _sql = "SELECT * FROM summary_status_table WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<SummaryStatusEntity>() {
      @Override
      public SummaryStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsTextDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_downloaded");
          final int _cursorIndexOfIsAudioDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio_downloaded");
          final int _cursorIndexOfProgressReading = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_reading");
          final int _cursorIndexOfProgressAudioMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_audio");
          final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_result");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SummaryStatusEntity _result;
          // Only the first matching row is mapped, as in getById.
          if(_cursor.moveToFirst()) {
            final SummaryStatusEntity _tmp;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _tmp = new SummaryStatusEntity(_tmpId);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            // The flag is true for any non-zero integer, so it also reads values other than 1 as
            // true, not only the 1 written by the adapter.
            _tmpIsRead = _tmp_1 != 0;
            _tmp.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            _tmp.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsTextDownloaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTextDownloaded);
            _tmpIsTextDownloaded = _tmp_3 != 0;
            _tmp.setTextDownloaded(_tmpIsTextDownloaded);
            final boolean _tmpIsAudioDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAudioDownloaded);
            _tmpIsAudioDownloaded = _tmp_4 != 0;
            _tmp.setAudioDownloaded(_tmpIsAudioDownloaded);
            final int _tmpProgressReading;
            _tmpProgressReading = _cursor.getInt(_cursorIndexOfProgressReading);
            _tmp.setProgressReading(_tmpProgressReading);
            final long _tmpProgressAudioMs;
            // Read as a long so that it matches the long bound on insert; progress_reading is read
            // as an int.
            _tmpProgressAudioMs = _cursor.getLong(_cursorIndexOfProgressAudioMs);
            _tmp.setProgressAudioMs(_tmpProgressAudioMs);
            final String _tmpTestResult;
            _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
            _tmp.setTestResult(_tmpTestResult);
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row is turned into EmptyResultSetException rather than a null emission.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Batch status lookup. It builds an IN list with one placeholder per id, in the same way as the
   * list form of getById.
   */
  @Override
  public Single<List<SummaryStatusEntity>> getStatusById(final List<String> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM summary_status_table WHERE id IN(");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Nulls bind NULL and match nothing. Ids that have no status row are simply missing from the
    // result.
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<SummaryStatusEntity>>() {
      @Override
      public List<SummaryStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsTextDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_downloaded");
          final int _cursorIndexOfIsAudioDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio_downloaded");
          final int _cursorIndexOfProgressReading = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_reading");
          final int _cursorIndexOfProgressAudioMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_audio");
          final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_result");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The result size follows the rows found, not the input list. For three ids with one
          // missing, the list holds two items.
          final List<SummaryStatusEntity> _result = new ArrayList<SummaryStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryStatusEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1 = new SummaryStatusEntity(_tmpId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item_1.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item_1.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsTextDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextDownloaded);
            _tmpIsTextDownloaded = _tmp_2 != 0;
            _item_1.setTextDownloaded(_tmpIsTextDownloaded);
            final boolean _tmpIsAudioDownloaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAudioDownloaded);
            _tmpIsAudioDownloaded = _tmp_3 != 0;
            _item_1.setAudioDownloaded(_tmpIsAudioDownloaded);
            final int _tmpProgressReading;
            _tmpProgressReading = _cursor.getInt(_cursorIndexOfProgressReading);
            _item_1.setProgressReading(_tmpProgressReading);
            final long _tmpProgressAudioMs;
            _tmpProgressAudioMs = _cursor.getLong(_cursorIndexOfProgressAudioMs);
            _item_1.setProgressAudioMs(_tmpProgressAudioMs);
            final String _tmpTestResult;
            _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
            _item_1.setTestResult(_tmpTestResult);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every status row, in no defined order, because the query has no ORDER BY. An empty table gives
   * an empty list.
   */
  @Override
  public Single<List<SummaryStatusEntity>> getAllStatus() {
    final String _sql = "SELECT * FROM summary_status_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryStatusEntity>>() {
      @Override
      public List<SummaryStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsTextDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_downloaded");
          final int _cursorIndexOfIsAudioDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio_downloaded");
          final int _cursorIndexOfProgressReading = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_reading");
          final int _cursorIndexOfProgressAudioMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_audio");
          final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_result");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Same status mapping as getStatusById, repeated for every row instead of only the
          // first.
          final List<SummaryStatusEntity> _result = new ArrayList<SummaryStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryStatusEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new SummaryStatusEntity(_tmpId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsTextDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextDownloaded);
            _tmpIsTextDownloaded = _tmp_2 != 0;
            _item.setTextDownloaded(_tmpIsTextDownloaded);
            final boolean _tmpIsAudioDownloaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAudioDownloaded);
            _tmpIsAudioDownloaded = _tmp_3 != 0;
            _item.setAudioDownloaded(_tmpIsAudioDownloaded);
            final int _tmpProgressReading;
            _tmpProgressReading = _cursor.getInt(_cursorIndexOfProgressReading);
            _item.setProgressReading(_tmpProgressReading);
            final long _tmpProgressAudioMs;
            _tmpProgressAudioMs = _cursor.getLong(_cursorIndexOfProgressAudioMs);
            _item.setProgressAudioMs(_tmpProgressAudioMs);
            final String _tmpTestResult;
            _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
            _item.setTestResult(_tmpTestResult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries whose joined status row has test_result above 0, sorted by title. A NULL test_result
   * never passes the comparison.
   */
  @Override
  public Single<List<SummaryEntity>> getAllTestFinished() {
    // test_result is written with bindString, and how SQLite compares it with 0 depends on the
    // column's type affinity in the table.
    final String _sql = "SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.test_result > 0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries flagged as favourite in their status row, sorted by title. The flag must equal
   * exactly 1; other non-zero values do not match here, even though the status mappers read them
   * as true.
   */
  @Override
  public Single<List<SummaryEntity>> getAllFavorite() {
    // The filter is on summary_status_table.is_favorite. Summaries that have no status row are
    // dropped by the inner join.
    final String _sql = "SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.is_favorite = 1 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries with reading progress above 0, sorted by title. Progress 0 and NULL progress are
   * both excluded.
   */
  @Override
  public Single<List<SummaryEntity>> getAllReading() {
    // The join and mapping are the same as in getAllRead; only the WHERE condition differs. The
    // double space in the SQL has no effect on the query.
    final String _sql = "SELECT * FROM summary_table  INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.progress_reading > 0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Summaries whose stored audio progress is above 0, sorted by title. This is the column that the
   * status adapter fills from getProgressAudioMs.
   */
  @Override
  public Single<List<SummaryEntity>> getAllListening() {
    // Filters on progress_audio through the same inner join. Summaries without a status row never
    // appear.
    final String _sql = "SELECT * FROM summary_table  INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.progress_audio > 0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SummaryEntity>>() {
      @Override
      public List<SummaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescriptionString = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionString");
          final int _cursorIndexOfCoverMain = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMain");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfSimilarSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "similarSummaries");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "testing");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SummaryEntity> _result = new ArrayList<SummaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item = new SummaryEntity(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescriptionString;
            _tmpDescriptionString = _cursor.getString(_cursorIndexOfDescriptionString);
            _item.setDescriptionString(_tmpDescriptionString);
            final String _tmpCoverMain;
            _tmpCoverMain = _cursor.getString(_cursorIndexOfCoverMain);
            _item.setCoverMain(_tmpCoverMain);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(__listTypeConverter.fromStringToAudio(_tmp));
            final String _tmpAuthors;
            _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(_tmpAuthors);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfThemes);
            _item.setThemes(__listTypeConverter.toIntList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSimilarSummaries);
            _item.setSimilarSummaries(__listTypeConverter.toStringList(_tmp_2));
            final String _tmpSponsor;
            _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
            _item.setSponsor(_tmpSponsor);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            _item.setAttributes(__listTypeConverter.toIntList(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTesting);
            _item.setTesting(__listTypeConverter.fromStringToTesting(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(__listTypeConverter.fromStringToStatus(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room's pool when the callable is collected, so it is
        // not reused while a subscription still holds the callable.
        _statement.release();
      }
    });
  }
}
