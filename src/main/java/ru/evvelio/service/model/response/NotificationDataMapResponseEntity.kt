/*
 * Response whose data payload is a string-to-string map.
 */
package ru.evvelio.service.model.response

class NotificationDataMapResponseEntity : BaseResponseEntity<HashMap<String, String>>()
