/*
 * A card list item that shows one test answer with its first letter capitalised. Tapping the
 * answer text hands the bound AnswerEntity to the caller's consumer.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.AnswerEntity

class TestAnswerListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : CardView(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_test_item, this@TestAnswerListItemView)
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)
    useCompatPadding = true
    preventCornerOverlap = true
  }

  /**
   * The listener is replaced on every bind, so a reused view always reports the answer it was last
   * bound to.
   */
  fun bind(answer: AnswerEntity, consumer: Consumer<AnswerEntity>) {
    findViewById<TextView>(R.id.tv_answer).text = formatTitle(answer.title)

    findViewById<TextView>(R.id.tv_answer).setOnClickListener {
      consumer.accept(answer)
    }
  }

  /**
   * A null or empty title becomes an empty string. Otherwise only the first character is
   * upper-cased with the default locale and the rest is kept, so "yes" becomes "Yes".
   */
  private fun formatTitle(title: String?): String {
    var resultTitle = ""

    title?.let {
      if (title.isNotEmpty()) {
        val firstCharacter = title.substring(0, 1).toUpperCase()
        resultTitle = firstCharacter + title.substring(1)
      }
    }
    return resultTitle
  }
}
