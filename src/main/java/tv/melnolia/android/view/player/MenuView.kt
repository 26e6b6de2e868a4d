/*
 * Builds an on-screen player settings menu out of inflated rows and runs a sleep timer that can
 * close the player. setTracksAndSelection turns the player's Tracks and TrackSelectionParameters
 * into video, audio and subtitle option lists and records which entry in each is current.
 * createMainMenu renders the top level from those lists. Clicks either rebuild the rows with a
 * submenu through createMenu or forward a choice to the MenuViewListener given to setParent. Audio
 * and subtitle choices are remembered per channel id and re-applied when onNewChannelStarted
 * precedes the next setTracksAndSelection call, and dispose cancels any running sleep timer.
 */
package tv.melnolia.android.view.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import tv.melnolia.android.R
import tv.melnolia.common.util.capFirst
import tv.melnolia.common.util.inflater
import tv.melnolia.common.util.subscribeSafe

/**
 * Player menu with sleep timer, video quality, audio track and subtitle options.
 * A menu is created by passing a list of OsdMenuItem items to createMenu.
 * First level menu items (those built by createMainMenu) have their subtitle set dynamically:
 * the selected sleep timer option and the currently selected video quality, audio track and subtitles.
 *
 * Inner sleep timer is implemented in this class too. After timer finishes player is closed.
 */
class MenuView : LinearLayout {

    /**
     * Top-level entries use plain constants as their TYPE, while sleep options use integer
     * resources. The same sleep value therefore serves as the menu item type, the stored
     * selectedSleepValue and the key that getStringForSleepValue matches on.
     */
    private val TYPE_SLEEP: Int = 1 // dont change this value
    internal val TYPE_SLEEP_NEVER: Int = context.resources.getInteger(R.integer.minute_never)
    internal val TYPE_SLEEP_15: Int = context.resources.getInteger(R.integer.minute_15)
    internal val TYPE_SLEEP_30: Int = context.resources.getInteger(R.integer.minute_30)
    internal val TYPE_SLEEP_60: Int = context.resources.getInteger(R.integer.minute_60)
    internal val TYPE_SLEEP_END: Int = context.resources.getInteger(R.integer.minute_end)

    private val TYPE_VIDEO: Int = 2 // dont change this value
    /**
     * Per-track submenu entries carry these value types. getMenuGroupValueType maps track types
     * onto them, and createMenu sends all three to onTrackValueClicked.
     */
    private val TYPE_VIDEO_VALUE: Int = 21 // dont change this value

    private val TYPE_AUDIO: Int = 3 // dont change this value
    private val TYPE_AUDIO_VALUE: Int = 31 // dont change this value

    private val TYPE_SUBTITLE: Int = 4 // dont change this value
    private val TYPE_SUBTITLE_VALUE: Int = 41 // dont change this value

    /**
     * These are positions in videoValues, audioValues and subtitleValues of the entry shown as
     * current in the main menu subtitles. A value of -1 means none, and createMainMenu then leaves
     * that subtitle empty.
     */
    private var selectedVideoIndex: Int = -1
    private var selectedAudioIndex: Int = -1
    private var selectedSubtitleIndex: Int = -1

    /**
     * This starts as never, and onFinishInflate applies it again through setSelectedSleepValue so
     * the timer state matches it.
     */
    private var selectedSleepValue: Int = TYPE_SLEEP_NEVER
    private var parent: MenuViewListener? = null
    /**
     * This is the pending countdown to requestSleepNow. It is replaced on each sleep choice and
     * cancelled by dispose.
     */
    private var delayedSleeper: Disposable? = null
    /**
     * setSelectedSleepValue sets this only for the after-end option, which starts no timer, and
     * clears it for every other choice.
     */
    var hasPendingSleep = false

    /**
     * Built once on first use, so the labels come from the resources at that time. createMenu
     * rewrites isSelected on these same objects each time the sleep submenu opens.
     */
    private val SLEEP_MENU: ArrayList<OsdMenuItem> by lazy {
        return@lazy arrayListOf(
            OsdMenuItem(TYPE_SLEEP_NEVER, getStringForSleepValue(TYPE_SLEEP_NEVER) ?: "", "", true, false),
            OsdMenuItem(TYPE_SLEEP_15, getStringForSleepValue(TYPE_SLEEP_15) ?: "", "", true, false),
            OsdMenuItem(TYPE_SLEEP_30, getStringForSleepValue(TYPE_SLEEP_30) ?: "", "", true, false),
            OsdMenuItem(TYPE_SLEEP_60, getStringForSleepValue(TYPE_SLEEP_60) ?: "", "", true, false),
            OsdMenuItem(TYPE_SLEEP_END, getStringForSleepValue(TYPE_SLEEP_END) ?: "", "", true, false)
        )
    }

    private val SUPPORTED_TRACK_TYPES = listOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)
    private var videoValues = mutableListOf<OsdMenuItem>()
    private var audioValues = mutableListOf<OsdMenuItem>()
    private var subtitleValues = mutableListOf<OsdMenuItem>()
    /**
     * A getter, so each read builds fresh items. The sleep and quality entries are always present,
     * while sound and subtitles appear only when their lists hold more than one entry. The
     * subtitle list always starts with the off entry, so more than one means at least one real
     * track.
     */
    private val MAIN_MENU: List<OsdMenuItem>
        get() {
            return mutableListOf(
                OsdMenuItem(
                    TYPE_SLEEP,
                    context?.resources?.getString(R.string.osd_sleep) ?: "",
                    getStringForSleepValue(selectedSleepValue) ?: "",
                    false,
                    false
                )
            ).apply {
                add(
                    OsdMenuItem(
                        TYPE_VIDEO,
                        context?.resources?.getString(R.string.osd_stream_quality) ?: "",
                        "",
                        false,
                        false
                    )
                )

                // A single audio track gives nothing to choose, so the entry is left out.
                if (audioValues.size > 1) {
                    add(
                        OsdMenuItem(
                            TYPE_AUDIO,
                            context?.resources?.getString(R.string.osd_sound) ?: "",
                            "",
                            false,
                            false
                        )
                    )
                }

                if (subtitleValues.size > 1) {
                    add(
                        OsdMenuItem(
                            TYPE_SUBTITLE,
                            context?.resources?.getString(R.string.osd_subtitles) ?: "",
                            "",
                            false,
                            false
                        )
                    )
                }
            }
        }

    /**
     * Holds the title of the last audio or subtitle option picked, keyed by channel id. Matching
     * is by title because the OsdMenuItem objects are rebuilt on each setTracksAndSelection call.
     */
    private val audioTrackSelectionHistory = HashMap<Long, String?>()
    private val subtitleTrackSelectionHistory = HashMap<Long, String?>()
    /**
     * Set by onNewChannelStarted and consumed by the next setTracksAndSelection, which then
     * re-applies the saved choices.
     */
    private var newChannelStartedPlaying = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Every call first cancels any running timer and clears hasPendingSleep, so a new choice
     * replaces the old one rather than stacking. Example: picking 30 minutes after 15 disposes the
     * 15-minute timer and starts a fresh 30-minute one from now.
     */
    private fun setSelectedSleepValue(value: Int) {
        selectedSleepValue = value
        hasPendingSleep = false
        delayedSleeper?.dispose()
        when (value) {
            // No timer is started here; closing at the end is left to code that reads
            // hasPendingSleep.
            TYPE_SLEEP_END -> {
                hasPendingSleep = true
            }
            TYPE_SLEEP_NEVER -> {
                delayedSleeper?.dispose()
            }
            TYPE_SLEEP_15 -> {
                // When the timer fires, requestSleepNow resets the choice to never and asks the
                // listener to close the player.
                delayedSleeper = Observable
                    .timer(15, TimeUnit.MINUTES)
                    .subscribeSafe { requestSleepNow() }
            }
            TYPE_SLEEP_30 -> {
                delayedSleeper = Observable
                    .timer(30, TimeUnit.MINUTES)
                    .subscribeSafe { requestSleepNow() }
            }
            TYPE_SLEEP_60 -> {
                delayedSleeper = Observable
                    .timer(60, TimeUnit.MINUTES)
                    .subscribeSafe { requestSleepNow() }
            }
        }
    }

    /**
     * Resets the sleep state once the layout is inflated and raises this view above its siblings
     * so the menu draws over them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setSelectedSleepValue(TYPE_SLEEP_NEVER)
        bringToFront()
    }

    /**
     * Unknown values yield an empty string. Null only arises when context or resources are null.
     */
    internal fun getStringForSleepValue(sleepType: Int): String? {
        return when {
            sleepType == TYPE_SLEEP_NEVER -> context?.resources?.getString(R.string.sleep_never)
            sleepType == TYPE_SLEEP_15 -> context?.resources?.getString(R.string.sleep_15_minutes)
            sleepType == TYPE_SLEEP_30 -> context?.resources?.getString(R.string.sleep_30_minutes)
            sleepType == TYPE_SLEEP_60 -> context?.resources?.getString(R.string.sleep_60_minutes)
            sleepType == TYPE_SLEEP_END -> context?.resources?.getString(R.string.sleep_after_end)
            else -> ""
        }
    }

    /**
     * Clears the current rows and inflates one per item, so opening a submenu replaces the view's
     * content. When selectedItemType is given, selection is recomputed by TYPE, which suits the
     * sleep options whose TYPE is the sleep value. Track lists pass nothing and keep the
     * isSelected they were built with.
     */
    fun createMenu(items: List<OsdMenuItem>, selectedItemType: Int = -1) {
        this.removeAllViews()
        if (selectedItemType > -1) {
            for (item in items) {
                item.isSelected = item.TYPE == selectedItemType
            }
        }
        for (item in items) {
            // While casting, only the sleep entry and its options are shown, because track choices
            // here act on the local player.
            if (parent?.isPlayerCasting() == true && item.TYPE !in listOf(
                    TYPE_SLEEP, TYPE_SLEEP_NEVER, TYPE_SLEEP_15, TYPE_SLEEP_30, TYPE_SLEEP_60, TYPE_SLEEP_END
                )
            ) {
                continue
            }

            // Each row is inflated without a parent and then added, giving one row per shown item.
            val view = inflater.inflate(R.layout.item_osd_menu, null)
            this.addView(view)

            // The non-null assertions rely on item_osd_menu containing these three views.
            val titleView = view.findViewById<TextView>(R.id.tv_osd_menu_title)!!
            val subtitleView = view.findViewById<TextView>(R.id.tv_osd_menu_subtitle)!!
            val selectedIcon = view.findViewById<AppCompatImageView>(R.id.iv_selected_osd_menu)!!
            titleView.text = item.title
            subtitleView.text = item.subtitle

            view.isClickable = true

            // Non-selectable rows drop the check icon entirely. Selectable ones keep its space
            // with INVISIBLE, so titles line up across rows.
            selectedIcon.visibility = if (item.isSelectable) {
                if (item.isSelected) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            } else {
                View.GONE
            }

            // Top-level entries open their submenu by calling createMenu again, and an empty list
            // makes them do nothing. Value entries apply the choice.
            view.setOnClickListener {
                when (item.TYPE) {
                    TYPE_SLEEP -> {
                        this.createMenu(SLEEP_MENU, selectedSleepValue)
                    }
                    TYPE_SLEEP_NEVER,
                    TYPE_SLEEP_15,
                    TYPE_SLEEP_30,
                    TYPE_SLEEP_60,
                    TYPE_SLEEP_END -> {
                        this.onSleepClicked(item.TYPE)
                        setSelectedSleepValue(item.TYPE)
                    }
                    TYPE_VIDEO -> {
                        if (videoValues.isNotEmpty()) {
                            this.createMenu(videoValues)
                        }
                    }
                    TYPE_VIDEO_VALUE -> {
                        this.onTrackValueClicked(item)
                    }
                    TYPE_AUDIO -> {
                        if (audioValues.isNotEmpty()) {
                            this.createMenu(audioValues)
                        }
                    }
                    TYPE_AUDIO_VALUE -> {
                        this.onTrackValueClicked(item)
                    }
                    TYPE_SUBTITLE -> {
                        if (subtitleValues.isNotEmpty()) {
                            this.createMenu(subtitleValues)
                        }
                    }
                    TYPE_SUBTITLE_VALUE -> {
                        this.onTrackValueClicked(item)
                    }
                }
            }
        }
    }

    /**
     * There are three kinds of entry. An entry with no track index and a supported type is either
     * the subtitles-off entry, which has no group and disables the type, or the video auto entry,
     * which has a group and enables adaptive selection. An entry with group, index and type
     * selects that one track. Anything else returns without recording or hiding.
     */
    private fun onTrackValueClicked(osdMenuItem: OsdMenuItem) {
        if (osdMenuItem.trackIndex == null && SUPPORTED_TRACK_TYPES.contains(osdMenuItem.trackType)) {

            val mediaTrackGroup = osdMenuItem.mediaTrackGroup

            if (mediaTrackGroup == null) {
                // A null trackType ends the method here, without recording history or hiding the
                // menu.
                parent?.setDisabledTrack(osdMenuItem.trackType ?: return)
            } else {
                parent?.enableAdaptiveTrack(mediaTrackGroup)
            }
        } else if (osdMenuItem.mediaTrackGroup != null && osdMenuItem.trackIndex != null && osdMenuItem.trackType != null) {
            parent?.setTrackSelected(
                osdMenuItem.mediaTrackGroup!!,
                osdMenuItem.trackIndex!!,
                osdMenuItem.trackType!!
            )
        } else {
            return
        }
        // The choice is remembered per channel only after it has been forwarded to the listener.
        // Video choices are not recorded.
        parent?.currentChannelId?.let { channelId ->
            if (osdMenuItem.TYPE == TYPE_AUDIO_VALUE) {
                audioTrackSelectionHistory[channelId] = osdMenuItem.title
            }
            if (osdMenuItem.TYPE == TYPE_SUBTITLE_VALUE) {
                subtitleTrackSelectionHistory[channelId] = osdMenuItem.title
            }
        }
        hideSettings()
    }

    /**
     * The listener receives all track, sleep and hide requests. Before it is set, clicks that need
     * it do nothing and casting is treated as off.
     */
    fun setParent(parent: MenuViewListener) {
        this.parent = parent
    }

    /**
     * Reached when a sleep timer fires. Resetting first means the menu shows never when it is
     * reopened.
     */
    fun requestSleepNow() {
        setSelectedSleepValue(TYPE_SLEEP_NEVER)
        this.parent?.closePlayer()
    }

    /**
     * Hides the settings after applying, so picking a sleep option closes the menu.
     */
    private fun onSleepClicked(value: Int) {
        setSelectedSleepValue(value)
        hideSettings()
    }

    private fun hideSettings() {
        parent?.hideSettings()
    }

    /**
     * Fills each top-level subtitle with the current choice. For tracks it uses the title of the
     * entry at the stored index; for example, selectedVideoIndex 0 with auto on shows the auto
     * label.
     */
    fun createMainMenu() {
        val menu = MAIN_MENU
        for (item in menu) {
            if (item.TYPE == TYPE_SLEEP) {
                val sleepString = getStringForSleepValue(selectedSleepValue)
                item.subtitle = sleepString?.let { it } ?: ""
            } else if (item.TYPE == TYPE_VIDEO) {
                if (selectedVideoIndex > -1) {
                    val string = videoValues.getOrNull(selectedVideoIndex)

                    item.subtitle = string?.let { it.title } ?: ""
                }
            } else if (item.TYPE == TYPE_AUDIO) {
                if (selectedAudioIndex > -1) {
                    val string = audioValues.getOrNull(selectedAudioIndex)

                    item.subtitle = string?.let { it.title } ?: ""
                }
            } else if (item.TYPE == TYPE_SUBTITLE) {
                if (selectedSubtitleIndex > -1) {
                    val string = subtitleValues.getOrNull(selectedSubtitleIndex)

                    item.subtitle = string?.let { it.title } ?: ""
                }
            }
        }
        createMenu(menu)
    }

    /**
     * Cancels only the sleep timer; the listener and track lists stay as they are.
     */
    fun dispose() {
        delayedSleeper?.dispose()
    }

    /**
     * Rebuilds the three option lists from scratch, and clearing first means an empty Tracks
     * leaves every list empty and every index at -1. For each supported type, all groups of that
     * type become one list. Subtitles start with an off entry, adaptive video starts with an auto
     * entry, then one entry follows per track in group order, and the index of the selected entry
     * is recorded.
     */
    fun setTracksAndSelection(tracks: Tracks, selectionParameters: TrackSelectionParameters) {
        this.selectedSubtitleIndex = -1
        this.selectedVideoIndex = -1
        this.selectedAudioIndex = -1
        this.audioValues = mutableListOf()
        this.videoValues = mutableListOf()
        this.subtitleValues = mutableListOf()
        if (tracks.isEmpty) return

        for (SUPPORTED_TRACK_TYPE in SUPPORTED_TRACK_TYPES) {
            if (SUPPORTED_TRACK_TYPE == TRACK_TYPE_AUDIO) {
                Log.d("tady", "tady")
            }
            // All three supported types map to a value type, so the loop goes on past this line
            // for each of them.
            val menuGroupValueType = getMenuGroupValueType(SUPPORTED_TRACK_TYPE) ?: return

            val groups = tracks.groups.filter { group ->
                return@filter group.type == SUPPORTED_TRACK_TYPE
            }

            if (groups.isEmpty()) continue
            val menuValues = LinkedList<OsdMenuItem>()

            if (menuGroupValueType == TYPE_SUBTITLE_VALUE) {
                // The off entry has no group and no index, which onTrackValueClicked reads as a
                // request to disable text tracks. It shows as selected when text is already a
                // disabled track type.
                menuValues.addFirst(OsdMenuItem(
                    menuGroupValueType,
                    context.getString(R.string.osd_subtitles_off),
                    "",
                    true,
                    selectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT),
                    null,
                    null,
                    TRACK_TYPE_TEXT
                ))
            }

            var isAutoEnabled = false
            // Auto is offered only when the first video group supports adaptation. It counts as on
            // when the parameters hold no override for that group.
            if (menuGroupValueType == TYPE_VIDEO_VALUE && groups.first().isAdaptiveSupported) {
                val mediaTrackGroup = groups.first().mediaTrackGroup
                isAutoEnabled = !selectionParameters.overrides.containsKey(mediaTrackGroup)
                menuValues.addFirst(OsdMenuItem(
                    menuGroupValueType,
                    context.getString(R.string.value_auto),
                    "",
                    true,
                    isAutoEnabled,
                    mediaTrackGroup,
                    null,
                    TRACK_TYPE_VIDEO
                ))
            }

            for (group in groups) {
                for (i in 0 until group.length) {
                    val trackInfo = TrackInfo(group, i)
                    val language = trackInfo.getFormat().language

                    // Subtitle tracks whose group id equals this literal are left out of the list.
                    if (menuGroupValueType == TYPE_SUBTITLE_VALUE && trackInfo.trackGroup?.mediaTrackGroup?.id == "main:muxed:2") continue
                    // While auto is on, no single video quality is marked, so only the auto row
                    // shows a check. For audio and text, isAutoEnabled stays false.
                    val isSelected = group.isTrackSelected(i) && !isAutoEnabled

                    menuValues.add(
                        OsdMenuItem(
                            menuGroupValueType,
                            getTrackName(trackInfo.getFormat(), SUPPORTED_TRACK_TYPE) ?: "",
                            "",
                            isSelectable = true,
                            isSelected = isSelected,
                            mediaTrackGroup = group.mediaTrackGroup,
                            trackIndex = i,
                            trackType = SUPPORTED_TRACK_TYPE
                        )
                    )
                    // The index is the position just appended; if several tracks are selected, the
                    // last one wins. Off and auto entries sit at index 0, so track entries start
                    // at 1 for subtitles and adaptive video. Example: off plus tracks A and B,
                    // with B selected, gives selectedSubtitleIndex 2.
                    if (isSelected) {
                        val lastIndex = menuValues.size - 1
                        when (menuGroupValueType) {
                            TYPE_VIDEO_VALUE -> {
                                selectedVideoIndex = lastIndex
                            }
                            TYPE_AUDIO_VALUE -> {
                                selectedAudioIndex = lastIndex
                            }
                            TYPE_SUBTITLE_VALUE -> {
                                selectedSubtitleIndex = lastIndex
                            }
                        }
                    }
                }
            }

            // With no subtitle track selected, index 0 points at the off entry.
            if (menuGroupValueType == TYPE_SUBTITLE_VALUE && selectedSubtitleIndex == -1) {
                selectedSubtitleIndex = 0
            }
            // With auto on, the auto entry at index 0 is marked as current.
            if (menuGroupValueType == TYPE_VIDEO_VALUE && isAutoEnabled) {
                selectedVideoIndex = 0
            }
            when (menuGroupValueType) {
                TYPE_VIDEO_VALUE -> {
                    videoValues = menuValues
                }
                TYPE_AUDIO_VALUE -> {
                    audioValues = menuValues
                }
                TYPE_SUBTITLE_VALUE -> {
                    subtitleValues = menuValues
                }
            }
        }
        // Runs after all lists exist, so saved titles can be looked up. Each match goes through
        // onTrackValueClicked, which forwards it to the listener, records it again and hides the
        // settings. The flag is cleared even when no channel id is available.
        if (newChannelStartedPlaying) {
            newChannelStartedPlaying = false
            parent?.currentChannelId?.let { channelId ->
                val previousAudioSelection = audioTrackSelectionHistory[channelId]
                if (previousAudioSelection != null) {
                    val matchingAudioMenuOptionValue = audioValues.firstOrNull {
                        it.title == previousAudioSelection
                    }
                    matchingAudioMenuOptionValue?.let {
                        onTrackValueClicked(it)
                    }
                }
                val previousSubtitleSelection = subtitleTrackSelectionHistory[channelId]
                if (previousSubtitleSelection != null) {
                    val matchingSubtitleMenuOptionValue =
                        subtitleValues.firstOrNull { it.title == previousSubtitleSelection }
                    matchingSubtitleMenuOptionValue?.let {
                        onTrackValueClicked(it)
                    }
                }
            }
        }
    }

    /**
     * Video uses the format label when present, otherwise its height, so height 720 gives 720p.
     * Other types use the language name, plus AD for tracks that describe video and CC for
     * captions or dialog transcriptions. For example, English with both flags gives English (AD)
     * (CC).
     */
    private fun getTrackName(format: Format, trackType: Int): String? {
        if (trackType == TRACK_TYPE_VIDEO) {
            return if (!format.label.isNullOrBlank()) {
                format.label
            } else {
                String.format("%dp", format.height)
            }
        } else {
            var langName = getLanguageNameFromFormatLanguage(format.language)
            if ((format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) {
                langName += " (AD)"
            }
            if (format.roleFlags and (C.ROLE_FLAG_CAPTION or C.ROLE_FLAG_TRANSCRIBES_DIALOG) != 0) {
                langName += " (CC)"
            }
            return langName
        }
    }

    /**
     * A blank language gives the unknown label, and QAA in any case gives the original label.
     * Otherwise the language is named in its own locale, so de gives Deutsch before capFirst. Any
     * exception from Locale falls back to the unknown label.
     */
    private fun getLanguageNameFromFormatLanguage(language: String?): String {
        val languageName = if (language.isNullOrBlank()) {
            context.getString(R.string.track_unknown)
        } else {
            if (language.equals("QAA", true)) {
                context.getString(R.string.track_original)
            } else {
                try {
                    val locale = Locale(language!!)
                    locale.getDisplayLanguage(locale)
                } catch (e: Exception) {
                    context.getString(R.string.track_unknown)
                }
            }
        }
        return languageName.capFirst()
    }

    /**
     * Returns null for any other track type.
     */
    private fun getMenuGroupValueType(trackType: Int): Int? {
        return when (trackType) {
            TRACK_TYPE_VIDEO -> TYPE_VIDEO_VALUE
            TRACK_TYPE_AUDIO -> TYPE_AUDIO_VALUE
            TRACK_TYPE_TEXT -> TYPE_SUBTITLE_VALUE
            else -> null
        }
    }

    /**
     * Only sets a flag. The saved choices are applied by the next setTracksAndSelection call, so
     * this must come before that call for the new channel.
     */
    fun onNewChannelStarted() {
        newChannelStartedPlaying = true
    }
}
