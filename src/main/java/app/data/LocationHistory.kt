/*
 * Records one location fix with coordinates, place names and a timestamp; every field is mutable
 * and has a default.
 */
package app.data

import androidx.databinding.BaseObservable

data class LocationHistory(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var zipCode: String = "",
    var area: String = "",
    var city: String = "",
    var state: String = "",
    var timestamp: Long = 0
): BaseObservable()
