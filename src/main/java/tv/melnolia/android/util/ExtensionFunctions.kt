/*
 * Extension helpers for the Android app: reactive wrappers that move a LoadingViewModel through
 * loading, failed and loaded states, orientation and tablet checks, a lambda-based RecyclerView
 * scroll listener, YouTube video id extraction, and filling Epg, PeriodicRecord and Show objects
 * with data from repositories. The enrichment helpers change the objects they receive and return
 * those same objects, so a caller may use either the list or the result. Server error bodies are
 * turned into a readable message, with a resource string as the fallback.
 */
package tv.melnolia.android.util

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.regex.Pattern
import okhttp3.ResponseBody
import org.json.JSONObject
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Show

private const val youTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"

/**
 * Tried in order on the stripped link, and group 1 of the first match is the id; for
 * "youtube.com/watch?v=abc&t=5", stripping leaves "watch?v=abc&t=5" and the first pattern yields
 * "abc", while the last takes the leading run of letters, digits and hyphens, as for a bare id.
 */
private val videoIdRegex = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)",
        "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)")

/**
 * Only subscription and terminal events change the state; items passing through do not.
 */
fun <T: Any> Observable<T>.applyViewModel(viewModel: LoadingViewModel): Observable<T> {
    return this.doOnSubscribe {
        viewModel.setLoading()
    }.doOnError {
            viewModel.setLoadingFailed()
    }.doOnComplete {
        viewModel.setLoaded()
    }
}

fun <T: Any> Flowable<T>.applyViewModel(viewModel: LoadingViewModel): Flowable<T> {
    return this.doOnSubscribe {
        viewModel.setLoading()
    }.doOnError {
        viewModel.setLoadingFailed()
    }.doOnComplete {
        viewModel.setLoaded()
    }
}

/**
 * A Single has no onComplete, so success is what marks it loaded.
 */
fun <T: Any> Single<T>.applyViewModel(viewModel: LoadingViewModel): Single<T> {
    return this.doOnSubscribe {
        viewModel.setLoading()
    }.doOnError {
        viewModel.setLoadingFailed()
    }.doOnSuccess {
        viewModel.setLoaded()
    }
}

/**
 * A Maybe that succeeds with a value does not call onComplete, so setLoaded runs on success as
 * well as when it finishes empty.
 */
fun <T: Any> Maybe<T>.applyViewModel(viewModel: LoadingViewModel): Maybe<T> {
    return this.doOnSubscribe {
        viewModel.setLoading()
    }.doOnError {
        viewModel.setLoadingFailed()
    }.doOnSuccess {
        viewModel.setLoaded()
    }.doOnComplete {
        viewModel.setLoaded()
    }
}

fun Completable.applyViewModel(viewModel: LoadingViewModel): Completable {
    return this.doOnSubscribe {
        viewModel.setLoading()
    }.doOnError {
        viewModel.setLoadingFailed()
    }.doOnComplete {
        viewModel.setLoaded()
    }
}

/**
 * Test if in portrait orientation
 */
fun Configuration.isPortrait(): Boolean {
    return orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Activity.isPortrait(): Boolean {
    return resources.configuration.isPortrait()
}

/**
 * Uses the same configuration check as isPortrait.
 */
fun Activity.isReallyPortrait(): Boolean {
    return resources.configuration.isPortrait()
}


fun Fragment.isPortrait(): Boolean {
    // Returns false when the fragment has no activity, for example while detached.
    return activity?.isPortrait() == true
}

fun Fragment.isReallyPortrait(): Boolean {
    return activity?.isReallyPortrait() == true
}

fun Resources.isTablet(): Boolean {
    // The value comes from the boolean resource that Android selects for the current device
    // configuration.
    return getBoolean(R.bool.isTablet)
}

fun Activity.isTablet(): Boolean {
    return resources.isTablet()
}

fun Fragment.isTablet(): Boolean {
    return resources.isTablet()
}

fun RecyclerView.findFirstVisibleChildPosition(): Int {
    // The layout manager must be a LinearLayoutManager or the cast throws;
    // RecyclerView.NO_POSITION comes back when no item is fully visible.
    return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
}

/**
 * onScrolled is the last parameter so it can be passed as a trailing lambda; the state callback
 * defaults to doing nothing.
 */
fun RecyclerView.addOnScrollListener(
        onScrollStateChanged: (RecyclerView, Int) -> Unit = { _, _ -> },
        onScrolled: (RecyclerView, Int, Int) -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged(recyclerView, newState)
        }
    })
}

/**
 * Returns the receiver so the call can be chained after construction, as in MyFragment().retain().
 */
fun <Frag : Fragment> Frag.retain(retain: Boolean = true): Frag {
    retainInstance = retain
    return this
}

/**
 * The host prefix is stripped first so the id patterns see only the path and query.
 */
fun String.getYoutubeId(): String? {
    val strippedLink = getStrippedYoutubeLink()
    for (index in 0 until videoIdRegex.size) {
        val compiledPattern = Pattern.compile(videoIdRegex[index])
        val matcher = compiledPattern.matcher(strippedLink)
        if (matcher.find()) {
            return matcher.group(1)
        }
    }
    return null
}

private fun String.getStrippedYoutubeLink(): String {
    var link = this
    val compiledPattern = Pattern.compile(youTubeUrlRegEx)
    val matcher = compiledPattern.matcher(link)

    if (matcher.find()) {
        // String.replace removes every occurrence of the matched prefix text, not only the one at
        // the start.
        link = link.replace(matcher.group(), "")
    }

    return link
}

/**
 * Each element makes one blocking repository lookup; an Epg with no matching channel is returned
 * unchanged.
 */
fun List<Epg>.pairWithChannel(channelRepository: ChannelRepository): List<Epg> {
    return map { epg ->
        channelRepository.getFirstChannelWithEpgIdSynchronized(epg.id_epg)?.let { channel -> epg.pairWithChannel(channel) }
        epg
    }
}

fun List<PeriodicRecord>.pairWithChannelPeriodicRecord(channelRepository: ChannelRepository): List<PeriodicRecord> {
    return map { record ->
        channelRepository.getFirstChannelByIdSynchronized(record.channelId)?.let { channel -> record.channel = channel }
        record
    }
}

fun List<Epg>.adjustStates(
        countryRepository: CountryRepository? = null,
        tagRepository: TagRepository? = null,
        recentlyWatchedRepository: RecentlyWatchedRepository? = null,
        recordedDao: RecordedDao? = null,
        favoriteRepository: FavoriteRepository? = null,
        periodicRecordRepository: PeriodicRecordRepository? = null,
        res: Resources,
        recordedWithChannel: Boolean = false): List<Epg> {
    return map { epg ->
        epg.adjustState(countryRepository, tagRepository, recentlyWatchedRepository, recordedDao, favoriteRepository, periodicRecordRepository, res, recordedWithChannel)
    }
}

/**
 * Each repository is optional and a null one skips that part of the state; resources are always
 * set.
 */
fun Epg.adjustState(
        countryRepository: CountryRepository? = null,
        tagRepository: TagRepository? = null,
        recentlyWatchedRepository: RecentlyWatchedRepository? = null,
        recordedDao: RecordedDao? = null,
        favoriteRepository: FavoriteRepository? = null,
        periodicRecordRepository: PeriodicRecordRepository? = null,
        res: Resources,
        recordedWithChannel: Boolean = false): Epg {
    // id is replaced by id_broadcast before any lookup, so the recently watched and recorded
    // queries below use the broadcast id.
    id_broadcast?.let { id_broadcast ->
        this.id = id_broadcast
    }
    countryRepository?.let { this.country = it.getCountrysStringByIds(this.ids_country) }
    tagRepository?.let {
        val tags = it.getTagsByIds(ids_tag)
        // Tag names are joined with ", ", so tags A and B give "A, B"; a null tag list leaves tags
        // null and tagText empty.
        val str = StringBuilder()
        tags?.forEach { tag ->
            if (str.isNotEmpty()) {
                str.append(", ")
            }
            str.append(tag.name)
        }
        this.tags = tags
        this.tagText = str.toString()
    }
    recentlyWatchedRepository?.let {
        val recentlyWatched = it.getRecentlyWatchedByBroadcastId(id)
        if (recentlyWatched != null) {
            lastPosition = recentlyWatched.last_offset
            lastPositionUpdate = recentlyWatched.last_updated
        }
    }
    recordedDao?.let {
        // With recordedWithChannel the lookup needs both the id and channelId, otherwise the id
        // alone; isRecorded is true when a row is found.
        isRecorded = if (recordedWithChannel) {
            it.getRecordedByEpg(id, channelId)
        } else {
            it.getRecordedByBroadcastId(id)
        } != null
    }
    // favorite and periodicRecords stay as they were when id_show is null.
    favoriteRepository?.let { id_show?.let { id -> favorite = it.getFavoriteByShowId(id) != null } }
    periodicRecordRepository?.let { id_show?.let { id -> periodicRecords = it.getAllPeriodicRecordsByShowId(id) } }
    resources = res

    return this
}

/**
 * Builds the same comma-joined tag text as Epg.adjustState but does not keep the tag list.
 */
fun Show.adjustState(countryRepository: CountryRepository?,
                     tagRepository: TagRepository?): Show {
    countryRepository?.let { this.countryText = it.getCountrysStringByIds(this.ids_country) }
    tagRepository?.let {
        val tags = it.getTagsByIds(ids_tag)
        val str = StringBuilder()
        tags?.forEach { tag ->
            if (str.isNotEmpty()) {
                str.append(", ")
            }
            str.append(tag.name)
        }
        tagsText = str.toString()
    }

    return this
}

fun ResponseBody?.getErrorMessage(res: Resources): String {
    // This default stays when the body is null or cannot be parsed.
    var errorMessage = res.getString(R.string.dialog_server_unreachable_message)

    if (this != null) {
        try {
            // string() reads the whole body, which OkHttp allows only once.
            val jsonError = JSONObject(string())
            val messageError = jsonError.optJSONObject("message")
            // {"message":{"validation_errors":["Bad email"]}} gives "Bad email", while
            // {"message":"Denied"} gives "Denied".
            errorMessage = if (messageError != null) {
                messageError
                        .getJSONArray("validation_errors")[0].toString()
            } else {
                jsonError
                        .optString("message")
            }
        } catch (e: Exception) {
            // Any parse failure, such as invalid JSON or an empty validation_errors array, keeps
            // the default message.
            e.printStackTrace()
        }

    }
    return errorMessage
}
