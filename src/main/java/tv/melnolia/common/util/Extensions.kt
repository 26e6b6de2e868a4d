package tv.melnolia.common.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Passing this as onError gives RxJava an error handler. An error is then printed instead of being
 * thrown as OnErrorNotImplementedException.
 */
private val logError: (Throwable) -> Unit = { it.printStackTrace() }

/**
 * Subscribes on the io scheduler and delivers on the main thread; an error nobody handles is
 * logged instead of crashing the app.
 */
fun <T> Single<T>.subscribeSafe(
    onError: (Throwable) -> Unit = logError,
    onSuccess: (T) -> Unit = {}
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(onSuccess, onError)

/** As for Single; onComplete runs when the Maybe ends without a value. */
fun <T> Maybe<T>.subscribeSafe(
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = logError,
    success: (T) -> Unit = {}
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(success, onError, onComplete)

/** As for Single, for every item. */
fun <T> Observable<T>.subscribeSafe(
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = logError,
    onNext: (T) -> Unit = {}
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(onNext, onError, onComplete)

/**
 * Languages for the server's texts, most wanted first: the device's languages, then English.
 */
fun Context.getLngPriority(): List<String> {
    // Configuration.locales exists from API 24.
    val locales = resources.configuration.locales
    // Example: device locales cs-CZ and en-GB give ["cs", "en"]. "en" is appended last, an empty
    // language from an undefined locale is dropped, and distinct keeps each language at its first
    // place.
    return ((0 until locales.size()).map { locales[it].language } + "en").filter { it.isNotEmpty() }.distinct()
}

/**
 * Without its own JVM name, this function and the extension above would both compile to
 * getLngPriority(Context) and clash. Java callers use lngPriorityOf.
 */
@JvmName("lngPriorityOf")
fun getLngPriority(context: Context): List<String> = context.getLngPriority()

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * This avoids the same clash as lngPriorityOf: both functions would otherwise be
 * getCompatColor(Context, int).
 */
@JvmName("compatColorOf")
fun getCompatColor(context: Context, @ColorRes id: Int): Int = context.getCompatColor(id)

/**
 * The value is already in pixels for this display, as a float without rounding.
 */
fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

/** This many dp in pixels. */
fun Int.toPx(res: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), res.displayMetrics)

fun Int.toPixels(res: Resources): Float = toPx(res)

/**
 * Inflating with the view's context keeps that context's theme.
 */
fun View.getInflater(): LayoutInflater = LayoutInflater.from(context)

/** The text with its first letter in upper case, e.g. "čeština" -> "Čeština". */
fun CharSequence.capFirst(): String =
    toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** The value, or the fallback's result when the value is null. */
inline fun <T> or(value: T?, fallback: () -> T): T = value ?: fallback()

/**
 * Each item again every period until the next one comes, so what is derived from it (e.g. whether
 * a broadcast is on now) stays current.
 */
fun <T : Any> Observable<T>.repeatUntilChanged(period: Long, unit: TimeUnit): Observable<T> =
    switchMap { item -> Observable.interval(period, period, unit).map { item }.startWith(item) }

/** The drawable, or null for 0 (an unused slot) and -1 (no icon). */
fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    if (id == 0 || id == -1) null else ContextCompat.getDrawable(this, id)

/** Edits the view's ConstraintLayout params in place and applies them. */
fun View.editLayoutParams(edit: ConstraintLayout.LayoutParams.() -> Unit) =
    editLayoutParams<ConstraintLayout.LayoutParams>(edit)

/** Edits the view's layout params, taken as T, in place and applies them. */
@JvmName("editLayoutParamsAs")
inline fun <reified T : ViewGroup.LayoutParams> View.editLayoutParams(edit: T.() -> Unit) {
    // The cast throws when the params are not a T, or when the view has none yet. Assigning them
    // back, rather than only editing them, makes the view request a new layout.
    layoutParams = (layoutParams as T).apply(edit)
}
