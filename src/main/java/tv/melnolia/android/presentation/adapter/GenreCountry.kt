package tv.melnolia.android.presentation.adapter

import tv.melnolia.common.model.entity.Show

/**
 * Genres and countries of a show for a subtitle, e.g. "Film, Comedy, France"; null when the show
 * has neither (Show.adjustState fills both texts).
 */
fun getGenreCountry(show: Show): String? =
    listOfNotNull(show.tagsText, show.countryText).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }

/**
 * Gives the extension its own JVM name; without it, it would clash with the top-level function of
 * the same signature.
 */
@JvmName("genreCountryOf")
fun Show.getGenreCountry(): String? = getGenreCountry(this)
