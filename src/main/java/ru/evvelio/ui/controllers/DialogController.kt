/*
 * Shows a modal dialog whose whole setup travels in the controller's args Bundle: the Builder
 * writes each option under a key from the companion object, and onCreateView reads those keys back
 * to fill one shared layout. Every button, and a tap on the outer window, goes through onResult,
 * which calls the optional callbacks and then pops the controller from the router. Callbacks are
 * attached after build() through the chained setters. The cancellable flag is read from args only
 * when the view is created, and handleBack then uses it to block or allow the back key.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import ru.evvelio.R
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder

/**
 * All configuration lives in args, while the callbacks are held only in fields and cleared in
 * onDestroy.
 */
class DialogController(args: Bundle) : BaseController(args) {

    private var dialogCallback: Consumer<Boolean>? = null
    private var dialogResultCallback: BiConsumer<Boolean, DialogController>? = null
    /**
     * Starts as true and is overwritten from args only in onCreateView, so handleBack uses this
     * default until the view has been built.
     */
    private var isCancellable: Boolean = true
    /**
     * Stays null until the user taps a list row, since setSelection(0) does not set it; a result
     * callback gets the controller and can read it here.
     */
    var selectedItem: Int? = null


    /**
     * Title and description each have two keys, one for literal text and one for a resource id; if
     * both are set, getBundleValue prefers the literal text.
     */
    class Builder {
        private val bundleBuilder = BundleBuilder(Bundle())

        fun setTitle(title: Int): Builder {
            bundleBuilder.putInt(KEY_TITLE.second, title)
            return this
        }

        fun setTitle(title: String): Builder {
            bundleBuilder.putCharSequence(KEY_TITLE.first, title)
            return this
        }

        fun setDescription(description: Int): Builder {
            bundleBuilder.putInt(KEY_DESCRIPTION.second, description)
            return this
        }

        fun setDescription(description: String): Builder {
            bundleBuilder.putCharSequence(KEY_DESCRIPTION.first, description)
            return this
        }

        fun setSingleListItems(list: Array<String>): Builder {
            bundleBuilder.putStringArray(KEY_SINGLE_CHOICE_LIST, list)
            return this
        }

        /**
         * A null title leaves the key absent, so the button keeps the text from the layout.
         */
        fun setOkButtonTitle(title: String?): Builder {
            if (title != null) {
                bundleBuilder.putString(KEY_OK_TITLE, title)
            }
            return this
        }

        /**
         * Storing a cancel title also makes the cancel button visible in onCreateView.
         */
        fun setCancelButtonTitle(title: String?): Builder {
            if (title != null) {
                bundleBuilder.putString(KEY_CANCEL_TITLE, title)
            }
            return this
        }

        fun addCustomView(viewId: Int): Builder {
            bundleBuilder.putInt(KEY_CUSTOM_VIEW, viewId)
            return this
        }

        fun setCancellable(isCancellable: Boolean): Builder {
            bundleBuilder.putBoolean(KEY_CANCELLABLE, isCancellable)
            return this
        }

        fun build(): DialogController {
            return DialogController(bundleBuilder.build())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_dialog, container, false)

        view.findViewById<Button>(R.id.ok).setOnClickListener {
            onResult(true)
        }
        view.findViewById<Button>(R.id.cancel).setOnClickListener {
            onResult(false)
        }
        // A tap on the surrounding window counts as a cancel with result false, whatever the
        // cancellable flag says.
        view.findViewById<FrameLayout>(R.id.dialog_window).setOnClickListener {
            onResult(false)
        }

        val dialogTitle = getBundleValue(args, KEY_TITLE)
        view.findViewById<TextView>(R.id.tv_title).text = dialogTitle
        // With neither title key set, getBundleValue returns "" and the title view is hidden; the
        // description is never hidden.
        view.findViewById<TextView>(R.id.tv_title).visibility =
            if (dialogTitle.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_description).text =
            getBundleValue(args, KEY_DESCRIPTION)
        // This lets links inside the description text respond to taps.
        view.findViewById<TextView>(R.id.tv_description).movementMethod =
            LinkMovementMethod.getInstance()

        // A stored list shows the cancel button, the divider and the list; without one they keep
        // their visibility from the layout.
        args.getStringArray(KEY_SINGLE_CHOICE_LIST)?.let { list ->
            view.findViewById<Button>(R.id.cancel).visibility = View.VISIBLE
            view.findViewById<View>(R.id.list_divider).visibility = View.VISIBLE
            view.findViewById<ListView>(R.id.list_choice).apply {
                visibility = View.VISIBLE
                adapter =
                    ArrayAdapter(view.context, R.layout.view_checked_text_view, list)
                itemsCanFocus = true
                choiceMode = AbsListView.CHOICE_MODE_SINGLE
                onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Only the row index is kept; tapping the same row twice leaves the same
                        // value.
                        this@DialogController.selectedItem = position
                    }
                }
                // This only moves the list to the first row; it does not check that row or set
                // selectedItem.
                setSelection(0)
            }
        }
        args.getString(KEY_OK_TITLE)?.let {
            view.findViewById<Button>(R.id.ok).text = it
        }

        args.getString(KEY_CANCEL_TITLE)?.let {
            view.findViewById<Button>(R.id.cancel).apply {
                visibility = View.VISIBLE
                text = it
            }
        }

        // A missing key gives true, so the dialog can be dismissed with back unless the builder
        // turned this off.
        isCancellable = args.getBoolean(KEY_CANCELLABLE, true)

        if (args.containsKey(KEY_CUSTOM_VIEW)) {
            val layoutId = args.getInt(KEY_CUSTOM_VIEW)
            // The layout is inflated with the application context and no parent, so the root's
            // layout parameters from the XML are not applied before it is added to the container.
            val customView =
                LayoutInflater.from(applicationContext).inflate(layoutId, null)
            view.findViewById<FrameLayout>(R.id.custom_view_container).addView(customView)
        }
        return view
    }

    // Reads text stored either directly (key.first) or as a string resource id (key.second)
    private fun getBundleValue(args: Bundle, key: Pair<String, String>)
            : CharSequence = when {
        args.containsKey(key.first) -> args.getCharSequence(key.first) ?: ""
        // Used only when no literal text is stored; the int is resolved as a string resource
        // through the application context.
        args.containsKey(key.second) -> applicationContext!!.getString(args.getInt(key.second))
        else -> ""
    }

    /**
     * Callbacks run before popping because popping destroys the controller, and onDestroy nulls
     * both callbacks.
     */
    private fun onResult(isSuccess: Boolean) {
        dialogCallback?.accept(isSuccess)
        dialogResultCallback?.accept(isSuccess, this)
        router.popController(this)
    }

    fun setDialogCallback(dialogCallback: Consumer<Boolean>): DialogController {
        this.dialogCallback = dialogCallback
        return this
    }

    fun setDialogResultCallback(dialogResultCallback: BiConsumer<Boolean, DialogController>): DialogController {
        this.dialogResultCallback = dialogResultCallback
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogCallback = null
        dialogResultCallback = null
    }

    override fun handleBack(): Boolean {
        // Returning true consumes the back press, so a non-cancellable dialog stays open and no
        // callback runs.
        return if (isCancellable) super.handleBack() else true
    }

    companion object {
        /**
         * In each pair, first is the key for literal text and second is the key for a string
         * resource id.
         */
        val KEY_TITLE = Pair("DialogController.title", "DialogController.title.res")
        val KEY_DESCRIPTION = Pair("DialogController.description", "DialogController.description.res")
        const val KEY_SINGLE_CHOICE_LIST = "DialogController.single_choice_list"
        const val KEY_OK_TITLE = "DialogController.ok_title"
        const val KEY_CANCEL_TITLE = "DialogController.cancel_title"
        const val KEY_CUSTOM_VIEW = "DialogController.key_custom_view"
        const val KEY_CANCELLABLE = "DialogController.key_cancellable"
    }
}
