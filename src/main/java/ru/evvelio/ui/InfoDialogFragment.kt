/*
 * A non-cancelable AlertDialog fragment built from three string resource ids held in its
 * arguments. A click on either button is passed to the hosting activity, which must implement the
 * nested OnClickListener. onResume recolors both buttons with colorPrimary.
 */
package ru.evvelio.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ru.evvelio.R

class InfoDialogFragment : DialogFragment() {

    // Reports BUTTON_POSITIVE for the positive button and 0 for any other button
    private val onClickListener = DialogInterface.OnClickListener { dialog, result ->
        (requireActivity() as OnClickListener).onClick(
            when (result) {
                DialogInterface.BUTTON_POSITIVE -> DialogInterface.BUTTON_POSITIVE
                else -> 0
            }
        )
    }

    /**
     * The arguments are read with !!, so the fragment must be created through newInstance. The
     * message and button labels are resource ids that the builder resolves itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments!!.getInt(ARG_MESSAGE))
            .setPositiveButton(arguments!!.getInt(ARG_POSITIVE_BUTTON), onClickListener)
            .setNegativeButton(arguments!!.getInt(ARG_NEGATIVE_BUTTON), onClickListener)
            .create()
    }

    /**
     * The buttons are looked up here, once the dialog has been shown, because getButton gives no
     * view before that.
     */
    override fun onResume() {
        super.onResume()

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(colorPrimary)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(colorPrimary)
    }

    /**
     * The hosting activity must implement this. Otherwise the cast in onClickListener fails with
     * ClassCastException when a button is tapped.
     */
    interface OnClickListener {
        fun onClick(result: Int)
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_NEGATIVE_BUTTON = "arg_negative_button"
        private const val ARG_POSITIVE_BUTTON = "arg_positive_button"

        /**
         * The only place that fills in the arguments that onCreateDialog reads.
         */
        fun newInstance(@StringRes message: Int,
                        @StringRes positiveButton: Int,
                        @StringRes negativeButton: Int): InfoDialogFragment {
            val args = Bundle().apply {
                putInt(ARG_MESSAGE, message)
                putInt(ARG_POSITIVE_BUTTON, positiveButton)
                putInt(ARG_NEGATIVE_BUTTON, negativeButton)
            }
            return InfoDialogFragment().apply {
                arguments = args
                // Back presses and outside taps do not dismiss the dialog, so the host learns the
                // user's choice only through one of the buttons.
                isCancelable = false
            }
        }
    }
}
