/*
 * Moshi adapter that converts between JSON objects in a stream and org.json JSONObject. It reads
 * through Moshi's generic value tree and writes the object's string form back as raw JSON.
 */
package tv.melnolia.common.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

class JSONObjectAdapter {
    @FromJson
    private fun fromJson(reader: JsonReader): JSONObject? {
        return try {
            val json: Any? = reader.readJsonValue()
            // Arrays, primitives and JSON null all yield null here instead of an exception.
            if ((json is Map<*, *>)) {
                JSONObject(json as Map<String, Any?>)
            } else {
                null
            }
        } catch (e: JSONException) {
            null
        }

    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            val src = Buffer()
            src.writeUtf8(value.toString())
            // Passing a Buffer makes Moshi embed the bytes as raw JSON rather than as a quoted
            // string. A null value writes nothing.
            writer.value(src)
        }
    }
}
