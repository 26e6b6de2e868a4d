package tv.melnolia.common.util

import java.util.Locale

object LocaleHelper {
    /**
     * Reads a stored locale such as "en", "cs_CZ" or "cs-CZ"; an empty value means the device
     * locale.
     */
    fun parse(value: String): Locale {
        val parts = value.split('_', '-').filter { it.isNotBlank() }
        return when (parts.size) {
            0 -> Locale.getDefault()
            1 -> Locale(parts[0])
            else -> Locale(parts[0], parts[1])
        }
    }
}
