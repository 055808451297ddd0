/*
 * Declares the Room database over the book, book status, summary and summary status entities. It
 * applies ListTypeConverter to all of them and hands out the two DAOs, whose implementations Room
 * generates.
 */
package ru.evvelio.service.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.evvelio.service.model.BookEntity
import ru.evvelio.service.model.BookStatusEntity
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.SummaryStatusEntity

@Database(entities = [BookEntity::class, BookStatusEntity::class, SummaryEntity::class, SummaryStatusEntity::class],
        version = 7,
        exportSchema = false)
@TypeConverters(ListTypeConverter::class)
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun booksDao(): BooksDao
    abstract fun summaryDao(): SummaryDao

}
