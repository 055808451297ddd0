/*
 * The sheet reads the stored config once to set its switch and radio group. After that, each
 * change reads the config again, alters one field and writes the whole object back.
 */
package ru.evvelio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.folioreader.view.DirectionalViewpager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_reader.*
import kotlinx.android.synthetic.main.fragment_reader_configuration.*

import ru.evvelio.R
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getComponent

/**
 * The reader's settings: night mode and page direction, kept in the stored ReaderConfig. The
 * direction is also applied to the open pager at once.
 */
class ReaderConfigurationFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var preferences: RxPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injects in onCreateView, which runs before onViewCreated, so preferences is set before
        // the first read below.
        requireContext().getComponent().inject(this)
        return inflater.inflate(R.layout.fragment_reader_configuration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preference = preferences.getObject(RxPreferences.KEY_READER_CONFIG)
        config_night_mode.isChecked = preference.get().nightMode
        // Any direction other than VERTICAL checks the horizontal button.
        config_direction.check(if (preference.get().direction == DirectionalViewpager.Direction.VERTICAL) R.id.config_vertical else R.id.config_horizontal)

        // The listeners are attached only after the starting state is set above, so showing the
        // stored values does not write them back.
        config_night_mode.setOnCheckedChangeListener { _, isChecked ->
            preference.set(preference.get().apply { nightMode = isChecked })
        }
        config_direction.setOnCheckedChangeListener { _, checkedId ->
            val direction = if (checkedId == R.id.config_vertical) DirectionalViewpager.Direction.VERTICAL else DirectionalViewpager.Direction.HORIZONTAL
            preference.set(preference.get().apply { this.direction = direction })
            // If there is no hosting activity or it has no reader_pager, the new direction is only
            // stored.
            activity?.reader_pager?.direction = direction
        }
    }
}
