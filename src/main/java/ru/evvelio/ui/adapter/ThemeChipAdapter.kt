/*
 * Fills a FlexboxLayout with one inflated chip per non-null category; each chip shows the category
 * name and passes its entity to the consumer when clicked.
 */
package ru.evvelio.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout

import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.BookCategoryEntity

class ThemeChipAdapter(private var searchData: List<BookCategoryEntity?>, private val flexBoxView: FlexboxLayout, var consumer: Consumer<BookCategoryEntity>) {

    private fun createChip(context: Context, theme: BookCategoryEntity): View {
        // Inflated without a parent, so addView gives the chip the flexbox's default layout
        // params.
        val chipView = LayoutInflater.from(context).inflate(R.layout.view_theme_chip, null)
        val chipName = chipView.findViewById<TextView>(R.id.tv_theme_value)
        chipName.text = theme.name
        chipView.setOnClickListener { consumer.accept(theme) }
        return chipView
    }

    fun refreshFlexBox() {
        // Chips are added only while the flexbox is empty, so repeated calls do not duplicate
        // them.
        if (flexBoxView.childCount == 0) {
            for (entity in searchData) {
                entity?.run {
                    flexBoxView.addView(createChip(flexBoxView.context, entity))
                }
            }
        }
    }
}
