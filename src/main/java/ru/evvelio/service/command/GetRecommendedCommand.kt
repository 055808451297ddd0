/*
 * Builds the map of recommended themes, books and banners that a caller gets back through the
 * command callback. Themes and banners are read first from RxPreferences. When no themes are
 * cached, or force is set, they are fetched from LibraryApiService and written back to the cache.
 * The list is then zipped with every summary status from SummaryDao. Each book gets its status,
 * and the entries are keyed by category name plus "banner_top" and "banner_<name>". cancel
 * disposes the one subscription that run stores.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryStatusEntity
import ru.evvelio.service.model.response.SummaryMapResponseEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class GetRecommendedCommand(private var force: Boolean = false) : Command<Any>() {
    private var disposable: Disposable? = null

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<Any>) {
        val recommends = preferences.getList("key_recommended_themes", SummaryMapResponseEntity.Theme::class.java)
        val banners = preferences.getList("key_banners", SummaryMapResponseEntity.Banner::class.java)
        val recomendsThemes: List<SummaryMapResponseEntity.Theme> = recommends.get()
        val recommendBanners: List<SummaryMapResponseEntity.Banner> = banners.get()

        if (recomendsThemes.isEmpty()) {
            // An empty cache is handled as a forced refresh, so a first run always goes to the
            // network.
            force = true
        }
        val request = if (recomendsThemes.isEmpty() || force) {
            libraryApiService.getRecommended().map {
                // A failed response, or one with null or empty themes, becomes an
                // ApiErrorException, which reaches callback.onFail through the error branch of
                // subscribe.
                if (!it.isSuccess() || it.data?.themes.isNullOrEmpty()) {
                    throw ApiErrorException(it.getErrorMessage())
                } else {
                    val resultThemes = it.data!!.themes!!
                    val resultBanners = it.data!!.banners
                    recommends.set(resultThemes)
                    // Null or empty banners delete the cached key, so banners from an earlier
                    // response are not served from the cache later.
                    if (resultBanners.isNullOrEmpty()) {
                        banners.delete()
                    } else {
                        banners.set(resultBanners)
                    }
                    Pair(resultThemes, resultBanners)
                }
            }
        } else {
            Single.just(Pair(recomendsThemes, recommendBanners))
        }

        disposable = request
                .zipWith(summaryDao.getAllStatus(), BiFunction { result, statuses ->
                    val resultMap = mutableMapOf<String, Any>()
                    // Only the first banner whose place is "top" is kept, under the fixed key
                    // "banner_top".
                    result.second?.firstOrNull { it.place == "top" }?.let { resultMap["banner_top"] = it }
                    // Themes whose category name is null are skipped, and a repeated name
                    // overwrites the earlier entry.
                    result.first.forEach { theme ->
                        theme.category?.name?.let { name ->

                            resultMap[name] = theme.bookList!!.map { summary ->
                                summary.apply {
                                    // The summaries are changed in place, and a book with no
                                    // stored status gets a new SummaryStatusEntity with its id.
                                    // For example, with stored statuses only for id 5, book 5
                                    // takes that status and book 7 gets SummaryStatusEntity(7).
                                    this.status = statuses.firstOrNull { status -> status.id == this.id }
                                            ?: SummaryStatusEntity(this.id)
                                }

                            }
                            // A banner whose place equals the category name is stored next to it,
                            // so category "Novels" gives the key "banner_Novels".
                            result.second?.firstOrNull { it.place == theme.category?.name }?.let { resultMap["banner_${theme.category?.name}"] = it }
                        }

                    }
                    resultMap
                })
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onFail(it)
                })
    }

    override fun cancel() {
        // Disposing stops the pending request or zip, so neither callback runs afterwards.
        disposable?.dispose()
    }
}
