/*
 * Declares the Room queries for summaries, whose reading status is kept in two places. One is a
 * JSON status column on each summary row, turned into SummaryStatusEntity by ListTypeConverter.
 * The other is a separate status table, used by the joined reading, favorite, read and listening
 * lists and by insertSummaryStatus. Rows in the 'ЕЖЕГОДНИК' category are left out of getAll and
 * getAllTestFinished and survive deleteAll, while lookups by id or category still return them.
 */
package ru.evvelio.service.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.SummaryStatusEntity

@Dao
interface SummaryDao {

    @Query("SELECT * FROM summary WHERE category != 'ЕЖЕГОДНИК'")
    fun getAll(): Single<List<SummaryEntity>>

    /**
     * Joins each summary to its status-table row by id. A summary with no status row, or with
     * progress_reading 0, is left out.
     */
    @Query("SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.progress_reading > 0 ORDER BY title ASC")
    fun getAllReading(): Single<List<SummaryEntity>>

    /**
     * Matches the exact substring "testing":true inside the status JSON, which relies on Gson's
     * compact output with no space after the colon. A status holding "testing":false or no such
     * key does not match.
     */
    @Query("SELECT * FROM summary WHERE category != 'ЕЖЕГОДНИК' AND status LIKE '%\"testing\":true%'")
    fun getAllTestFinished(): Single<List<SummaryEntity>>

    /**
     * Reads only the status column, which the converter turns back into SummaryStatusEntity. A
     * Single emits no null, so a status that is missing or empty fails the call.
     */
    @Query("SELECT status FROM summary WHERE id = :id LIMIT 1")
    fun getStatusById(id: String): Single<SummaryStatusEntity>

    /**
     * Returns one status per matching summary, in an order not tied to idList. Unknown ids add
     * nothing, and an empty idList gives an empty list.
     */
    @Query("SELECT status FROM summary WHERE id IN (:idList)")
    fun getStatusById(idList: List<String>): Single<List<SummaryStatusEntity>>

    /**
     * Plain equality with no 'ЕЖЕГОДНИК' filter, so asking for that category returns those rows.
     */
    @Query("SELECT * FROM summary WHERE category = :category ")
    fun getByCategory(category: String): Single<List<SummaryEntity>>

    @Query("SELECT * FROM summary WHERE category = :category AND attribute = :attribute ")
    fun getByCategoryAttribute(category: String, attribute: String): Single<List<SummaryEntity>>

    /**
     * Room fails this Single with an error when no summary has this id.
     */
    @Query("SELECT * FROM summary WHERE id = :id ")
    fun getById(id: String): Single<SummaryEntity>

    @Query("SELECT * FROM summary WHERE id IN (:idList)")
    fun getById(idList: List<String>): Single<List<SummaryEntity>>

    /**
     * REPLACE overwrites a summary with the same key, including its status column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(book: List<SummaryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(book: SummaryEntity)

    @Update
    fun update(book: SummaryEntity)

    @Delete
    fun delete(book: SummaryEntity)

    /**
     * Keeps 'ЕЖЕГОДНИК' rows, so they survive a full refresh that deletes and re-adds the rest.
     */
    @Query("DELETE FROM summary WHERE category != 'ЕЖЕГОДНИК'")
    fun deleteAll()

    /**
     * Unlike deleteAll, this touches every row, including 'ЕЖЕГОДНИК' ones.
     */
    @Query("UPDATE summary SET  isDownloaded = 0, isDownloading = 0")
    fun resetAllDownloaded()

    /**
     * Writes to the separate status table, not to the status column of the summary row. No query
     * here copies one into the other.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSummaryStatus(status: SummaryStatusEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSummaryStatus(entity: List<SummaryStatusEntity>): List<Long>

    @Query("SELECT * FROM summary_status")
    fun getAllStatus(): Single<List<SummaryStatusEntity>>

    @Query("SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.is_favorite = 1 ORDER BY title ASC")
    fun getAllFavorite(): Single<List<SummaryEntity>>

    @Query("SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.is_read = 1 ORDER BY title ASC")
    fun getAllRead(): Single<List<SummaryEntity>>

    /**
     * Lists summaries whose status row has progress_audio above 0, whatever their reading
     * progress.
     */
    @Query("SELECT * FROM summary_table INNER JOIN summary_status_table ON summary_status_table.id == summary_table.id WHERE summary_status_table.progress_audio > 0 ORDER BY title ASC")
    fun getAllListening(): Single<List<SummaryEntity>>

    @Query("DELETE  FROM summary_status")
    fun deleteAllStatus()

}
