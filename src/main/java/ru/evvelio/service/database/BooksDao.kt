/*
 * Declares the Room queries for books and their status rows. Reads come back as RxJava Singles,
 * and writes are plain calls that run on the calling thread. Book rows and status rows are written
 * separately, through add/addAll and insertBookStatus. The reading, favorite, read and listening
 * lists inner-join each book to its status row, so a book with no status row appears in none of
 * them. Every insert uses REPLACE, so re-adding an existing book or status overwrites it.
 */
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

    /**
     * Emits an empty list, not an error, when the table has no rows.
     */
    @Query("SELECT * FROM books")
    fun getAll(): Single<List<BookEntity>>

    /**
     * Books with reading started and not finished by their status rows, sorted by title.
     */
    @Query("SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.read_progress != 0 AND books_status_table.is_read = 0 ORDER BY title ASC")
    fun getAllReading(): Single<List<BookEntity>>

    /**
     * Room fails this Single with an error when no row has this id, because a Single cannot emit
     * nothing.
     */
    @Query("SELECT * FROM books WHERE bookId = :id ")
    fun getById(id: Int): Single<BookEntity>

    /**
     * Room binds one parameter per element of idList. Ids with no row add nothing, and the result
     * order is not tied to the order of idList.
     */
    @Query("SELECT * FROM books WHERE bookId IN (:idList)")
    fun getById(idList: List<Int>): Single<List<BookEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(book: List<BookEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(book: BookEntity)

    @Update
    fun update(book: BookEntity)

    @Delete
    fun delete(book: BookEntity)

    /**
     * Removes book rows only; status rows stay until deleteAllStatus is called.
     */
    @Query("DELETE FROM books")
    fun deleteAll()

    /**
     * Clears both download flags on every row in one statement and deletes nothing.
     */
    @Query("UPDATE books SET  isDownloaded = 0, isDownloading = 0")
    fun resetAllDownloaded()

    /**
     * Returns the SQLite row id of the written status row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookStatus(status: BookStatusEntity): Long

    /**
     * Returns one row id per entity, in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookStatus(entity: List<BookStatusEntity>): List<Long>

    @Query("SELECT * FROM books_status WHERE bookId = :id LIMIT 1")
    fun getStatusById(id: Int): Single<BookStatusEntity>

    @Query("SELECT * FROM books_status")
    fun getAllStatus(): Single<List<BookStatusEntity>>

    /**
     * Only is_favorite = 1 counts, whatever the reading or listening progress.
     */
    @Query("SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.is_favorite = 1 ORDER BY title ASC")
    fun getAllFavorite(): Single<List<BookEntity>>

    @Query("SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.is_read = 1 ORDER BY title ASC")
    fun getAllRead(): Single<List<BookEntity>>

    /**
     * Independent of is_read. For example, a book with read_progress 0, listen_progress 120 and
     * is_read 1 shows up here and in getAllRead, but not in getAllReading.
     */
    @Query("SELECT books_table.*, books_status_table.is_read, books_status_table.is_favorite, books_status_table.read_progress, books_status_table.listen_progress FROM books_table INNER JOIN books_status_table ON books_status_table.book_id == books_table.id WHERE books_status_table.listen_progress != 0 ORDER BY title ASC")
    fun getAllListening(): Single<List<BookEntity>>

    /**
     * Plain integer equality on the category column.
     */
    @Query("SELECT * FROM books WHERE category = :category ")
    fun getByCategory(category: Int): Single<List<BookEntity>>

    /**
     * Removes every status row, leaving the book rows in place.
     */
    @Query("DELETE  FROM books_status")
    fun deleteAllStatus()

}
