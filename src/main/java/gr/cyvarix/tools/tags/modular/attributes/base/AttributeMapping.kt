/*
 * Defines a string key-value attribute store whose implementations supply the map and the session
 * and user ID step. toMap always runs addSessionAndUserID before it returns the backing map, and
 * toBundle copies that map into an Android Bundle as string entries.
 */
package gr.cyvarix.tools.tags.modular.attributes.base

import android.os.Bundle

interface AttributeMapping {
    var attributes : MutableMap<String,String>

    fun add(key: String, value: String) = attributes.put(key, value)

    fun addSessionAndUserID()

    fun add(map: Map<String, String>) = attributes.putAll(map)

    fun remove(key: String) = attributes.remove(key)

    operator fun get(key: String) = attributes[key]

    fun toMap() : Map<String, String> = toMap(-1)

    fun toMap(type: Int) : Map<String, String> {
        addSessionAndUserID()
        return attributes
    }

    fun toBundle(): Bundle = toBundle(-1)

    fun  toBundle(type: Int): Bundle{
        val bundle = Bundle()
        toMap().forEach {
            bundle.putString(it.key , it.value)
        }
        return bundle
    }
}
