/*
 * Converts an Android Bundle to a JSON string and back with the shared Gson instance, so extras
 * can be stored as text. serializeBundle writes each non-null mapping as an Entry holding its key,
 * the runtime class name of its value and the value itself. parseBundle reads those entries back
 * and uses each class name to pick the typed Bundle put method, turning the generic values Gson
 * yields back into the original type. Both methods return null on failure instead of throwing.
 */
package com.talviren.player.provider.persistent.repository.datastore.converter

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talviren.player.provider.persistent.utils.gsonInstance
import java.lang.reflect.Type

object BundleConverter {
    private val LOG_TAG = BundleConverter::class.java.simpleName

    /**
     * The target type is passed in because the element type of a generic list is erased at
     * runtime; T only fixes the return type.
     */
    private inline fun <reified T> parseArray(json: String, type: Type): T {
        return gsonInstance.fromJson(json, type)
    }

    @JvmStatic
    fun parseBundle(serialized: String?): Bundle? {
        // Null or blank input, malformed JSON and an entry of an unsupported class all give null.
        return try {
            val json = serialized?.takeIf { it.isNotBlank() }
            if(json != null) {
                // The anonymous TypeToken subclass keeps List<Entry> as a full generic type for
                // Gson.
                val entryListType: Type = object : TypeToken<List<Entry>>() {}.type
                val entries: List<Entry>? = parseArray(json, entryListType)
                Bundle().apply {
                    // entries is null when the JSON text is the literal null, which yields an
                    // empty Bundle.
                    entries?.forEach { entry ->
                        val key = entry.key
                        // An entry without a class name cannot be typed, so it is skipped.
                        val className = entry.className ?: return@forEach
                        val value: Any? = entry.value
                        if (className == java.lang.Character::class.java.name) {
                            (value as? String)?.let {
                                // Gson writes a Char as a one-character string, so the first
                                // character is the value.
                                putChar(key, it.get(0))
                            }
                        } else if (className == String::class.java.name) {
                            (value as? String)?.let {
                                putString(key, it)
                            }
                        } else if (className == java.lang.Boolean::class.java.name) {
                            (value as? Boolean)?.let {
                                putBoolean(key, it)
                            }
                        } else if (className == java.lang.Byte::class.java.name) {
                            (value as? Double)?.let {
                                // Gson reads every untyped JSON number back as a Double, so each
                                // numeric branch narrows it again; a Byte 7 is written as 7, read
                                // as 7.0 and stored as 7.
                                putByte(key, it.toInt().toByte())
                            }
                        } else if (className == java.lang.Integer::class.java.name) {
                            (value as? Double)?.let {
                                putInt(key, it.toInt())
                            }
                        } else if (className == java.lang.Long::class.java.name) {
                            (value as? Double)?.let {
                                putLong(key, it.toLong())
                            }
                        } else if (className == java.lang.Float::class.java.name) {
                            (value as? Double)?.let {
                                putFloat(key, it.toFloat())
                            }
                        } else if (className == java.lang.Double::class.java.name) {
                            (value as? Double)?.let {
                                putDouble(key, it)
                            }
                        } else if (className == Array<String>::class.java.name) {
                            (value as? ArrayList<*>)?.map { it as? String }?.toList()?.let { list ->
                                putStringArray(key, list.filterIsInstance<String>().toTypedArray())
                            }
                        } else if (className == Parcelable::class.java.name) {
                            (value as? Parcelable)?.let {
                                putParcelable(key, it)
                            }
                        } else {
                            // One entry of an unsupported class aborts the whole parse, which
                            // then returns null.
                            throw NotImplementedError(
                                    "BundleConverter for PlayableItem persitente db is not yet implemented for extra of this type of " +
                                            "class=$className (key=$key)"
                            )
                        }
                    }
                }
            } else null
        } catch (ex: IllegalArgumentException) {
            null
        } catch (e: JsonSyntaxException) {
            null
        } catch (e: NotImplementedError) {
            null
        }
    }

    @JvmStatic
    fun serializeBundle(bundle: Bundle?): String? {
        return try {
            bundle?.let {
                // Keys mapped to null are dropped, so after a round trip such a key is absent
                // rather than present with a null value.
                val entries = it.keySet().mapNotNull { key ->
                    key ?: return@mapNotNull null
                    // The runtime class name, for example java.lang.Integer for an Int value, is
                    // what parseBundle later compares against to choose the put method.
                    it.get(key)?.let { value ->
                        Entry(key = key, className = value.javaClass.name, value = value)
                    }
                }
                gsonInstance.toJson(entries)
            }
        } catch (ex: IllegalArgumentException) {
            null
        }
    }

    /**
     * One Bundle mapping; value is untyped, so Gson writes it by its runtime type and reads it
     * back as a generic String, Boolean, Double or list.
     */
    data class Entry(val key: String, val className: String?, val value: Any?)
}
