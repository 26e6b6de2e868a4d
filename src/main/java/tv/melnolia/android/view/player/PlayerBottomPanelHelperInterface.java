package tv.melnolia.android.view.player;

import java.util.List;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.EpgCameFromWithList;

/**
 * The list of programmes in the drag panel at the bottom of the OSD.
 */
public interface PlayerBottomPanelHelperInterface extends BasePlayerHelperInterface {
    /**
     * scrollToCurrent asks for the list to be scrolled to the current item.
     */
    void showBottomItems(EpgCameFromWithList list, boolean scrollToCurrent);

    void showOlderBottomItems(List<Channel> list);

    void showYoungerBottomItems(List<Channel> list);

    void updateBottomItems(List<Channel> channels);

    /**
     * getSelectedIndex returns an index into this list.
     */
    List<Channel> getBottomPanelDataset();

    /**
     * The index refers to the list returned by getBottomPanelDataset.
     */
    int getSelectedIndex();
}
