/*
 * Each tag pairs a numeric id with a string resource for its title; AUDIO and NEW share an
 * empty-title resource.
 */
package ru.evvelio.util

import ru.evvelio.R

enum class ActionTagValue(var id: Int, val title: Int) {
    FIRST(5, R.string.tag_message_first),
    FREE(2, R.string.tag_message_free),
    APPROVED(4, R.string.tag_message_approved),
    SOON(7, R.string.tag_message_soon),
    AUDIO(3, R.string.tag_empty),
    NEW(1, R.string.tag_empty)
}
