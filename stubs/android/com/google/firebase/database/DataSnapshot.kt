// Stand-in for Firebase Realtime Database: the data at one path, read back with Gson.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType

class DataSnapshot internal constructor(val key: String?, private val value: JsonElement?) {

    fun exists(): Boolean = value != null && !value.isJsonNull

    val children: Iterable<DataSnapshot>
        get() = if (value != null && value.isJsonObject)
            value.asJsonObject.entrySet().map { DataSnapshot(it.key, it.value) } else emptyList()

    /**
     * Values map through Gson, which ignores Exclude, unlike Firebase's own class mapper.
     */
    fun <T> getValue(valueType: Class<T>): T? = if (exists()) Gson().fromJson(value, valueType) else null

    fun <T> getValue(indicator: GenericTypeIndicator<T>): T? {
        val type = (indicator.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return if (exists()) Gson().fromJson<T>(value, type) else null
    }
}
