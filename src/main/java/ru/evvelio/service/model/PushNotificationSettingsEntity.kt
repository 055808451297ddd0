package ru.evvelio.service.model

/**
 * Stored under key_push_settings_v2; nothing reads its fields yet.
 */
class PushNotificationSettingsEntity
