/*
 * Builds a request body whose data object maps summary ids to a favourite flag under list_summary,
 * filled through chained add calls.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetFavoriteRequestEntity : ExtendDataRequest() {
    @SerializedName("data")
    @Expose
    var data = Data()

    inner class Data {
        @SerializedName("list_summary")
        @Expose
        var list = HashMap<String, Int>()
    }

    /**
     * Returns this for chaining; adding an id again replaces its earlier flag, since the map keeps
     * one value per key.
     */
    fun add(id: String, isFavorite: Int): SetFavoriteRequestEntity {
        data.list[id] = isFavorite
        return this
    }
}
