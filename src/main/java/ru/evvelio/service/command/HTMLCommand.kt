package ru.evvelio.service.command

import android.content.Context
import androidx.core.content.ContextCompat
import io.janet.Command
import io.janet.command.annotations.CommandAction
import java.net.URL
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.util.RxPreferences

/**
 * Loads a chapter from the local e-book server and returns its HTML with the page and text
 * colours of the stored ReaderConfig's day or night mode.
 */
@CommandAction
class HTMLCommand(private val url: String) : Command<String>() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<String>) {
        val nightMode = preferences.getObject(RxPreferences.KEY_READER_CONFIG).get().nightMode
        val background = ContextCompat.getColor(context, if (nightMode) R.color.night else R.color.white)
        val text = ContextCompat.getColor(context, if (nightMode) R.color.grey_color else R.color.black)
        val style = String.format("<style>html, body { background-color: #%06X !important; color: #%06X !important; }</style>",
                background and 0xFFFFFF, text and 0xFFFFFF)
        val html = URL(url).readText()
        val headEnd = html.indexOf("</head>", ignoreCase = true)
        callback.onSuccess(if (headEnd < 0) style + html else html.substring(0, headEnd) + style + html.substring(headEnd))
    }
}
