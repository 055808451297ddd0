/*
 * Returns attribute titles keyed by id from a map stored in preferences, unless force is set. A
 * non-empty stored map resolves the command at once. An empty map, or force, triggers a fetch
 * whose response is converted, saved back and delivered.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class GetAttributesCommand(var force: Boolean = false) : Command<Map<String, String>>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService
    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<Map<String, String>>) {

        val attributes = preferences.getMap("key_attributes", String::class.java, String::class.java)
        result = attributes.get()

        if(force) {
            // A forced refresh reports progress 50 before fetching, while result still holds the
            // stored map.
            callback.onProgress(50)
        } else {
            if(result.isNotEmpty()) {
                callback.onSuccess(result)
                return
            }
        }

        libraryApiService.getAttributes()
                .map {
                    // A success status with null data or null attributes also fails with an
                    // ApiErrorException.
                    if(isSuccess(it) && it.data?.attributes != null) it.data!!.attributes!!
                    else throw ApiErrorException(getErrorMessage(it))
                }
                .map { it.associate { (it.id to it.title) } }
                .doOnSuccess { attributes.set(it) }
                .subscribe({
                    result = it
                    callback.onSuccess(result) },
                        {
                            it.printStackTrace()
                            callback.onFail(it) })
    }
}
