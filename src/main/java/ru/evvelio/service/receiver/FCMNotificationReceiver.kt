/*
 * Handles push broadcasts by unwrapping the intent, rebuilding a RemoteMessage from its extras,
 * turning the string data into JSON and routing it by action. Subscription updates go straight to
 * preferences. List and map updates patch the stored progress object through the two helper
 * methods, which then send GetUserProgressCommand. Messages with no matched action fall back to a
 * SummaryEntity sent via UpdateSummaryCommand.
 */
package ru.evvelio.service.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.legacy.content.WakefulBroadcastReceiver
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import io.janet.ActionPipe
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONObject
import ru.evvelio.service.command.GetUserProgressCommand
import ru.evvelio.service.command.UpdateSummaryCommand
import ru.evvelio.service.model.BaseNotificationEntity
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.response.NotificationDataArrayResponseEntity
import ru.evvelio.service.model.response.NotificationDataMapResponseEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getComponent

class FCMNotificationReceiver: WakefulBroadcastReceiver() {
    @Inject
    lateinit var getUserProgressCommand: ActionPipe<GetUserProgressCommand>
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var updateSummaryCommand: ActionPipe<UpdateSummaryCommand>
    @Inject
    lateinit var gson: Gson


    override fun onReceive(context: Context, intent: Intent?) {
        // This call fills the lateinit fields, so it must run on every receive before
        // processIntent uses them.
        context.getComponent().inject(this)
        intent?.let {
            // When an inner intent is present under wrapped_intent, it is processed instead of the
            // outer one. A null intent does nothing.
            val wrappedIntent: Intent? = it.getParcelableExtra("wrapped_intent")
            if (wrappedIntent == null) {
                processIntent(context, it)
            } else {
                processIntent(context, wrappedIntent)
            }
        }
    }

    private fun processIntent(context: Context, intent: Intent) {

        // Restrict the intent to this package
        intent.component = null
        intent.setPackage(context.packageName)
        intent.removeCategory(context.packageName)


        // The base64 extra is replaced by its decoded bytes under rawData before the extras are
        // read, so the bundle given to RemoteMessage carries bytes, not text.
        val rawData64 = intent.getStringExtra("gcm.rawData64")
        if (rawData64 != null) {
            val rawDataByteArray = Base64.decode(rawData64, Base64.DEFAULT)
            intent.putExtra("rawData", rawDataByteArray)
            intent.removeExtra("gcm.rawData64")
        }

        // Missing extras give an empty bundle. No action matches, and no data object is found, so
        // only the log line is stored.
        val bundle = intent.extras ?: Bundle()
        val message = RemoteMessage(bundle)
        val data = message.data

        val logString = "Remote msg: $data id: ${message.messageId}"
        Log.d("TAG", logString)
        data?.let dataBlock@{
            // Unwrap nested objects and arrays that arrive as JSON text in string values; any
            // other value stays a string
            val tree = JsonObject()
            for ((key, value) in it) {
                // For example, a value "[\"1\",\"2\"]" under key data becomes a real array. The
                // value "12" parses to a primitive and is kept as the string "12". Text that fails
                // to parse stays a string too.
                val nested = try { JsonParser.parseString(value) } catch (e: JsonParseException) { null }
                tree.add(key, if (nested != null && (nested.isJsonObject || nested.isJsonArray)) nested else JsonPrimitive(value))
            }
            val messageJson = tree.toString()
            // The first parse only reads action. Each matched branch reparses the same text into
            // its own type and returns from dataBlock, which skips the summary fallback but not
            // the log append below.
            val notification = gson.fromJson(messageJson, BaseNotificationEntity::class.java)

            notification.action?.let { action ->
                when(action) {
                    BaseNotificationEntity.Action.SubscriptionUpdate -> {
                        val subData = gson.fromJson(messageJson, SubscriptionEntity::class.java)
                        preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).set(subData)
                        return@dataBlock
                    }

                    BaseNotificationEntity.Action.FavouriteUpdate,
                    BaseNotificationEntity.Action.SummaryComplete -> {
                        val arrayData = gson.fromJson(messageJson,
                            NotificationDataArrayResponseEntity::class.java)
                        updateUserArrayData(notification.action, arrayData?.data)
                        return@dataBlock
                    }

                    BaseNotificationEntity.Action.AudioProgressUpdate,
                    BaseNotificationEntity.Action.TestUpdate,
                    BaseNotificationEntity.Action.TextProgressUpdate -> {
                        val mapData = gson.fromJson(messageJson,
                            NotificationDataMapResponseEntity::class.java)
                        updateUserMapData(notification.action, mapData?.data)
                        return@dataBlock
                    }

                    else -> {}
                }
            }


            try {
                // This is reached only when there is no action or it is unmatched. optJSONObject
                // gives null when data is absent or not an object, so nothing is sent. Parse
                // errors are only printed.
                val jsonData = JSONObject(messageJson).optJSONObject("data")
                jsonData?.let { json ->
                    val summary = gson.fromJson(json.toString(), SummaryEntity::class.java)
                    updateSummaryCommand.send(UpdateSummaryCommand(summary))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Runs after the data block for every processed intent, so the stored text grows by one
        // line each time.
        val oldLog = preferences.getString("key_log_info").get()
        preferences.getString("key_log_info").set("$oldLog\n$logString")
    }

    /**
     * A null list changes nothing and sends nothing. Otherwise the stored progress object is read
     * and one list is replaced: read for SummaryComplete, favourite for FavouriteUpdate. The
     * object is written back, and only then is GetUserProgressCommand(true) sent.
     */
    private fun updateUserArrayData(action: BaseNotificationEntity.Action?, array: List<String>?) {
        array?.let {
            val pref = preferences.getObject(RxPreferences.KEY_PROGRESS_DATA)
            val data = pref.get()
            action?.let {
                when (it) {
                    BaseNotificationEntity.Action.SummaryComplete -> data.read = array
                    BaseNotificationEntity.Action.FavouriteUpdate -> data.favourite = array
                    else -> {}
                }
            }
            pref.set(data)
            getUserProgressCommand.send(GetUserProgressCommand(true))
        }
    }

    /**
     * Follows the same read, patch, write, then send order for maps. AudioProgressUpdate sets
     * audioProgress, TestUpdate sets testProgress, and TextProgressUpdate sets readingProgress.
     */
    private fun updateUserMapData(action: BaseNotificationEntity.Action?, map: HashMap<String, String>?) {
        map?.let {
            val pref = preferences.getObject(RxPreferences.KEY_PROGRESS_DATA)
            val data = pref.get()
            action?.let {
                when (it) {
                    BaseNotificationEntity.Action.AudioProgressUpdate -> data.audioProgress = map
                    BaseNotificationEntity.Action.TestUpdate -> data.testProgress = map
                    BaseNotificationEntity.Action.TextProgressUpdate -> data.readingProgress = map
                    else -> {}
                }
            }
            pref.set(data)
            getUserProgressCommand.send(GetUserProgressCommand(true))
        }
    }
}
