/*
 * Abstract grid adapter holding a day and a channel-to-programme map. It notifies one registered
 * listener with both values whenever either is reassigned.
 */
package tv.melnolia.common.view.epg

import java.util.Calendar

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.dayStart

abstract class EpgMultiAdapter : GridAdapter() {
    var date: Calendar = dayStart(Calendar.getInstance())
        set(value) {
            // Stored and reported already normalised by dayStart, never as the raw value passed
            // in.
            field = dayStart(value)
            changeListener?.onChanged(data, field)
        }

    var data: Map<Channel, List<Epg>> = mapOf()
        set(value) {
            field = value
            // Fires on reassignment only, so changing the map's contents in place notifies
            // nothing. With no listener set, changes go unreported.
            changeListener?.onChanged(value, date)
        }

    private var changeListener: ChangeListener? = null

    fun setListener(listener: ChangeListener) {
        this.changeListener = listener
    }

    interface ChangeListener {
        fun onChanged(data: Map<Channel, List<Epg>>, date: Calendar)
    }
}
