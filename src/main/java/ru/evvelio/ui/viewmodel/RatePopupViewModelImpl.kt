/*
 * Runs the app-rating prompt. bind passes through the interactor's status stream, and
 * showRatePopup pushes a yes/no dialog on the given Conductor router. Yes marks the app as rated
 * and opens its store listing. No pushes a second dialog that offers to send feedback by email.
 * The interactor records the attempt, the rated flag and the remind timestamp.
 */
package ru.evvelio.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.business.RatePopupInteractor
import ru.evvelio.ui.controllers.DialogController

class RatePopupViewModelImpl(private val context: Context, private val ratePopupInteractor: RatePopupInteractor) : RatePopupViewModel {

  /**
   * Stops a second rate dialog from being stacked while one is open. It is set before the push and
   * cleared only inside the dialog callback.
   */
  private var isRateShowing = false

  override fun bind(): Observable<Boolean> {
    return ratePopupInteractor.handleRateSatus()
  }

  override fun showRatePopup(router: Router?) {
    if (isRateShowing) return

    isRateShowing = true

    router?.pushController(RouterTransaction.with(
        DialogController.Builder()
            .setDescription(R.string.dialog_rate_description)
            .addCustomView(R.layout.view_rate_header)
            .setOkButtonTitle(context.getString(R.string.button_yes))
            .setCancelButtonTitle(context.getString(R.string.button_no))
            .build()
            .setDialogCallback(Consumer {
              // Whichever button is pressed, the attempt is recorded and the guard is cleared, so
              // a later call can show the dialog again.
              if (it) {
                ratePopupInteractor.setRatedAlready(true)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                startActivity(intent)
              } else {
                showSendFeedbackPopup(router)
              }
              ratePopupInteractor.updateAttemptStatus()
              isRateShowing = false
            }))
        .pushChangeHandler(FadeChangeHandler(false))
        .popChangeHandler(FadeChangeHandler()))
  }


  private fun showSendFeedbackPopup(router: Router) {
    router.pushController(RouterTransaction.with(
        DialogController.Builder()
            .setTitle(R.string.dialog_rate_feedback_title)
            .setDescription(R.string.dialog_rate_feedback_description)
            .setOkButtonTitle(context.getString(R.string.button_yes))
            .setCancelButtonTitle(context.getString(R.string.button_not_now))
            .build()
            .setDialogCallback(Consumer { isPositive ->
              when (isPositive) {
                true -> {
                  val intent = Intent(Intent.ACTION_SEND)
                  intent.type = "text/plain"
                  intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                  intent.putExtra(Intent.EXTRA_SUBJECT, "Отзыв")
                  startActivity(Intent.createChooser(intent, "Отправить отзыв..."))
                  // This runs after the chooser launch even if that launch failed, because
                  // startActivity swallows exceptions.
                  ratePopupInteractor.setRatedAlready(true)
                }
                false -> ratePopupInteractor.updateRemindTimestamp()
              }
            }))
        .pushChangeHandler(FadeChangeHandler(false))
        .popChangeHandler(FadeChangeHandler()))
  }

  /**
   * NEW_TASK is added because the stored context need not be an Activity. Launch errors, such as
   * no app handling the intent, are printed rather than thrown, so the dialog callbacks still
   * finish.
   */
  private fun startActivity(intent: Intent) {
    try {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
