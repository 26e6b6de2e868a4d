package tv.melnolia.common.model.entity

/**
 * Countries keyed by their id as a string.
 */
data class CountryResponseEC2(
    val countries: Map<String, Country>
)
