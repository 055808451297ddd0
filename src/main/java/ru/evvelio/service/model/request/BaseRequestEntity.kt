/*
 * Adds the mutable data map that each subclass fills in its init block.
 */
package ru.evvelio.service.model.request

open class BaseRequestEntity : ExtendDataRequest() {
    var data: HashMap<String, Any> = hashMapOf()
}
