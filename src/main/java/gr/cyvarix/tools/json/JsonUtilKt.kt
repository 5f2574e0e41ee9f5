/*
 * Gson extension that takes the target Type from a reified parameter.
 */
@file:JvmName("JsonUtilKt")

package gr.cyvarix.tools.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal inline fun <reified T> Gson.fromJson(json: String) = this.fromJson<T>(json, object: TypeToken<T>() {}.type)
