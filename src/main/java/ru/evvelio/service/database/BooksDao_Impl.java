/*
 * Stores and loads book records and per-book status records in two SQLite tables, books_table and
 * books_status_table, through Room. The constructor builds one reusable statement object per kind
 * of write, each tied to the shared RoomDatabase. Every write method runs its statement inside its
 * own transaction, which is committed only if the statement returns. Read methods bind their
 * arguments when called and return an RxJava Single; the query runs on subscription, each cursor
 * row is copied into a new entity, and the cursor is closed. Booleans are stored as 1 or 0, and
 * the two list fields are stored as single strings produced by a ListTypeConverter.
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

import ru.evvelio.service.model.BookEntity;
import ru.evvelio.service.model.BookStatusEntity;

/**
 * Implements BooksDao over one RoomDatabase. Every field is final and set at construction, and no
 * query result is kept between calls, so each read sees the tables as they are when its Single is
 * subscribed. Writes and reads share no state except the database handle and the statement objects
 * built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class BooksDao_Impl implements BooksDao {
  /**
   * Handle used by every method: writes open and close their transactions through it, reads run
   * their cursors on it, and each adapter and shared statement below receives it in its
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writer for status rows with INSERT OR REPLACE, shared by both insertBookStatus overloads. Its
   * bind order must follow the column list in its query text.
   */
  private final EntityInsertionAdapter<BookStatusEntity> __insertionAdapterOfBookStatusEntity;

  /**
   * One converter serves both directions. fromStringList and fromIntList flatten readMore and
   * filters into strings when binding, and toStringList and toIntList rebuild them when reading. A
   * value written by the insert or update adapters is read back by the matching method of the same
   * instance.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  /**
   * Writer for whole book rows, used by add and addAll. It binds all 25 columns every time, so a
   * partial entity still overwrites the full row.
   */
  private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity;

  /**
   * Deletes a book using only its id. Every other field of the entity passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BookEntity> __deletionAdapterOfBookEntity;

  /**
   * Rewrites all 25 columns of the book row whose id matches the entity's id. Used by update.
   */
  private final EntityDeletionOrUpdateAdapter<BookEntity> __updateAdapterOfBookEntity;

  /**
   * Compiled once and reused by deleteAll. acquire hands out the compiled statement and release
   * gives it back, so the two calls must always be paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused statement behind deleteAllStatus. It follows the same acquire and release pairing as
   * the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatus;

  /**
   * Reused statement behind resetAllDownloaded. It is acquired and released around a transaction
   * in the same way as the two delete statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllDownloaded;

  /**
   * No SQL runs here. Each object only supplies its query text and, for the adapters, the code
   * that copies entity fields into numbered placeholders. The query text is used once a statement
   * is first needed.
   */
  public BooksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookStatusEntity = new EntityInsertionAdapter<BookStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the eight columns fixes placeholder positions 1 to 8, and bind below must
        // fill them in that order. nullif(?, 0) turns a status id of 0 into NULL, so the row does
        // not claim key 0 and the database assigns a new key instead. Any other id goes in as
        // given, and OR REPLACE removes an existing row that conflicts on a key. Example: statusId
        // 0 gives a fresh row, while statusId 7 replaces the row stored under 7.
        return "INSERT OR REPLACE INTO `books_status_table` (`id`,`book_id`,`is_read`,`is_favorite`,`is_text_downloaded`,`is_audio_downloaded`,`read_progress`,`listen_progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookStatusEntity value) {
        // Position 1 feeds the nullif above, so a statusId of 0 here means "create a new row"
        // rather than "row 0".
        stmt.bindLong(1, value.getStatusId());
        stmt.bindLong(2, value.getBookId());
        // Each flag is stored as 1 for true and 0 for false. The readers in this class turn any
        // nonzero value back into true, so a stored 2 would still read as true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTextDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAudioDownloaded() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        // Both progress values are bound exactly as the entity holds them, with no range check.
        // The listening and reading queries later compare them against 0.
        stmt.bindLong(7, value.getReadProgress());
        stmt.bindLong(8, value.getListenProgress());
      }
    };
    // Book rows come from this adapter for both add and addAll. Position 1 is the id with no
    // nullif, unlike the status insert.
    this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 25 columns and 25 placeholders, bound in the listed order. The id is bound as
        // is, so a book with id 0 is stored under key 0 rather than receiving a new key. With OR
        // REPLACE, an existing row with the same key is deleted and replaced in full. Fields that
        // are null on the entity therefore become NULL in the table rather than keeping their old
        // values.
        return "INSERT OR REPLACE INTO `books_table` (`id`,`category`,`categoryName`,`title`,`longtitle`,`titleEng`,`author`,`intro`,`image`,`imageSmall`,`audio`,`duration`,`video`,`url`,`graph`,`epub`,`test`,`amazon`,`readMore`,`filters`,`is_read`,`is_favorite`,`read_progress`,`listen_progress`,`isDeleteText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        // The book id is an int on the entity and is widened to long for the bind.
        stmt.bindLong(1, value.getId());
        // Each nullable String field takes one of two branches, because the platform's bindString
        // rejects a null argument. An absent value is written as SQL NULL, and the readers get it
        // back as null through getString.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLongtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongtitle());
        }
        if (value.getTitleEng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitleEng());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntro());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageSmall());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudio());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDuration());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideo());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getGraph() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGraph());
        }
        if (value.getEpub() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEpub());
        }
        // test is an Integer and is bound with bindLong only when present. A null leaves the
        // column NULL, and the readers check isNull so that it comes back as null rather than 0.
        if (value.getTest() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTest());
        }
        if (value.getAmazon() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAmazon());
        }
        // The converter turns readMore into one string. When the converter itself returns null,
        // the column gets SQL NULL, so both paths stay bindable. filters follows the same pattern
        // at position 20.
        final String _tmp = __listTypeConverter.fromStringList(value.getReadMore());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        // filters is a list of integers but is stored as text, because fromIntList returns a
        // String. Readers use toIntList on the same column to rebuild it.
        final String _tmp_1 = __listTypeConverter.fromIntList(value.getFilters());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        // Positions 21, 22 and 25 hold the book table's own is_read, is_favorite and isDeleteText
        // flags as 1 or 0. The join queries read the status table's flags instead.
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        // Positions 23 and 24 are the progress values stored on the book row itself. These are
        // separate from the ones in books_status_table.
        stmt.bindLong(23, value.getReadProgress());
        stmt.bindLong(24, value.getListenProgress());
        final int _tmp_4;
        _tmp_4 = value.isDeleteText() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
      }
    };
    this.__deletionAdapterOfBookEntity = new EntityDeletionOrUpdateAdapter<BookEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched. An id that is not in the table deletes nothing and raises no
        // error.
        return "DELETE FROM `books_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        // getId is the only field read from the entity. A BookEntity holding nothing but the right
        // id is enough to delete the row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBookEntity = new EntityDeletionOrUpdateAdapter<BookEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 26 placeholders: 25 SET values in the same order as the insert, then the WHERE
        // id at position 26. OR REPLACE means that if the new values break a uniqueness rule held
        // by some other row, that other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `books_table` SET `id` = ?,`category` = ?,`categoryName` = ?,`title` = ?,`longtitle` = ?,`titleEng` = ?,`author` = ?,`intro` = ?,`image` = ?,`imageSmall` = ?,`audio` = ?,`duration` = ?,`video` = ?,`url` = ?,`graph` = ?,`epub` = ?,`test` = ?,`amazon` = ?,`readMore` = ?,`filters` = ?,`is_read` = ?,`is_favorite` = ?,`read_progress` = ?,`listen_progress` = ?,`isDeleteText` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        // Positions 1 to 25 are filled exactly as in the insert adapter's bind. Adding a column
        // means changing both bind bodies and both query strings together, or the positions will
        // drift apart.
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLongtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongtitle());
        }
        if (value.getTitleEng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitleEng());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntro());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageSmall());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudio());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDuration());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideo());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getGraph() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGraph());
        }
        if (value.getEpub() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEpub());
        }
        if (value.getTest() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTest());
        }
        if (value.getAmazon() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAmazon());
        }
        // As in the insert, readMore and filters go through the shared converter, and a null
        // result is bound as SQL NULL.
        final String _tmp = __listTypeConverter.fromStringList(value.getReadMore());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = __listTypeConverter.fromIntList(value.getFilters());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        // Flags are again stored as 1 or 0, at the same positions 21, 22 and 25 that the insert
        // uses.
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        stmt.bindLong(23, value.getReadProgress());
        stmt.bindLong(24, value.getListenProgress());
        final int _tmp_4;
        _tmp_4 = value.isDeleteText() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        // Position 26 is the WHERE key and takes the same getId as position 1. The update
        // therefore rewrites the row in place and can never move a book to another id. A book
        // whose id is not yet in the table changes nothing.
        stmt.bindLong(26, value.getId());
      }
    };
    // Statement for deleteAll. The query text is returned each time createQuery is called, and the
    // compiled form is kept for reuse.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every book row. Status rows are not touched by this statement; deleteAllStatus
        // clears them separately, so the two tables can be emptied independently.
        final String _query = "DELETE FROM books_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every status row, whatever book it refers to. The book rows stay in books_table.
        final String _query = "DELETE FROM books_status_table";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, both download flags become 0 on every status row. The is_read,
        // is_favorite and progress columns keep their values.
        final String _query = "UPDATE books_status_table SET is_audio_downloaded = 0, is_text_downloaded = 0";
        return _query;
      }
    };
  }

  /**
   * Writes one status row and returns the row id the database gives it. With a status id of 0 this
   * is the new key chosen by the database.
   */
  @Override
  public long insertBookStatus(final BookStatusEntity status) {
    // Throws before any work if the thread is inside a suspending Room transaction. Such a
    // transaction cannot be joined by this blocking call.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns. If the insert throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the row just written. When the entity carried a
      // nonzero statusId, that is the row written under that key.
      final long _result = __insertionAdapterOfBookStatusEntity.insertAndReturnId(status);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a list of status rows and returns their row ids in list order, one per entity. Example:
   * three entities in gives three ids out, with the first id belonging to the first entity.
   */
  @Override
  public List<Long> insertBookStatus(final List<BookStatusEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction. If any element fails to bind or insert, no rows from
    // this call are kept and no list is returned.
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBookStatusEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one book. insert gives back no key, so a caller needing the stored id must already have
   * it on the entity.
   */
  @Override
  public void add(final BookEntity book) {
    __db.assertNotSuspendingTransaction();
    // The single insert is still wrapped in a transaction, so a failed bind leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a list of books in one transaction. Books sharing an id replace one another in list
   * order, so the last one with that id is the one kept.
   */
  @Override
  public void addAll(final List<BookEntity> book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same adapter inserts each element in turn. An empty list commits a transaction with no
      // writes.
      __insertionAdapterOfBookEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one book row by id. The matching status row, if any, stays in books_status_table.
   */
  @Override
  public void delete(final BookEntity book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that number is dropped here. Callers
      // cannot tell whether the book existed.
      __deletionAdapterOfBookEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row for the entity's id with every field of the entity. Nulls on the
   * entity clear the matching columns.
   */
  @Override
  public void update(final BookEntity book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here as well. Updating an id that is not stored
      // completes without error and changes nothing.
      __updateAdapterOfBookEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties books_table in one statement and leaves books_status_table alone.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in finally,
    // after endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, and that number is not passed on.
      // An empty table simply removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Empties books_status_table and leaves the book rows in place.
   */
  @Override
  public void deleteAllStatus() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, transaction and release order as deleteAll, against its own shared
    // statement.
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
   * Sets both download flags to 0 on every status row in one transaction. Rows created afterwards
   * are not affected.
   */
  @Override
  public void resetAllDownloaded() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so a failed update
    // does not keep it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllDownloaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllDownloaded.release(_stmt);
    }
  }

  /**
   * Returns every book row with the book table's own flag and progress values. The status table is
   * not consulted.
   */
  @Override
  public Single<List<BookEntity>> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite scans the table.
    final String _sql = "SELECT * FROM books_table";
    // The query object is taken from a pool with 0 arguments. It is handed back only in finalize
    // below, so the same Single can be subscribed more than once and each subscription runs the
    // query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the work until subscription. The Single emits one list and then
    // completes; it does not follow later changes to the table.
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // false means the cursor is used directly rather than copied first, and null means no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once before the loop. If a name is missing, the
          // lookup throws and the Single fails instead of emitting.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          // The list is presized from the cursor's row count, so it is filled without growing.
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          // The loop starts from before the first row. An empty table yields an empty list, not an
          // error.
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            // The id is read as an int, matching the int setter. A stored value outside the int
            // range would be truncated by getInt.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            // getString returns null for a NULL column, so every nullable text field comes back
            // exactly as it was bound.
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            // The isNull check is needed because getInt on a NULL column returns 0. Without it, a
            // missing test value could not be told apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            // The converter receives the raw column text, which may be null when the list was
            // stored as NULL.
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            // Any nonzero integer reads as true, matching the 1 or 0 written by the adapters.
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            // Each row becomes a fresh BookEntity, so entities in the list are never shared
            // between rows or between calls.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a lookup or a setter throws, so a failed mapping does
          // not leave it open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // finalize runs when the garbage collector reclaims this Callable. Until then the pooled
        // query object stays bound with this call's arguments.
        _statement.release();
      }
    });
  }

  /**
   * Returns the books whose category column equals the given number. The number is bound when the
   * method is called, not when the Single is subscribed.
   */
  @Override
  public Single<List<BookEntity>> getByCategory(final int category) {
    // In SQLite == is the same as =. There is no ORDER BY, so matching books come back in scan
    // order.
    final String _sql = "SELECT * FROM books_table WHERE category == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category argument is bound as an integer at position 1, the only placeholder in the
    // query.
    _statement.bindLong(_argIndex, category);
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // The bound query runs on each subscription. A category with no books gives an empty list
        // rather than an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          // The row-to-entity mapping below is the same as in getAll: flags and progress come from
          // the book table itself.
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            // A NULL test column becomes null here rather than 0.
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            _result.add(_item);
          }
          // Books are returned in scan order, one entity per matching row.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object, still carrying the bound category, is released only when this
        // Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the single book with the given id. If no row matches, the Single fails with
   * EmptyResultSetException instead of emitting null.
   */
  @Override
  public Single<BookEntity> getById(final int id) {
    // The query has no LIMIT, but only the first row is read below, so at most one book is
    // returned.
    final String _sql = "SELECT * FROM books_table WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once at call time. Every later subscription looks up the same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<BookEntity>() {
      @Override
      public BookEntity call() throws Exception {
        // The cursor is opened on subscription, so the book is read as stored at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          final BookEntity _result;
          // moveToFirst reads only the first row. When no row exists, _result stays null and the
          // check below turns that into an error.
          if(_cursor.moveToFirst()) {
            _result = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _result.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _result.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _result.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _result.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _result.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _result.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _result.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _result.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _result.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _result.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _result.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            // readMore is rebuilt from its stored text through the shared converter, as in the
            // list readers.
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _result.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _result.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            // Nonzero means true for is_read, as everywhere in this class.
            _tmpIsRead = _tmp_2 != 0;
            _result.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _result.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _result.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _result.setDeleteText(_tmpIsDeleteText);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error. The message carries
          // the SQL text with its placeholder, not the id that was searched for.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed before the exception reaches the subscriber, because the throw
          // sits inside the try.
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
   * Returns the books whose id appears in idList. The SQL is built to match the list length, so
   * each call can produce a different statement.
   */
  @Override
  public Single<List<BookEntity>> getById(final List<Integer> idList) {
    // The query text is assembled piece by piece because the number of placeholders depends on the
    // list. Only placeholders are inserted, never the ids themselves.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM books_table WHERE id IN(");
    // A null idList throws here, before any query is built.
    final int _inputSize = idList.size();
    // Appends as many comma-separated placeholders as there are ids. Example: ids [4, 9, 12] give
    // "SELECT * FROM books_table WHERE id IN(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, so the pooled query object has exactly one slot per
    // placeholder.
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions run from 1 upward in list order, matching the placeholders. For [4, 9, 12],
    // position 1 gets 4, position 2 gets 9 and position 3 gets 12.
    for (Integer _item : idList) {
      // A null element is bound as SQL NULL. In SQL, NULL is never equal to any id, so it matches
      // no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The ids were bound before this point, so later changes to idList do not change what the
    // query looks for.
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          // The list is presized from the number of matching rows. That can be smaller than
          // idList, because ids not in the table are simply missing and raise no error.
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          // Rows come back in SQLite's scan order, not in idList order. An id listed twice still
          // yields only one book, because IN tests membership.
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            _result.add(_item);
          }
          // The result may be empty and is never null. Unlike the single-id lookup, no
          // EmptyResultSetException is raised here.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object sized for this call's list once the Callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Looks up one status row by its book_id column. No row makes the Single fail with
   * EmptyResultSetException.
   */
  @Override
  public Single<BookStatusEntity> getStatusById(final int id) {
    // LIMIT 1 returns one row even if several status rows share a book_id. Without ORDER BY, which
    // of them is returned is up to SQLite.
    final String _sql = "SELECT * FROM books_status_table WHERE book_id == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The book id is bound as an integer at position 1 when the method is called.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<BookStatusEntity>() {
      @Override
      public BookStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The status table's key column is named id, and it is mapped onto statusId, not onto
          // the book id.
          final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsTextDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_downloaded");
          final int _cursorIndexOfIsAudioDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio_downloaded");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final BookStatusEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new BookStatusEntity();
            final int _tmpStatusId;
            // statusId is read as an int, while book_id below is read as a long, matching the two
            // setters.
            _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
            _result.setStatusId(_tmpStatusId);
            final long _tmpBookId;
            _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
            _result.setBookId(_tmpBookId);
            final boolean _tmpRead;
            final int _tmp;
            // Each flag integer is turned back into a boolean by comparing it with 0. A row
            // written through the status insert therefore reads back with the same flags.
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpRead = _tmp != 0;
            _result.setRead(_tmpRead);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpFavorite = _tmp_1 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpTextDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextDownloaded);
            _tmpTextDownloaded = _tmp_2 != 0;
            _result.setTextDownloaded(_tmpTextDownloaded);
            final boolean _tmpAudioDownloaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAudioDownloaded);
            _tmpAudioDownloaded = _tmp_3 != 0;
            _result.setAudioDownloaded(_tmpAudioDownloaded);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _result.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            // Progress values come back as stored, with no clamping.
            _result.setListenProgress(_tmpListenProgress);
          } else {
            _result = null;
          }
          if (_result == null) {
            // The error message carries the SQL text rather than the book id that was asked for.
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
   * Returns every status row in scan order. An empty table gives an empty list.
   */
  @Override
  public Single<List<BookStatusEntity>> getAllStatus() {
    // Status rows are read on their own. No check is made that a matching book exists.
    final String _sql = "SELECT * FROM books_status_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookStatusEntity>>() {
      @Override
      public List<BookStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsTextDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_downloaded");
          final int _cursorIndexOfIsAudioDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio_downloaded");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          // The list is presized from the number of status rows.
          final List<BookStatusEntity> _result = new ArrayList<BookStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookStatusEntity _item;
            // A fresh BookStatusEntity is built for every row, with all eight columns copied in.
            _item = new BookStatusEntity();
            final int _tmpStatusId;
            _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
            _item.setStatusId(_tmpStatusId);
            final long _tmpBookId;
            _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
            _item.setBookId(_tmpBookId);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpRead = _tmp != 0;
            _item.setRead(_tmpRead);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpTextDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextDownloaded);
            _tmpTextDownloaded = _tmp_2 != 0;
            _item.setTextDownloaded(_tmpTextDownloaded);
            final boolean _tmpAudioDownloaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAudioDownloaded);
            _tmpAudioDownloaded = _tmp_3 != 0;
            _item.setAudioDownloaded(_tmpAudioDownloaded);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            _result.add(_item);
          }
          // Every status row appears once; rows are not grouped or de-duplicated by book_id.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object, which has no arguments, to the pool when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns only books that have a status row whose book_id matches the book id and whose is_read
   * flag is 1, sorted by title. Books without such a status row are left out by the inner join.
   */
  @Override
  public Single<List<BookEntity>> getAllRead() {
    // A book that has two status rows with is_read = 1 appears twice, once per joined row. ORDER
    // BY title applies to the book's title, since only books_table has that column. SQLite sorts
    // NULL titles first in ascending order.
    final String _sql = "SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.is_read = 1 ORDER BY title ASC";
    // The query has no placeholders, so the pooled query object is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The join brings the book's columns, then the status row's is_read, is_favorite,
          // read_progress and listen_progress, whose names the book's columns repeat. Each name
          // lookup here returns a single position, the status row's for those four.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          // Looking up a name a second time on the same cursor returns the same position as the
          // first lookup. The _1 and Is-prefixed positions therefore equal the ones found above
          // for the same names.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            // Because the WHERE clause keeps only rows with is_read = 1, every book returned here
            // is marked as read.
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            // The select list includes only one id column, the book's, so the id set here is the
            // book id.
            _item.setId(_cursor.getInt(_cursorIndexOfId_1));
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
            _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress_1));
            _item.setListenProgress(_cursor.getInt(_cursorIndexOfListenProgress_1));
            _result.add(_item);
          }
          // The list follows the ORDER BY title of the query, so callers get books in title order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object, which has no arguments, when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the books that have a status row with is_favorite = 1, joined and sorted by title in
   * the same way as getAllRead. Books with no status row are never included.
   */
  @Override
  public Single<List<BookEntity>> getAllFavorite() {
    // The inner join drops books without a matching status row. A book with several favorite
    // status rows appears once for each of them.
    final String _sql = "SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.is_favorite = 1 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // The query runs on subscription, so favorites changed after this method was called but
        // before subscription are reflected.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          // These flag and progress positions come from the same joined columns as in getAllRead.
          // The values mapped below are therefore the status row's rather than the book row's.
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            // Because the WHERE clause keeps only rows with is_favorite = 1, every book returned
            // here has favorite set to true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            // The book id is written again from the only id column in the select list, so it stays
            // the book's id.
            _item.setId(_cursor.getInt(_cursorIndexOfId_1));
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
            _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress_1));
            _item.setListenProgress(_cursor.getInt(_cursorIndexOfListenProgress_1));
            _result.add(_item);
          }
          // Books come back in ascending title order, with NULL titles first.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to the pool only when the Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the books whose status row has any nonzero listen_progress, sorted by title. is_read
   * is not checked, so finished books that have listening progress are included too.
   */
  @Override
  public Single<List<BookEntity>> getAllListening() {
    // != 0 keeps negative values as well as positive ones. Example: a listen_progress of 0 leaves
    // the book out, while 120 or -1 brings it in.
    final String _sql = "SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.listen_progress != 0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // The join and filter are evaluated when the Single is subscribed, not when this method is
        // called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          // isDeleteText has no counterpart in the status table, so its value comes from the book
          // row.
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            // listen_progress is read from the joined status column, and the WHERE clause
            // guarantees it is nonzero here.
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            _item.setId(_cursor.getInt(_cursorIndexOfId_1));
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
            _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress_1));
            _item.setListenProgress(_cursor.getInt(_cursorIndexOfListenProgress_1));
            _result.add(_item);
          }
          // The list follows the query's title order, and a book can appear once per matching
          // status row.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object, which has no arguments, is released when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns books that have been started but not finished: their status row has a nonzero
   * read_progress and is_read = 0. The result is sorted by title.
   */
  @Override
  public Single<List<BookEntity>> getAllReading() {
    // Example: read_progress 35 with is_read 0 is included. read_progress 35 with is_read 1 is
    // left out here and shows up in getAllRead instead. read_progress 0 is left out whatever the
    // flag.
    final String _sql = "SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.read_progress != 0 AND books_status_table.is_read = 0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // The cursor is opened when the Single is subscribed, so progress saved before
        // subscription is taken into account.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLongtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitle");
          final int _cursorIndexOfTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEng");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "graph");
          final int _cursorIndexOfEpub = CursorUtil.getColumnIndexOrThrow(_cursor, "epub");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "amazon");
          final int _cursorIndexOfReadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "readMore");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          // isDeleteText exists only in books_table, so this position always refers to the book
          // row.
          final int _cursorIndexOfIsDeleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleteText");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfReadProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfListenProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_progress");
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLongtitle;
            _tmpLongtitle = _cursor.getString(_cursorIndexOfLongtitle);
            _item.setLongtitle(_tmpLongtitle);
            final String _tmpTitleEng;
            _tmpTitleEng = _cursor.getString(_cursorIndexOfTitleEng);
            _item.setTitleEng(_tmpTitleEng);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageSmall;
            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            _item.setImageSmall(_tmpImageSmall);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.setAudio(_tmpAudio);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGraph;
            _tmpGraph = _cursor.getString(_cursorIndexOfGraph);
            _item.setGraph(_tmpGraph);
            final String _tmpEpub;
            _tmpEpub = _cursor.getString(_cursorIndexOfEpub);
            _item.setEpub(_tmpEpub);
            final Integer _tmpTest;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getInt(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            final String _tmpAmazon;
            _tmpAmazon = _cursor.getString(_cursorIndexOfAmazon);
            _item.setAmazon(_tmpAmazon);
            final List<String> _tmpReadMore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadMore);
            _tmpReadMore = __listTypeConverter.toStringList(_tmp);
            _item.setReadMore(_tmpReadMore);
            final List<Integer> _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __listTypeConverter.toIntList(_tmp_1);
            _item.setFilters(_tmpFilters);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            // Because the WHERE clause requires is_read = 0, every book returned here has read set
            // to false.
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final int _tmpReadProgress;
            // read_progress comes from the joined status column, and the WHERE clause guarantees
            // it is nonzero.
            _tmpReadProgress = _cursor.getInt(_cursorIndexOfReadProgress);
            _item.setReadProgress(_tmpReadProgress);
            final int _tmpListenProgress;
            _tmpListenProgress = _cursor.getInt(_cursorIndexOfListenProgress);
            _item.setListenProgress(_tmpListenProgress);
            final boolean _tmpIsDeleteText;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleteText);
            _tmpIsDeleteText = _tmp_4 != 0;
            _item.setDeleteText(_tmpIsDeleteText);
            // The id written here is the book id, the only id column in the select list.
            _item.setId(_cursor.getInt(_cursorIndexOfId_1));
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
            _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress_1));
            _item.setListenProgress(_cursor.getInt(_cursorIndexOfListenProgress_1));
            _result.add(_item);
          }
          // The list is ordered by title, with NULL titles first, as in the other join queries.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object when this Callable is collected; until then it stays
        // reserved for this Single.
        _statement.release();
      }
    });
  }
}
