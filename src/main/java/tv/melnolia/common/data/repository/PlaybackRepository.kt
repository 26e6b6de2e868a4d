/*
 * Builds stream-session, ad-block and thumbnail requests from Config URLs and the device token. It
 * returns the ApiServices results for callers to subscribe to, and ad responses are tagged with
 * the ad id they were requested for.
 */
package tv.melnolia.common.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.ReportAdBlock
import tv.melnolia.common.util.Config

@Singleton
class PlaybackRepository @Inject constructor (
    private val config: Config,
    private val apiServices: ApiServices
) {

    /**
     * Placeholders are replaced only in the suffix, because the replace chain binds to
     * supervisorUrlSuffix before + joins it to supervisorUrl. For channel 12, each {channel_id} in
     * the suffix becomes 12.
     */
    fun getStreamUrl(
        channelId : Long,
        start: Long,
        end: Long,
        broadcastOffset: Long
    ) = apiServices.getStreamSession(config.supervisorUrl + config.supervisorUrlSuffix
        .replace("{device_token}", config.token)
        .replace("{channel_id}", channelId.toString())
        .replace("{start}", start.toString())
        .replace("{end}", end.toString())
        .replace("{broadcast_offset}", broadcastOffset.toString())
    )

    /**
     * Copies the session id onto the response's adId, since only the request carried it.
     */
    fun getAllStreamAdBlocks(adSessionId: String) =
        apiServices.getAllStreamAdBlocks(
            config.advertdUrl + "allStreamAdBlocks/",
            config.token,
            adSessionId
        ).map { it.apply { adId = adSessionId } }

    fun getPrerollAdBlock(
        adId: String,
        action: String,
        from: Int? = null,
        to: Int? = null
    ) = apiServices.getPrerollAdBlock(
        config.advertdUrl + "prerollAdBlock/",
        config.token,
        adId,
        action,
        from,
        to
    ).map { it.apply { this.adId = adId } }

    fun reportAdBlock(
        adId: String,
        state: String,
        advertisementIds: List<String>,
        adOffsetSeconds: Int? = null
    ) = apiServices.reportAdBlockView(
        config.advertdUrl + "reportAdBlockView/",
        config.token,
        adId,
        ReportAdBlock(state, advertisementIds, adOffsetSeconds)
    )


    /**
     * Reads the static Config values, not the injected instance, and returns an empty string when
     * the channel has no current EPG. The window is the current programme with both ends moved
     * back by the overlaps. A start of 1000 with overlapPre 60 gives 940, and an end of 4600 with
     * overlapPost 30 gives 4570.
     */
    fun getThumbnail(channel: Channel, position: Long, overlapPre: Long, overlapPost: Long): String {
        val urlBase =
            Config.streamThumbnailerUrl + Config.streamThumbnailerUrlNearestSuffix
        val currentEpg = channel.currentEpg ?: return ""
        val broadcastStart = currentEpg.timestamp_start - overlapPre
        val broadcastEnd = currentEpg.timestamp_end - overlapPost

        return urlBase
            .replace("{channel_id}", channel.id.toString())
            .replace("{broadcast_start}", broadcastStart.toString())
            .replace("{broadcast_end}", broadcastEnd.toString())
            .replace("{offset}", position.toString())
            .replace("{live_playback}", "false")
            .replace("{reply}", "false")
    }
}
