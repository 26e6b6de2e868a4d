/*
 * Holds a from/to pair of longs with value equality and copy().
 */
package tv.melnolia.common.util

data class DateUtil(val from: Long, val to: Long)
