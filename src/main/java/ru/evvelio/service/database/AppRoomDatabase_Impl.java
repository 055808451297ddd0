/*
 * Builds the SQLite open helper for AppRoomDatabase and wires Room's life-cycle hooks: table
 * creation, dropping, open and migrate callbacks. It also sets up change tracking for the four
 * tables and provides lazily built, shared DAO instances. Room calls createOpenHelper and
 * createInvalidationTracker while setting the database up. onOpen then stores the opened database
 * and starts the tracker before any user callbacks run. clearAllTables and the DAO getters work on
 * that opened database.
 */
package ru.evvelio.service.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.Set;

/**
 * The database behind AppRoomDatabase, in Room's generated form: it creates the four tables the
 * DAO implementations query (the summary tables exactly as MIGRATION_3_7 creates them) and hands
 * out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // volatile lets the unlocked null check in booksDao see a DAO fully built by another thread.
  // Without it, a thread could read a partly constructed object.
  private volatile BooksDao _booksDao;

  private volatile SummaryDao _summaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7 is passed to the delegate. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create the tables, migrate or open as is. The two
    // hash strings passed after the delegate are checked against room_master_table on open, and a
    // mismatch there makes Room fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds a table without erroring. It
        // will not, however, alter an existing table whose columns differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `books_table` (`id` INTEGER NOT NULL, `category` TEXT, `categoryName` TEXT, `title` TEXT NOT NULL, `longtitle` TEXT, `titleEng` TEXT, `author` TEXT NOT NULL, `intro` TEXT, `image` TEXT, `imageSmall` TEXT NOT NULL, `audio` TEXT, `duration` TEXT, `video` TEXT, `url` TEXT, `graph` TEXT, `epub` TEXT, `test` INTEGER, `amazon` TEXT, `readMore` TEXT, `filters` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `read_progress` INTEGER NOT NULL, `listen_progress` INTEGER NOT NULL, `isDeleteText` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `books_status_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_text_downloaded` INTEGER NOT NULL, `is_audio_downloaded` INTEGER NOT NULL, `read_progress` INTEGER NOT NULL, `listen_progress` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `summary_table` (`title` TEXT, `descriptionString` TEXT, `coverMain` TEXT, `audio` TEXT, `authors` TEXT, `themes` TEXT, `similarSummaries` TEXT, `sponsor` TEXT, `attributes` TEXT, `testing` TEXT, `status` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `summary_status_table` (`is_read` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_text_downloaded` INTEGER NOT NULL, `is_audio_downloaded` INTEGER NOT NULL, `progress_reading` INTEGER NOT NULL, `progress_audio` INTEGER NOT NULL, `test_result` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so creating again just rewrites the
        // stored identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b1c5d0a6e2f47a89c1d2e3f4a5b6c7d')");
      }

      // This drops the four data tables but leaves room_master_table. The next createAllTables
      // therefore overwrites its row rather than adding one.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `books_table`");
        _db.execSQL("DROP TABLE IF EXISTS `books_status_table`");
        _db.execSQL("DROP TABLE IF EXISTS `summary_table`");
        _db.execSQL("DROP TABLE IF EXISTS `summary_status_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // User callbacks run only after createAllTables has made the tables, and in the order they
        // were registered. A null list means no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set, and the invalidation tracker started, before user onOpen callbacks. A
        // callback that queries through a DAO therefore finds an open database and working change
        // tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room's FTS sync triggers are dropped before any migration step runs. None of the four
      // tables created here is declared as FTS, and onPostMigrate has nothing to put back.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3b1c5d0a6e2f47a89c1d2e3f4a5b6c7d", "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b");
    // The file name comes from Room's configuration. With SupportSQLiteOpenHelper a null name
    // gives an in-memory database. The factory in the configuration decides which SQLite helper is
    // actually built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. Only the four named tables
    // are watched. A table left off this list would not notify observers when its rows change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "books_table","books_status_table","summary_table","summary_status_table");
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none of the deletes is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `books_table`");
      _db.execSQL("DELETE FROM `books_status_table`");
      _db.execSQL("DELETE FROM `summary_table`");
      _db.execSQL("DELETE FROM `summary_status_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after the transaction ends, even when a delete failed. A full WAL
      // checkpoint is run and its cursor closed, and then the file is vacuumed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction leaves it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BooksDao booksDao() {
    // Double-checked locking: the fast path returns without locking once the DAO exists. The
    // second check inside synchronized makes sure only one BooksDao_Impl is ever built per
    // database object, even when threads race here.
    if (_booksDao != null) {
      return _booksDao;
    } else {
      synchronized(this) {
        if(_booksDao == null) {
          _booksDao = new BooksDao_Impl(this);
        }
        return _booksDao;
      }
    }
  }

  @Override
  public SummaryDao summaryDao() {
    // This works like booksDao. Every caller on this database object receives the same
    // SummaryDao_Impl, created on first use.
    if (_summaryDao != null) {
      return _summaryDao;
    } else {
      synchronized(this) {
        if(_summaryDao == null) {
          _summaryDao = new SummaryDao_Impl(this);
        }
        return _summaryDao;
      }
    }
  }
}
