/*
 * Sets password in the data map only when it is non-empty.
 */
package ru.evvelio.service.model.request

class UpdatePasswordRequestEntity(password: String = "") : BaseRequestEntity() {
    init {
        if (password.isNotEmpty()) {
            data["password"] = password
        }
    }

}
