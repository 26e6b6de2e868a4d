/*
 * Holds a single lng_priority string list, declared var so it can be replaced after construction.
 */
package tv.melnolia.common.model.entity

data class BaseRequestEC2(
    var lng_priority: List<String>
)
