/*
 * Wraps a TokenData as the data field of a push-token save request.
 */
package ru.evvelio.service.model.request

data class SavePushTokenRequest(
    val data: TokenData
)
