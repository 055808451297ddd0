/*
 * Serves the book category list cache first. A stored list is returned at once unless a refresh is
 * forced. Otherwise the API is queried, its response is unwrapped or turned into an
 * ApiErrorException, and the list is saved to preferences before it reaches the callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.BookCategoryEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class GetCategoryListCommand(var force: Boolean = false) : Command<List<BookCategoryEntity>>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<List<BookCategoryEntity>>) {
        val listPreference = preferences.getList("key_categories_2", BookCategoryEntity::class.java)

        // Get From Cache
        result = listPreference.get()

        // A forced refresh skips the cached shortcut and reports progress 50 before fetching. An
        // empty cache without force also falls through to the network.
        if (force) {
            callback.onProgress(50)
        } else if (result.isNotEmpty()) {
            callback.onSuccess(result)
            return
        }

        // Cache not available or refresh forced
        libraryApiService.getCategoryList()
                .map {
                    if (it.isSuccess()) {
                        // A successful response with no category data still fails, so a null list
                        // is never written to the cache.
                        return@map it.data?.categories ?: throw ApiErrorException(it.getErrorMessage())
                    } else {
                        throw ApiErrorException(it.getErrorMessage())
                    }
                }
                .doOnSuccess {
                    // The list is stored before the subscriber assigns result, so the cache is
                    // current when onSuccess runs.
                    listPreference.set(it)
                }
                .subscribe({
                    result = it
                    callback.onSuccess(result)
                }, { error ->
                    callback.onFail(error)
                })
    }
}
