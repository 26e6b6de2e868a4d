/*
 * Loads a playable stream and its ad data, then reports the outcome through listener callbacks set
 * up by the DSL block given at construction. Subclasses provide the fetch operations.
 * requestPlayback fetches the stream, optionally delays it, fetches the ad blocks and preroll
 * block inside the same map step, and delivers the combined result to streamListener and
 * adBlocksListener. The running load subscription is kept so that disassemble or
 * disassembleLoading can cancel it.
 */
package tv.melnolia.common.player.delegates

import android.util.Log
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PrerollAdBlock
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.util.now
import tv.melnolia.common.util.subscribeSafe

/**
 * When shouldDelay is true, every stream result is held back 500 ms before its ad data is fetched.
 */
abstract class LoaderDelegate constructor(
	private val shouldDelay: Boolean,
	init: LoaderDelegate.DSL.() -> Unit) {
	
	///////////////////////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////////////////////
	
	enum class LoaderType {
		LIVE,
		TIMESHIFT,
		ARCHIVE,
		NONE
	}
	
	///////////////////////////////////////////////////////////////////////////
	// DSL
	///////////////////////////////////////////////////////////////////////////
	
	class DSL internal constructor() {
		var channel = Channel()
		var recorded = Recorded()
		var offsetUnit = TimeUnit.MILLISECONDS
		var offset = 0L
		var loaderType = LoaderType.NONE
		/**
		 * Receives the stream, the start offset in milliseconds, whether a preroll block was
		 * attached, and the paused state at delivery.
		 */
		internal var streamListener: (Stream?, Long, Boolean, Boolean) -> Unit = { _, _, _, _ -> }
		internal var adBlocksListener: (AllStreamAdBlocks?) -> Unit = {}
		/**
		 * The defaults return Maybe.never(), which never emits anything.
		 */
		var streamUrl: (Long, Long, Long) -> Maybe<Stream> = { _, _, _ -> Maybe.never() }
		var streamAdBlocks: (String) -> Maybe<AllStreamAdBlocks> = { Maybe.never() }
		var streamPrerollAdBlock: (String, String) -> Maybe<PrerollAdBlock> = { _, _ -> Maybe.never() }
		var isPlayerVisible = false
		var isPaused: () -> Boolean = { false }
		
		fun streamListener(listener: (Stream?, Long, Boolean, Boolean) -> Unit) {
			streamListener = listener
		}
		
		fun adBlocksListener(listener: (AllStreamAdBlocks?) -> Unit) {
			adBlocksListener = listener
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Values
	///////////////////////////////////////////////////////////////////////////
	
	val values = DSL().apply(init)
	
	private var streamDisposable: Disposable? = null
	private var refreshTimer: Disposable? = null
	
	
	val channel
		get() = values.channel
	
	val epg
		get() = channel.currentEpg
	
	val playingType
		get() = values.loaderType
	
	var isPlayerVisible = false
	
	fun update(value: Channel) {
		values.channel = value
	}
	
	fun update(value: Recorded) {
		values.recorded = value
	}
	
	fun disassemble() {
		refreshTimer?.dispose()
		disassembleLoading()
	}
	
	/**
	 * Cancels only the stream load and leaves refreshTimer untouched.
	 */
	fun disassembleLoading() {
		streamDisposable?.dispose()
	}
	
	fun restart() {
		requestPlayback()
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// Abstract
	///////////////////////////////////////////////////////////////////////////
	
	abstract fun fetchStream(): Single<Stream>
	
	abstract fun fetchAdBlock(adId: String): Single<AllStreamAdBlocks>
	
	abstract fun fetchPrerollAdBlock(adId: String, action: String) : Single<PrerollAdBlock>
	
	abstract fun notifyStreamError()
	
	
	///////////////////////////////////////////////////////////////////////////
	// Ignition
	///////////////////////////////////////////////////////////////////////////
	
	private var timeTracker = 0L
	
	protected fun requestPlayback() {
		echoStreamAndAdBlocks()
	}
	
	private fun echoStreamAndAdBlocks() {
		// Records the start time so both log lines can report the elapsed milliseconds.
		timeTracker = now
		val single = fetchStream()
			.delay(if (shouldDelay) 500 else 0, TimeUnit.MILLISECONDS)
			.map {
				var adBlocks: AllStreamAdBlocks? = null
				// Ad data is fetched only when the stream carries an adSessionId. blockingGet
				// waits for each fetch on the thread running this map step.
				it.adSessionId?.let { adId ->
					adBlocks = fetchAdBlock(adId).blockingGet()
					// The preroll is requested with action "replay" only if the blocks announce a
					// preroll and isPaused() reports false at that moment.
					if (adBlocks?.prerollAdvertisement == true && !values.isPaused()) {
						adBlocks?.prerollAdBlock = fetchPrerollAdBlock(adId, "replay").blockingGet()
					}
				}
				Pair(it, adBlocks)
			}
		// On failure, listeners receive a null stream, an offset of -1 and both flags set to
		// false.
		streamDisposable = single.subscribeSafe({
			log("Took ${now - timeTracker} ms. Error.")
			
			values.streamListener(null, -1, false, false)
			values.adBlocksListener(null)
		}) {
			Log.wtf("Player", "Playing $it")
			log("Took ${now - timeTracker} ms. Success.")
			
			// The offset is converted to milliseconds, so an offset of 30 with offsetUnit SECONDS
			// gives 30000.
			values.streamListener(it.first, values.offsetUnit.toMillis(values.offset), it.second?.prerollAdBlock != null, values.isPaused())
			values.adBlocksListener(it.second)
		}
	}
	
	private fun log(log: String) {
		Log.wtf("Video Loader", log)
	}
}
