/*
 * Immutable holder for one token string, with data-class equality and copy.
 */
package ru.evvelio.service.model.request

data class TokenData(val token: String)
