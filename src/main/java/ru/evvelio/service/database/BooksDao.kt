package ru.evvelio.service.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.evvelio.service.model.BookEntity
import ru.evvelio.service.model.BookStatusEntity

@Dao
interface BooksDao {

    @Query("SELECT * FROM books")
    fun getAll(): Single<List<BookEntity>>

    /**
     * Returns at most one row, and with no ORDER BY which row comes back is not fixed.
     */
    @Query("SELECT * FROM books LIMIT 1")
    fun getAllReading(): Single<List<BookEntity>>

    @Query("SELECT * FROM books WHERE bookId = :id ")
    fun getById(id: Int): Single<BookEntity>

    @Query("SELECT * FROM books WHERE bookId IN (:idList)")
    fun getById(idList: List<Int>): Single<List<BookEntity>>

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so the whole row
     * is overwritten, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(book: List<BookEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(book: BookEntity)

    /**
     * Matches on the primary key; if no row has it, nothing changes.
     */
    @Update
    fun update(book: BookEntity)

    @Delete
    fun delete(book: BookEntity)

    @Query("DELETE FROM books")
    fun deleteAll()

    /**
     * Clears both flags on every book at once, whatever its current state.
     */
    @Query("UPDATE books SET  isDownloaded = 0, isDownloading = 0")
    fun resetAllDownloaded()

    /**
     * Returns the SQLite rowid of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookStatus(bookId: BookStatusEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookStatus(entity: List<BookStatusEntity>): List<Long>

    /**
     * LIMIT 1 keeps this a single result even if several status rows share the bookId.
     */
    @Query("SELECT * FROM books_status WHERE bookId = :id LIMIT 1")
    fun getStatusById(id: Int): Single<BookStatusEntity>

    @Query("SELECT * FROM books_status")
    fun getAllStatus(): Single<List<BookStatusEntity>>

    @Query("SELECT * FROM books_status WHERE isFavorite = 1")
    fun getAllFavorite(): Single<List<BookEntity>>

    @Query("SELECT * FROM books_status WHERE isRead = 1")
    fun getAllRead(): Single<List<BookEntity>>

    @Query("SELECT * FROM books_status WHERE isListening = 1")
    fun getAllListening(): Single<List<BookEntity>>

    @Query("SELECT * FROM books WHERE category = :category ")
    fun getByCategory(category: Int): Single<List<BookEntity>>

    @Query("DELETE  FROM books_status")
    fun deleteAllStatus()

}
