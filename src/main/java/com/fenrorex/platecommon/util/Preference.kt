/*
 * Persists values in one shared SharedPreferences file, either as a Kotlin property delegate or
 * through the companion's static helpers. Long, String, Int, Boolean and Float use the matching
 * native entries; any other type is Java-serialized, mapped to text byte for byte, and URL-encoded
 * into a string entry. The delegate and the companion share the same lazily opened file, so their
 * keys share one namespace.
 */
package com.fenrorex.platecommon.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.fenrorex.universal.app.FenrorexApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

/**
 * Used as `var x by Preference(key, default)`. A key must always be written and read with the same
 * type, because SharedPreferences throws ClassCastException when a getter's type differs from the
 * stored entry's type.
 */
class Preference<T>(val name: String, private val default: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, default)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    @SuppressLint("CommitPrefEdits")
    private fun putSharedPreferences(name: String, value: T) = with(prefs.edit()) {

        // Each put method returns the same editor, so the value of the when expression is the
        // editor that apply() commits.
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> putString(name, serialize(value))
        }.apply()

    }

    private fun getSharedPreferences(name: String, def: T): T = with(prefs) {
        // The branch is chosen by the type of the default. For a non-native type, a missing key
        // makes the serialized default the fallback string, which is then decoded again. The
        // caller therefore gets a deserialized copy, not the default instance itself.
        val res: Any = when (def) {
            is Long -> getLong(name, def)
            is String -> getString(name, def) ?: ""
            is Int -> getInt(name, def)
            is Boolean -> getBoolean(name, def)
            is Float -> getFloat(name, def)
            else -> deSerialization<Any>(getString(name, serialize(def)) ?: "")
        }
        // Unchecked cast: T is erased, so a type mismatch only fails where the caller uses the
        // result.
        res as T
    }

    /**
     * 序列化对象
     */
    private fun <A> serialize(`object`: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        // The object must implement Serializable, or writeObject throws NotSerializableException.
        objectOutputStream.writeObject(`object`)
        // ISO-8859-1 maps each byte 0–255 to exactly one char, so the bytes survive as a String.
        // URL-encoding then escapes the non-ASCII chars; for example, byte 0xE9 becomes 'é' and
        // then "%C3%A9".
        var serStr = byteArrayOutputStream.toString("ISO-8859-1")
        serStr = URLEncoder.encode(serStr, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return serStr
    }

    /**
     * 反序列化对象
     */
    private fun <A> deSerialization(str: String): A {
        // Reverses serialize in the opposite order: URL-decode first, then turn the chars back
        // into the original bytes with ISO-8859-1.
        val redStr = URLDecoder.decode(str, "UTF-8")
        val byteArrayInputStream = ByteArrayInputStream(redStr.toByteArray(Charset.forName("ISO-8859-1")))
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val obj = objectInputStream.readObject()
        objectInputStream.close()
        byteArrayInputStream.close()
        return obj as A
    }


    companion object {
        const val file_name = "biz_file"
        /**
         * Opened on first access, so FenrorexApplication's context must be available by then.
         */
        private val prefs: SharedPreferences by lazy {
            FenrorexApplication.getFenrorexContext().getSharedPreferences(file_name , Context.MODE_PRIVATE)
        }

        fun clearPreference() {
            // Removes every key in the file, including those written through delegated properties.
            prefs.edit().clear().apply()
        }

        fun clearPreference(key: String) {
            prefs.edit().remove(key).apply()
        }

        fun contains(key: String): Boolean {
            return prefs.contains(key)
        }

        fun getAll(): Map<String, *> {
            return prefs.all
        }


        /**
         * Only the five native types are written. For any other value, the editor is applied with
         * no change.
         */
        fun <T> setValue(key: String, value: T) {
            val editor = prefs.edit()
            when(value) {
                is Boolean -> editor.putBoolean(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
            }
            editor.apply()
        }


        fun <T> getValue(name: String, def: T): T {
            val res: Any = when (def) {
                is Long -> prefs.getLong(name, def)
                is String -> prefs.getString(name, def) ?: ""
                is Int -> prefs.getInt(name, def)
                is Boolean -> prefs.getBoolean(name, def)
                is Float -> prefs.getFloat(name, def)
                else -> ""
            }

            return res as T
        }
    }
}
