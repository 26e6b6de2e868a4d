package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class GroupChannel(
    var id_group_channel: Long?,
    var idChannel: Long,
    var idGroup: Long,
    var order_channel: Int
) : ComparableModel<GroupChannel> {
    var channel: Channel? = null

    /**
     * Identity needs the row id plus both channel and group ids to match; order_channel does not
     * count.
     */
    override fun sameAs(other: GroupChannel): Boolean {
        return id_group_channel == other.id_group_channel
                && idChannel == other.idChannel && idGroup == other.idGroup
    }

    /**
     * Equality covers the four constructor fields only; the attached channel is not compared.
     */
    override fun contentSameAs(other: GroupChannel): Boolean {
        return this == other
    }
}
