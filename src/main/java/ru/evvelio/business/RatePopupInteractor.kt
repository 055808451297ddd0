/*
 * Declares operations for deciding when to offer a rating popup and for recording the user's
 * response.
 */
package ru.evvelio.business

import io.reactivex.Observable

interface RatePopupInteractor {

    fun handleRateSatus(): Observable<Boolean>

    fun updateAttemptStatus()

    fun updateRemindTimestamp()

    fun isRatedAlready() : Boolean

    fun setRatedAlready(isRated: Boolean)
}
