/*
 * A contract for exposing the rate-prompt status stream and showing the rating prompt.
 */
package ru.evvelio.ui.viewmodel

import com.bluelinelabs.conductor.Router

import io.reactivex.Observable

interface RatePopupViewModel {

  fun bind(): Observable<Boolean>

  fun showRatePopup(router: Router?)
}
