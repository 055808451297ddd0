package ru.evvelio.ui.adapter

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.readium.r2_streamer.model.publication.link.Link

import ru.evvelio.ui.ReaderPageFragment

/**
 * One page a spine chapter. getItem keeps the fragment it made for a position, so the reader can
 * reach the page on screen through it, and gives null outside the spine.
 */
class ReaderPagerFragmentAdapter(fragmentManager: FragmentManager,
                                 private val spineReferences: List<Link>,
                                 private val bookFileName: String,
                                 private val progressValue: Int,
                                 private val bookId: String) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragments = arrayOfNulls<ReaderPageFragment>(spineReferences.size)

    override fun getCount() = spineReferences.size

    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun getItem(position: Int): Fragment? {
        if (position !in spineReferences.indices) return null
        return fragments[position] ?: ReaderPageFragment.newInstance(
                "http://127.0.0.1:8080/${Uri.encode(bookFileName)}/${spineReferences[position].href}",
                position, count, progressValue, bookId).also { fragments[position] = it }
    }
}
