/*
 * Shows a list of book summaries for one category and filter in a RecyclerView, loading them
 * through an injected command pipe and reacting to favorite and read toggles. The arguments travel
 * in a Bundle that the secondary constructor builds. onCreateView injects the pipes, and onAttach
 * reads the arguments, binds each pipe and then sends the load command. Each load result replaces
 * the adapter through setData, while favorite and read results update a single item in the current
 * adapter. Item menu actions send commands or open a reminder dialog, and tapping an item pushes a
 * summary screen.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.janet.ActionPipe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_library_list.view.*
import ru.evvelio.R
import ru.evvelio.service.command.GetBookListCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.LibraryListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.RemindPeriod
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class LibraryListController : BaseController {

    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

    @Inject
    lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>

    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>

    @Inject
    lateinit var remindCommand: ActionPipe<RemindCommand>

    private var data: List<SummaryEntity>? = null

    /**
     * The arguments store a filter by its ordinal, not its id, so NEW is stored as 2 although its
     * id is 1. Reordering these constants changes how saved arguments are read back.
     */
    enum class Filter(var id: Int) {
        ALL(0), AUDIO(3), NEW(1)
    }

    constructor(args: Bundle) : super(args)


    /**
     * The defaults give category 0, the ALL filter, an empty title and no action bar. Each value
     * is stored under a companion key so the Bundle constructor can rebuild the controller from
     * the same arguments.
     */
    constructor(category: Int = 0, filter: Filter = Filter.ALL, title: String = "", withActionBar: Boolean = false)
            : this(BundleBuilder()
            .putInt(KEY_CATEGORY_ID, category)
            .putInt(KEY_FILTER, filter.ordinal)
            .putBoolean(KEY_WITH_ACTIONBAR, withActionBar)
            .putString(KEY_TITLE, title)
            .build())


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection happens here so that the lateinit pipes are set before onAttach uses them.
        inflater.context.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_library_list, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        val category = args.getInt(KEY_CATEGORY_ID, 0)
        val withActionBar = args.getBoolean(KEY_WITH_ACTIONBAR)
        // The stored ordinal indexes the enum, so a stored 2 gives NEW; a value outside 0..2
        // throws.
        val filter = Filter.values()[args.getInt(KEY_FILTER)]
        if (withActionBar) {
            actionBar?.let {
                it.show()
                it.title = args.getString(KEY_TITLE)
                // This runs only when an action bar exists, and it moves the list down by the
                // bar's height.
                setTopMargin()
            }
        }

        // Only commands with this controller's category and filter reach the callbacks below, so
        // results sent for other lists are skipped.
        val pipe = getBookListCommand.filter { command ->
            command.category == category && command.filter == filter
        }

        bindPipe(pipe, this@LibraryListController)
                .onFail { command: GetBookListCommand, throwable: Throwable ->
                    Log.e("TAG", "load books error")
                }
                .onProgress { command, _ ->
                    setData(command.result)
                }
                .onSuccess { command ->
                    data = command.result
                    // Progress results are displayed without being stored; only a successful
                    // result is kept in data.
                    setData(data!!)
                }
        // Sent once the pipe above listens, so a quick result is not missed.
        getBookListCommand.send(GetBookListCommand(category = category, filter = filter))

        bindPipe(setFavoriteCommand, this@LibraryListController)
                .onFail { command, throwable ->
                    Log.e("TAG", "set favorite error ${command.result}")
                }
                .onSuccess { command ->
                    val adapter = view.list_view.adapter
                    // The adapter is a LibraryListAdapter only after setData has run, so a
                    // favorite result that arrives earlier changes nothing.
                    if (adapter is LibraryListAdapter) {
                        adapter.setItem(command.result)
                    }
                }

        bindPipe(setReadCommand, this@LibraryListController)
                .onFail { command, throwable ->
                    Log.e("TAG", "set read error ${command.result}")
                }
                .onSuccess { command ->
                    if (command.result != null && command.result.isNotEmpty()) {
                        // Read results arrive as a list; only the first entity updates the list,
                        // and a null or empty result is skipped.
                        val adapter = view.list_view.adapter
                        if (adapter is LibraryListAdapter) {
                            adapter.setItem(command.result.first())
                        }
                    }
                }

    }

    private fun showRemindDialog(bookEntity: SummaryEntity) {
        router.pushController(RouterTransaction.with(DialogController.Builder()
                .setTitle(R.string.dialog_remind_title)
                .setSingleListItems(getStringArray(R.array.dialog_remind_list))
                .setOkButtonTitle(getString(R.string.text_button_accept)!!)
                .build()
                .setDialogResultCallback({ result, dialog ->
                    if (result) {
                        dialog.selectedItem?.let {
                            // The selected item is converted to an Int and used as a RemindPeriod
                            // ordinal, so the order of dialog_remind_list has to match the enum
                            // order.
                            remindCommand.send(RemindCommand(bookEntity, RemindPeriod.values()[it.toInt()]))
                            showToastShort(R.string.message_reminder_is_set)
                        }
                    }
                }))
                .pushChangeHandler(FadeChangeHandler(false))
                .popChangeHandler(FadeChangeHandler()))
    }

    private fun setData(data: List<SummaryEntity>) {
        view?.findViewById<RecyclerView>(R.id.list_view)?.apply {
            setHasFixedSize(true)
            // Each call builds a new adapter from a mutable copy of the list, so later setItem
            // changes do not touch the list that was passed in.
            adapter = LibraryListAdapter(
                    data.toMutableList(),
                    BiConsumer { item, entity ->
                when (item.itemId) {
                    // This sends the inverse of the current favorite flag; any other menu id falls
                    // to the else branch, which toggles read for that single id.
                    R.id.set_favorite -> setFavoriteCommand.send(SetFavoriteCommand(entity, !entity.isFavorite))
                    R.id.set_remind -> showRemindDialog(entity)
                    else -> setReadCommand.send(SetReadCommand(arrayListOf(entity.id), entity.isRead.not()))
                }
            },
                    Consumer<SummaryEntity> {
                // The grandparent controller's router is used when one exists, so the summary
                // opens above the enclosing screen; otherwise this controller's own router is
                // used.
                val router = parentController?.parentController?.run {
                    router
                } ?: router

                router.pushController(withFadeChangeHandler(RouterTransaction.with(SummaryController(it))))
            })
        }
    }

    override fun onDestroyView(view: View) {
        if (::setReadCommand.isInitialized) {
            // A pending read command is cancelled when the view is destroyed; the check keeps the
            // code from touching the lateinit field if injection never ran.
            setReadCommand.cancelLatest()
        }
        super.onDestroyView(view)
    }

    private fun setTopMargin() {
        actionBar?.let {
            // The root view's margin params get a top margin equal to the action bar height and
            // are then set on the list; the view has to be non-null here.
            val params = view!!.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = it.height
            view!!.findViewById<RecyclerView>(R.id.list_view).layoutParams = params
        }
    }

    companion object {
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_FILTER = "key_filter"
        const val KEY_WITH_ACTIONBAR = "key_with_actionbar"
        const val KEY_TITLE = "key_title"
    }

}
