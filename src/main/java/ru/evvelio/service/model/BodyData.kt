/*
 * Collects request values in a string-keyed map through put calls that can be chained.
 */
package ru.evvelio.service.model

import ru.evvelio.service.model.request.ExtendDataRequest

class BodyData : ExtendDataRequest() {

    val data: HashMap<String, Any> = HashMap()

    fun put(key: String, value: Any): BodyData {
        data[key] = value
        return this
    }

    fun put(key: String, value: Int): BodyData {
        // Int values are stored as their decimal strings, so 5 becomes "5".
        return put(key, value.toString())
    }
}
