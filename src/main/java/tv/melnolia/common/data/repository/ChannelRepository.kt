/*
 * Serves channels from ChannelDao and fills in each channel's logoUrl from the logo URL template
 * in Config. The list methods flatten the DAO's list, set the logo on each channel, and collect
 * the channels back into a list. The getMaybe and getFirst methods return DAO results untouched,
 * so those channels do not get a logoUrl here.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.GroupChannelDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.Config

@Singleton
class ChannelRepository @Inject constructor(
    private val dao: ChannelDao,
    private val groupChannelDao: GroupChannelDao,
    private val config: Config
) {

    fun getAllChannels(): Maybe<List<Channel>> {
        // Because of flattenAsFlowable followed by toList, a DAO result with no rows becomes an
        // emitted empty list rather than an empty Maybe.
        return dao.getAllChannels().flattenAsFlowable { x -> x }.map { channel ->
            channel.logoUrl = getLogo(channel.id)
            channel
        }.toList().toMaybe()
    }

    fun getAllChannelsByGroupId(idGroup: Long): Maybe<List<Channel>> {
        // For each group-channel row, the full channel is fetched with a synchronous DAO call
        // inside the stream. The channel and the group-channel are then linked to each other
        // before the logo is set.
        return dao.getAllChannelsByGroupId(idGroup).flattenAsFlowable { x -> x }
            .map { groupChannel ->
                groupChannel.channel = dao.getChannelById(groupChannel.idChannel)
                groupChannel.channel?.groupChannel = groupChannel
                groupChannel.channel
            }.map { channel ->
                channel.logoUrl = getLogo(channel.id)
                channel
            }.toList().toMaybe()
    }

    fun getChannelsByEpgId(epg_id: Long): List<Channel> {
        // Runs synchronously on the caller's thread and returns the list with logos already set.
        return dao.getChannelsWithEpgId(epg_id).map { channel ->
            channel.logoUrl = getLogo(channel.id)
            channel
        }
    }

    fun getMaybeChannelsByEpgId(epg_id: Long): Maybe<List<Channel>> {
        return dao.getMaybeChannelsWithEpgId(epg_id)
    }

    fun getFirstChannelByEpgId(epg_id: Long): Maybe<Channel> {
        return dao.getFirstChannelWithEpgId(epg_id)
    }

    fun getFirstChannelWithEpgIdSynchronized(epg_id: Long): Channel? {
        return dao.getFirstChannelWithEpgIdSynchronized(epg_id)
    }

    fun getFirstChannelByIdSynchronized(id: Long): Channel? {
        return dao.getFirstChannelByIdSynchronized(id)
    }

    fun getChannelById(channelId: Long): Channel? {
        // Unlike getMaybeChannelById, this sets logoUrl. A missing channel yields null and skips
        // the logo step.
        return dao.getChannelById(channelId)?.also {
            it.logoUrl = getLogo(it.id)
        }
    }

    fun getMaybeChannelById(channelId: Long): Maybe<Channel> {
        return dao.getMaybeChannelById(channelId)
    }

    fun getLogo(channelId: Long): String {
        // Placeholders are replaced wherever they appear in the joined template, and the size is
        // always 256. For example, a template ending in "{channel_id}_{size_code}.png" with id 42
        // gives "42_256.png".
        return (config.channelLogoUrl + config.channelLogoUrlSuffix)
                .replace("{channel_id}", channelId.toString())
                .replace("{size_code}", "256")
    }
}
