/*
 * Each put writes into the wrapped Bundle at once and returns the builder through apply. A key set
 * twice keeps its last value, and puts made after build still change the returned Bundle. A Bundle
 * passed to the constructor is filled in place.
 */
package ru.evvelio.util

import android.os.Bundle
import android.os.Parcelable

/**
 * Chained puts into a controller's args Bundle; build() returns the same Bundle.
 */
class BundleBuilder(private val bundle: Bundle = Bundle()) {

    fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }

    fun putBoolean(key: String, value: Boolean) = apply { bundle.putBoolean(key, value) }

    fun putString(key: String, value: String?) = apply { bundle.putString(key, value) }

    fun putCharSequence(key: String, value: CharSequence?) = apply { bundle.putCharSequence(key, value) }

    fun putStringArray(key: String, value: Array<String>?) = apply { bundle.putStringArray(key, value) }

    fun putParcelable(key: String, value: Parcelable?) = apply { bundle.putParcelable(key, value) }

    fun build() = bundle
}
