/*
 * A plain row that shows a test summary's title next to its result value. Tapping anywhere on the
 * row passes the SummaryEntity to the caller's consumer.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity

class TestingResultListItemView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_test_result_item, this@TestingResultListItemView)

    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)
  }

  fun bind(summary: SummaryEntity, consumer: Consumer<SummaryEntity>) {
    // A null title or result is shown as empty text rather than the word "null".
    findViewById<TextView>(R.id.title).text = summary.title ?: ""
    findViewById<TextView>(R.id.value).text = summary.status.testResult ?: ""
    // Unlike the card items, the listener sits on the whole row, not on one text view.
    setOnClickListener { consumer.accept(summary) }
  }
}
