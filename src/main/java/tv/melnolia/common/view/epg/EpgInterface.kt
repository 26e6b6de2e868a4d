package tv.melnolia.common.view.epg

interface EpgInterface {
    /**
     * Told when the user drags the programme grid past its left or right end.
     */
    interface OverScrollListener {
        fun onOverScrollRight()
        fun onOverScrollLeft()
    }
}
