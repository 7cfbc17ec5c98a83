/*
 * A GeoJSON-style geometry: a type string plus a flat list of float coordinates, read through
 * Gson.
 */
package com.sydarix.core.entity.location.geojson

import com.google.gson.annotations.SerializedName

class Geometry (
        @SerializedName("type") var type: String,
        @SerializedName("coordinates") var coordinates: List<Float>
)
