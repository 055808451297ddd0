/*
 * Loads the summary list for one category, either fresh from the server or from the local summary
 * DAO, and hands it to the command callback. When force is set, the list comes from the server and
 * is written into summaryDao. Otherwise it comes from the DAO: all rows for category 0, else rows
 * matched by category and, unless the filter is ALL, by attribute. Both paths then go through
 * syncCachedStatusSingle and store every item's status before the callback gets a mutable copy.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.BookListRequestEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.LibraryListController
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess
import ru.evvelio.util.syncCachedStatusSingle

@CommandAction
class GetBookListCommand(
        val force: Boolean = false,
        val category: Int = 0,
        val filter: LibraryListController.Filter = LibraryListController.Filter.ALL
) : Command<List<SummaryEntity>>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService
    @Inject
    lateinit var userApiService: UserApiService
    @Inject
    lateinit var summaryDao: SummaryDao
    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<List<SummaryEntity>>) {
        val response = if (force) {
            // The request always carries exactly one category id, so category 0 is sent as the
            // list [0].
            libraryApiService.getBookList(BookListRequestEntity(listOf(category)))
                    .map {
                        // A null or empty bookList counts as failure, so an empty server reply
                        // reaches callback.onFail as an ApiErrorException.
                        if (isSuccess(it) && !it.data?.bookList.isNullOrEmpty()) {
                            // The !! cannot throw here because the check above already ruled out
                            // null data and a null list.
                            it.data!!.bookList!!
                        } else {
                            throw ApiErrorException(getErrorMessage(it))
                        }
                    }
                    .doOnSuccess { summaryDao.addAll(it) }
        } else {
            // Category 0 skips all category and filter matching and returns every stored summary.
            if (category == 0) {
                summaryDao.getAll()
            } else {
                // LIKE patterns match the id anywhere in the stored field (1 in 12 too), so the
                // list keeps the summaries that hold the ids themselves
                if (filter == LibraryListController.Filter.ALL) {
                    summaryDao.getByCategory("%$category%")
                            .map { list -> list.filter { it.themes.orEmpty().contains(category) } }
                } else {
                    summaryDao.getByCategoryAttribute("%$category%", "%${filter.id}%")
                            .map { list -> list.filter { it.themes.orEmpty().contains(category) && it.attributes.orEmpty().contains(filter.id) } }
                }
            }
        }

        // Errors from the server, the DAO or the sync step all end in callback.onFail.
        response.compose(syncCachedStatusSingle(summaryDao))
                .doOnSuccess { summaryDao.insertSummaryStatus(it.map { it.status }) }
                .subscribe({ callback.onSuccess(it.toMutableList()) }, { callback.onFail(it) })
    }
}
