/*
 * Defines one exception type for API failures, carried as a NetworkErrorException with a text
 * message, and a set of fixed English message strings that code can pass to it or compare against.
 */
package ru.evvelio.service.api

import android.accounts.NetworkErrorException

class ApiErrorException(message: String) : NetworkErrorException(message) {

    /**
     * Each constant is a plain message text; the class itself does not pick among them.
     */
    companion object {
        const val ERROR_USER_NOT_AVAILABLE = "Error. User not available"
        const val ERROR_INVALID_EMAIL = "Email(login) not valid"
        const val ERROR_EMAIL_OR_PASSWORD = "Wrong email(login) or password"
        const val ERROR_EMAIL_EXIST = "Email address already used"
        const val ERROR_TOO_LONG_PASSWORD = "Password is too long"
        const val ERROR_INCORRECT_PASSWORD = "Password is incorrect"
        const val ERROR_TOO_SHORT_PASSWORD = "Password is too short"
        const val ERROR_INCORRECT_NAME = "Name is incorrect"
        const val ERROR_INCORRECT_EMAIL = "Email is incorrect"
        const val ERROR_EMPTY_NAME = "Name is empty"
        const val ERROR_TOO_LONG_NAME = "Name is too long"
        const val ERROR_TOO_SHORT_NAME = "Name is too short"
        const val ERROR_EMPTY_EMAIL = "Email is empty"
        const val ERROR_EMPTY_PASSWORD = "Password is empty"
    }
}
