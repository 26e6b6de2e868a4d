/*
 * Supplies stream and ad-block sources for three loading modes on top of LoaderDelegate,
 * configured through a DSL block. Live and Archive call requestPlayback during construction. Dummy
 * does not, and every fetch it has fails with NotImplementedError. Live builds its stream from the
 * channel's current URL. Archive asks values for the stream and ad blocks, using the channel's
 * current Epg to choose the time range.
 */
package tv.melnolia.common.player.delegates

import io.reactivex.Single
import timber.log.Timber
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.PrerollAdBlock
import tv.melnolia.common.model.entity.Stream

/**
 * The private constructor means only the nested Dummy, Live and Archive can extend Loader.
 */
abstract class Loader private constructor(
    type: LoaderType,
    shouldDelay: Boolean,
    init: DSL.() -> Unit,
) : LoaderDelegate(shouldDelay, init) {

    class Dummy : Loader(LoaderType.NONE, false, { }) {
        override fun fetchStream(): Single<Stream> = Single.error(NotImplementedError("This function is not implemented"))
        override fun fetchAdBlock(adId: String): Single<AllStreamAdBlocks> = Single.error(NotImplementedError("This function is not implemented"))
        override fun fetchPrerollAdBlock(adId: String, action: String): Single<PrerollAdBlock> =
            Single.error(NotImplementedError("This function is not implemented"))
    }

    class Live(
        shouldDelay: Boolean,
        init: DSL.() -> Unit,
    ) : Loader(LoaderType.LIVE, shouldDelay, init) {
        init {
            requestPlayback()
        }

        override fun fetchStream(): Single<Stream> {
            // Only the URL comes from the channel; the other Stream fields are fixed to an empty
            // string, zeros and null.
            return Single.just(Stream(channel.streamUrl, "", 0L, 0L, 0L, 0L, null))
        }

        override fun fetchAdBlock(adId: String): Single<AllStreamAdBlocks> {
            return Single.just(null)
        }

        override fun fetchPrerollAdBlock(adId: String, action: String): Single<PrerollAdBlock> {
            return Single.just(null)
        }

        /**
         * On a stream error the channel moves on to its next URL before restart is called, so the
         * next fetchStream builds the Stream from that URL.
         */
        override fun notifyStreamError() {
            channel.nextStreamUrl()
            restart()
        }
    }

    class Archive(
        shouldDelay: Boolean,
        init: DSL.() -> Unit,
    ) : Loader(LoaderType.TIMESHIFT, shouldDelay, init) {
        init {
            requestPlayback()
        }

        override fun fetchStream(): Single<Stream> {
            val epg = channel.currentEpg
            // Without a current Epg there is no channel id or start and end time to request, so
            // the Single fails with a bare RuntimeException.
            if (epg == null) {
                return Single.error(RuntimeException())
            }
            Timber.i("Fetching stream ${epg.channelId} ${epg.timestamp_start} ${epg.timestamp_end}")
            return values.streamUrl(epg.channelId, epg.timestamp_start, epg.timestamp_end).toSingle()
        }

        override fun fetchAdBlock(adId: String): Single<AllStreamAdBlocks> {
            return values.streamAdBlocks(adId).toSingle()
        }

        override fun fetchPrerollAdBlock(adId: String, action: String): Single<PrerollAdBlock> {
            return values.streamPrerollAdBlock(adId, action).toSingle()
        }

        /**
         * Archive keeps the same Epg on a stream error and does not restart.
         */
        override fun notifyStreamError() {
        }
    }

    /**
     * Default no-op. Dummy inherits it, and Live and Archive override it.
     */
    override fun notifyStreamError() {
    }
}
