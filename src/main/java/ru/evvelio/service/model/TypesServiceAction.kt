package ru.evvelio.service.model

/**
 * Типы действий Service
 */
enum class TypesServiceAction {

    /**
     * Пауза
     */
    ON_PAUSE_ACTION,

    /**
     * Старт или возобновление
     */
    ON_PLAY_ACTION,

    /**
     * Остановка
     */
    ON_STOP_ACTION
}
