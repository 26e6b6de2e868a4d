package tv.melnolia.common.data.database.converters

import androidx.room.TypeConverter

/**
 * Stores a list of ids as one TEXT column, comma-separated ("1,2,3"). A null list stays NULL; an
 * empty list is the empty text.
 */
class ConverterListInt {

    @TypeConverter
    fun fromList(list: List<Int>?): String? = list?.joinToString(",")

    /**
     * Entries that are not whole numbers are dropped, so "1,x,3" reads back as [1, 3] and the
     * empty text as an empty list.
     */
    @TypeConverter
    fun fromString(value: String?): List<Int>? = value?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
}
