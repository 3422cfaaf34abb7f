package loader;

import java.util.List;

/** A source whose current items are read when they are needed. */
public interface CampaignCallbackHolder {
    List getItems();
}
