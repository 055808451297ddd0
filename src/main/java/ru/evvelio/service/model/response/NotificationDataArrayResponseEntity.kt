/*
 * Response whose data payload is a plain list of strings.
 */
package ru.evvelio.service.model.response

class NotificationDataArrayResponseEntity : BaseResponseEntity<List<String>>()
