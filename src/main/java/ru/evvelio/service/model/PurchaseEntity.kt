package ru.evvelio.service.model

/**
 * The legacy top-level "podpiska" object of PurchaseResponseEntity; nothing reads its fields.
 */
class PurchaseEntity
