/*
 * Builds a token-refresh request that copies email and social id into data when they are non-null,
 * even if they are empty.
 */
package ru.evvelio.service.model.request

data class RefreshTokenRequestEntity(
    val email: String?,
    val socialID: String?
) : BaseRequestEntity() {
    init {
        email?.let { data["email"] = it }
        socialID?.let { data["social_id"] = it }
    }
}
