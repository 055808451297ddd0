/*
 * Checks an offline sign-in against the login and hashed password saved in preferences, with no
 * network call. run validates the typed fields first and then compares them with the stored pair.
 * Every failure sets errorMessage to a code and a localized string before failing the callback
 * with the same generic ApiErrorException, so callers read errorMessage to tell the cases apart.
 * Success sets the logged-in flag.
 */
package ru.evvelio.service.command

import android.content.Context

import io.janet.Command
import io.janet.command.annotations.CommandAction

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.passwordHash

@CommandAction
class SignInOffLineCommand(login: String,
                             password: String)
  : Command<Boolean>() {

  @Inject
  lateinit var preferences: RxPreferences

  var login: String = login

  var password: String = password

  @Inject
  lateinit var context: Context;

  /**
   * Stays null until a check fails: 2001 for an empty login, 2003 for an empty password, 2006 for
   * missing or mismatched stored credentials.
   */
  var errorMessage: ErrorMessageEntity? = null

  override fun run(callback: Command.CommandCallback<Boolean>) {
    if (login.isEmpty()) {
      val message = context.getString(R.string.error_empty_field)

      errorMessage = ErrorMessageEntity(
          2001, message
      )

      callback.onFail(ApiErrorException("Sign in error"))
      return;
    }

    if (password.isEmpty()) {
      val message = context.getString(R.string.error_empty_password)

      errorMessage = ErrorMessageEntity(
          2003, message
      )

      callback.onFail(ApiErrorException("Sign in error"))
      return;
    }
    // Both stored values are read synchronously with get(); if either is null or empty there is
    // nothing to compare with, so sign-in fails with code 2006.
    var lastLogin = preferences.getString("key_last_user_login").get()
    var lastPassword = preferences.getString("key_last_user_password").get()

    if(lastLogin.isNullOrEmpty() || lastPassword.isNullOrEmpty()) {
      errorLogin(callback)
      return
    }

    // The stored password is a salted hash (passwordHash): the typed one is hashed with its salt
    if(lastLogin.equals(login) && lastPassword.equals(passwordHash(password, lastPassword.substringBefore(':')))) {
      // This is the same "key_user_login" flag that SignInVKCommand sets after a successful online
      // sign-in.
      preferences.getBoolean("key_user_login").set(true)
      callback.onSuccess(true)
    } else {
      errorLogin(callback)
    }
  }

  /**
   * This is the shared mismatch path: it sets code 2006 with the offline-login message and reports
   * the generic failure.
   */
  private fun errorLogin(callback: Command.CommandCallback<Boolean>) {
    val message = context.getString(R.string.error_off_line_user_login)

    errorMessage = ErrorMessageEntity(
        2006, message
    )
    callback.onFail(ApiErrorException("Sign in error"))
    return;
  }

}
