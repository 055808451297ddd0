/*
 * Converts list and object fields to single text columns and back for Room. String and Int lists
 * are joined with a fixed two-character separator and split on it again. EpubEntity, AudioEntity,
 * SummaryStatusEntity and TestingEntity are written as JSON by a fresh Gson that keeps null
 * fields. Every writer maps null to an empty string, and each reader turns that empty string into
 * an empty list or, through Gson, into null.
 */
package ru.evvelio.service.database

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import ru.evvelio.service.model.AudioEntity
import ru.evvelio.service.model.EpubEntity
import ru.evvelio.service.model.SummaryStatusEntity
import ru.evvelio.service.model.TestingEntity

class ListTypeConverter {

    @TypeConverter
    fun fromStringList(list: List<String>?): String {
        if (list == null) {
            return ""
        }
        // An element that itself contains the separator comes back as several elements. For
        // example, "a" + separator + "b" stored alone reads back as "a" and "b".
        return TextUtils.join("‚‚", list)
    }

    @TypeConverter
    fun toStringList(serialized: String): List<String> {
        // TextUtils.split treats the separator as a regular expression and returns an empty array
        // for empty text. So a column written for a null list reads back as an empty list, not
        // null.
        val strings = TextUtils.split(serialized, "‚‚")
        // Copies into an ArrayList so the caller gets a mutable list.
        val list = ArrayList<String>()
        for (str in strings) {
            list.add(str)
        }
        return list
    }

    @TypeConverter
    fun fromIntList(list: List<Int>?): String {
        if (list == null) {
            return ""
        }
        // Each Int is written by its toString, so [3, 14] becomes "3", the separator, then "14".
        return TextUtils.join("‚‚", list)
    }

    @TypeConverter
    fun toIntList(serialized: String): List<Int> {
        val strings = TextUtils.split(serialized, "‚‚")
        val integers = ArrayList<Int>()
        for (str in strings) {
            // Throws NumberFormatException for any piece that is not a plain integer. An empty
            // column yields no pieces and so an empty list.
            integers.add(str.toInt())
        }
        return integers
    }

    @TypeConverter
    fun fromEpubToString(epub: EpubEntity?): String {
        // A new Gson is built on every call. serializeNulls writes null fields as JSON null, so
        // the stored JSON names every field.
        val gson = GsonBuilder()
                .serializeNulls()
                .create()
        return if (epub == null) {
            ""
        } else {
            gson.toJson(epub)
        }
    }

    @TypeConverter
    fun fromStringToEpub(serialized: String?): EpubEntity? {
        // An empty column, written for a null EpubEntity, still goes to Gson, which returns null
        // for empty input. Only an SQL NULL takes the else branch.
        return if (serialized != null) {
            GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(serialized, EpubEntity::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromAudioToString(audio: AudioEntity?): String {
        val gson = GsonBuilder()
                .serializeNulls()
                .create()
        return if (audio == null) {
            ""
        } else {
            gson.toJson(audio)
        }
    }

    @TypeConverter
    fun fromStringToAudio(serialized: String?): AudioEntity? {
        // Same path as fromStringToEpub: empty text gives null through Gson, and a JSON object
        // gives an AudioEntity.
        return if (serialized != null) {
            GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(serialized, AudioEntity::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromStatusToString(status: SummaryStatusEntity?): String {
        val gson = GsonBuilder()
                .serializeNulls()
                .create()
        return if (status == null) {
            ""
        } else {
            // The status column of the summary table holds this compact JSON, which
            // SummaryDao.getAllTestFinished matches by substring.
            gson.toJson(status)
        }
    }

    @TypeConverter
    fun fromStringToStatus(serialized: String?): SummaryStatusEntity? {
        return if (serialized != null) {
            GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(serialized, SummaryStatusEntity::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromTestingToString(testing: TestingEntity?): String {
        val gson = GsonBuilder()
                .serializeNulls()
                .create()
        return if (testing == null) {
            ""
        } else {
            gson.toJson(testing)
        }
    }

    @TypeConverter
    fun fromStringToTesting(serialized: String?): TestingEntity? {
        // Same path as the other readers: empty text or SQL NULL both end as null.
        return if (serialized != null) {
            GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(serialized, TestingEntity::class.java)
        } else {
            null
        }
    }

}
