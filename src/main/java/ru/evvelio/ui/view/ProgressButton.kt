/*
 * A clickable vertical layout that inflates a title and a progress bar. Their starting values come
 * from the standard android:text and android:progress XML attributes. init only stores these
 * values in fields. onAttachedToWindow applies them and colour-tints the bar's first and last
 * drawable layers. setTitle and setProgress update both the field and the visible view straight
 * away.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.evvelio.R

class ProgressButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the last title and progress, which are applied again on every attach. Assigning
     * them directly, without the setters, changes the screen only at the next attach.
     */
    var text: CharSequence = ""
    var progressVal: Int = 0

    init {
        View.inflate(context, R.layout.view_progress_button, this)

        // Indices 0 and 1 follow this array's order. A missing progress attribute gives 0, and a
        // missing text attribute gives "".
        context.obtainStyledAttributes(attrs, intArrayOf(
                android.R.attr.progress,
                android.R.attr.text)).apply {
            progressVal = getInteger(0, 0)
            text = getText(1) ?: ""
            recycle()
        }

        layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTitle(text)
        setProgress(progressVal)

        val primaryColor = ContextCompat.getColor(context, R.color.colorSeekBarSecondary)
        val secondaryColor = ContextCompat.getColor(context, R.color.colorProgress)

        val bar = findViewById<ProgressBar>(R.id.progress)
        bar.progressDrawable.apply {
            this as LayerDrawable
            // mutate keeps the colour filters from spreading to other bars that share this
            // drawable's state.
            mutate()

            // get the layers
            val backgroundColorLayer = getDrawable(0)
            // The last layer is taken to be the progress layer. In a three-layer drawable the
            // middle layer stays untinted.
            val progressColorLayer = getDrawable(numberOfLayers - 1)

            backgroundColorLayer.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            progressColorLayer.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)

            // set the layers with tint
            setDrawableByLayerId(android.R.id.background, backgroundColorLayer)
            setDrawableByLayerId(android.R.id.progress, progressColorLayer)

            findViewById<ProgressBar>(R.id.progress).progressDrawable = this
        }
    }

    fun setTitle(titleVal: CharSequence) {
        text = titleVal
        findViewById<TextView>(R.id.title).text = text
    }

    fun setProgress(progressVal: Int) {
        this.progressVal = progressVal
        findViewById<ProgressBar>(R.id.progress).progress = progressVal
    }


}
