/*
 * Wraps one SharedPreferences in RxSharedPreferences so callers get typed Preference handles by
 * key, with Gson-based converters for objects, lists and maps. Primitive getters pass straight
 * through to the library. Object getters build their converter from the runtime class of the
 * default value, and Predicate pairs a key with that default so getObject and contains agree on
 * the key. The companion holds the key names and Predicate instances shared across the program.
 * All handles and clear() act on the same SharedPreferences, so a write through one handle is seen
 * by any other handle on that key.
 */
package ru.evvelio.service.util

import android.content.SharedPreferences
import android.text.TextUtils
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.evvelio.service.model.PushNotificationSettingsEntity
import ru.evvelio.service.model.ReaderConfig
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.SubscriptionEntityOld
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.model.UserInfoEntity
import ru.evvelio.service.model.UserProgressDataEntity

class RxPreferences(private val preferences: SharedPreferences, private val gson: Gson) {

    /**
     * Created once per wrapper, so every getter below returns handles backed by this same
     * instance.
     */
    private val rxSharedPreferences = RxSharedPreferences.create(preferences)

    fun getBoolean(key: String): Preference<Boolean> = rxSharedPreferences.getBoolean(key)
    fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> = rxSharedPreferences.getBoolean(key, defaultValue)

    /**
     * Parameters come in (key, class, default) order and are reordered for the library, which
     * takes the default before the class.
     */
    fun <T : Enum<T>> getEnum(key: String, enumClass: Class<T>, defaultValue: T): Preference<T> = rxSharedPreferences.getEnum(key, defaultValue, enumClass)

    fun getFloat(key: String): Preference<Float> = rxSharedPreferences.getFloat(key)
    fun getFloat(key: String, defaultValue: Float): Preference<Float> = rxSharedPreferences.getFloat(key, defaultValue)

    fun getInteger(key: String): Preference<Int> = rxSharedPreferences.getInteger(key)
    fun getInteger(key: String, defaultValue: Int): Preference<Int> = rxSharedPreferences.getInteger(key, defaultValue)

    fun getLong(key: String): Preference<Long> = rxSharedPreferences.getLong(key)
    fun getLong(key: String, defaultValue: Long): Preference<Long> = rxSharedPreferences.getLong(key, defaultValue)

    /**
     * Gson reads the stored value back as the runtime class of defaultValue, so the default fixes
     * the type. A subclass instance makes every read produce that subclass, and generic parameters
     * of T are not kept. When the key is absent, the handle yields defaultValue.
     */
    fun <T : Any> getObject(key: String, defaultValue: T): Preference<T> {
        return rxSharedPreferences.getObject(key, defaultValue, GsonPreferenceAdapter(gson, defaultValue::class.java))
    }

    /**
     * Takes key and default from a shared Predicate, so reads and contains checks use the same
     * key.
     */
    fun <T : Any> getObject(predicate: Predicate<T>): Preference<T> {
        return rxSharedPreferences.getObject(predicate.key, predicate.defaultValue, GsonPreferenceAdapter(gson, predicate.defaultValue::class.java))
    }

    fun getString(key: String): Preference<String> = rxSharedPreferences.getString(key)
    fun getString(key: String, defaultValue: String): Preference<String> = rxSharedPreferences.getString(key, defaultValue)

    fun getStringSet(key: String): Preference<Set<String>> = rxSharedPreferences.getStringSet(key)
    fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> = rxSharedPreferences.getStringSet(key, defaultValue)

    /**
     * An unset key reads as an empty list rather than null. clazz is needed because T is erased
     * and Gson must be told each item's class.
     */
    fun <T> getList(key: String, clazz: Class<T>): Preference<List<T>> {
        return rxSharedPreferences.getObject(key, emptyList<T>(), ListAdapter(clazz))
    }

    fun getStringList(key: String): Preference<List<String>> {
        return rxSharedPreferences.getObject(key, emptyList(), ListAdapter(String::class.java))
    }

    /**
     * An unset key reads as an empty map.
     */
    fun <T, V> getMap(key: String, keyClass: Class<T>, valueClass: Class<V>): Preference<Map<T, V>> {
        return rxSharedPreferences.getObject(key, emptyMap<T, V>(), MapAdapter(keyClass, valueClass))
    }

    fun <T> contains(predicate: Predicate<T>): Boolean = contains(predicate.key)

    /**
     * Asks the raw SharedPreferences, so this is true only when a value is stored under the key,
     * even one equal to the default.
     */
    fun contains(key: String) = preferences.contains(key)

    fun clear() {
        // Removes every entry in the underlying SharedPreferences, including keys not named in the
        // companion.
        rxSharedPreferences.clear()
    }

    /**
     * Keeps a key and its typed default together. Both fields are var, so changing one alters
     * every later lookup made through that instance.
     */
    class Predicate<T>(var key: String, var defaultValue: T) {

    }

    // Stores each item as JSON, joined into one string with a separator
    private inner class ListAdapter<T>(val clazz: Class<T>) : Preference.Converter<List<T>> {

        override fun deserialize(serialized: String): List<T> {
            // serialize turns an empty list into an empty string, and that string splits into no
            // parts, so it reads back as an empty list.
            val split = TextUtils.split(serialized, "\u201a\u201a")
            val list = arrayListOf<T>()
            for (s in split) {
                // Each part is parsed on its own as clazz, in stored order.
                list.add(gson.fromJson(s, clazz))
            }
            return list
        }

        override fun serialize(value: List<T>): String {
            val list = arrayListOf<String>()
            for (item in value) {
                list.add(gson.toJson(item))
            }
            return TextUtils.join("\u201a\u201a", list)
        }
    }

    private inner class MapAdapter<T, V>(val keyClass: Class<T>, val valueClass: Class<V>) : Preference.Converter<Map<T, V>> {

        override fun deserialize(serialized: String): Map<T, V> {
            // The classes given make the type, as T and V are erased at run time.
            return gson.fromJson(serialized, TypeToken.getParameterized(Map::class.java, keyClass, valueClass).type)
        }

        override fun serialize(value: Map<T, V>): String {
            return gson.toJson(value)
        }
    }

    /**
     * Uses the Gson passed in rather than the outer one, but both getObject callers pass the outer
     * gson. clazz is the default value's runtime class.
     */
    private inner class GsonPreferenceAdapter<T>(private val gson: Gson, private val clazz: Type) : Preference.Converter<T> {
        override fun deserialize(serialized: String): T {
            // Gson throws if the stored text is not valid JSON for clazz; nothing here falls back
            // to the default.
            return gson.fromJson(serialized, clazz)
        }

        override fun serialize(value: T): String {
            return gson.toJson(value)
        }

    }

    companion object {

        /**
         * These strings are the names stored on disk, so renaming one leaves data saved under the
         * old name unread.
         */
        const val KEY_CATEGORIES = "key_categories_2"
        const val KEY_FILTERS = "key_filters"
        const val KEY_BANNERS = "key_banners"
        const val KEY_REMINDER_ID_PREFIX = "key_reminder_id_prefix"
        const val KEY_HAS_ONBOARDING = "key_has_onboarding"
        const val KEY_ATTRIBUTES = "key_attributes"
        const val KEY_LAST_USER_LOGIN = "key_last_user_login"
        const val KEY_LAST_USER_PASSWORD = "key_last_user_password"
        const val KEY_LOG_INFO = "key_log_info"
        const val KEY_TRIAL_USER = "key_trial_user"
        const val KEY_TRIAL_DIALOG_SHOWED = "key_trial_dialog_showed"
        const val KEY_LIBRARY_UP_TO_DATE = "key_library_up_to_date"
        const val KEY_READER_MENU_SHOWED = "key_reader_menu_showed"
        const val KEY_USER_LOGIN = "key_user_login"
        const val KEY_SUMMARY_READ_TRIGGER = "key_summary_read_trigger"
        const val KEY_PLAYER_LISTEN_TRIGGER = "key_player_listen_trigger"
        const val KEY_LOGIN_TIMESTAMP = "key_login_timestamp"
        const val KEY_WAIT_TO_SET_READ_PROGRESS = "key_wait_to_set_read_progress"
        const val KEY_WAIT_TO_SET_TEST_PROGRESS = "key_wait_to_set_test_progress"
        const val KEY_WAIT_TO_SET_AUDIO_PROGRESS = "key_wait_to_set_audio_progress"
        const val KEY_WAIT_TO_SET_FAVORITE = "key_wait_to_set_favorite"
        const val KEY_WAIT_TO_SET_UNREAD = "key_wait_to_set_unread"
        const val KEY_WAIT_TO_SET_READ = "key_wait_to_set_read"
        const val KEY_RATE_ALREADY = "key_rate_already"
        const val KEY_RATE_SHOW_ATTEMPT = "key_rate_show_attempt"
        const val KEY_RECOMMENDED_THEMES = "key_recommended_themes"
        const val KEY_RECOMMENDED_KEYS = "key_recommended_keys"
        const val KEY_LOADING_IN_PROGRESS = "key_loading_in_progress_v2"
        const val KEY_IDS_NOT_SYNC = "key_ids_not_sync"
        const val KEY_CURRENT_TRACK_PROGRESS = "key_current_track_progress"
        const val KEY_CACHED_AUDIO_SIZE = "key_cached_audio_size"
        const val KEY_CACHED_EPUB_SIZE = "key_cached_epub_size"
        const val KEY_API_TOKEN = "key_api_token"
        const val KEY_REMIND_TIMESTAMP = "key_remind_timestamp"
        const val KEY_PAUSED_MANUALY_ID = "key_paused_manualy"

        /**
         * Each default object is built once, when the companion is first used, and shared by every
         * lookup. Its runtime class is the type Gson reads for that key.
         */
        val KEY_USER_INFO = Predicate("key_user_info", UserInfoEntity())
        val KEY_USER_DATA = Predicate("key_user_data_v2", UserDataEntity())
        val KEY_PUSH_SETTINGS = Predicate("key_push_settings_v2", PushNotificationSettingsEntity())
        val KEY_SUBSCRIPTION_INFO = Predicate("key_subscription_info_v2", SubscriptionEntity())
        val KEY_SUBSCRIPTION_INFO_OLD = Predicate("key_subscription_info", SubscriptionEntityOld())
        val KEY_CURRENT_TRACK = Predicate("key_current_track_v2", TrackEntity())
        val KEY_TRACK_BOUNDED_BOOK = Predicate("key_track_bounded_book_v2", SummaryEntity())
        val KEY_PROGRESS_DATA = Predicate("key_user_progress", UserProgressDataEntity())
        val KEY_READER_CONFIG = Predicate("key_reader_config", ReaderConfig())

    }
}
