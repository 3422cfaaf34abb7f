/*
 * Produces a log message on demand from the tag's value and a fixed method-name suffix chosen by
 * index, both handed to e0_2.p with a fresh StringBuilder.
 */
package app.storage2;

import campaign.CampaignCallbackHolder;

import functions.LogMessageSupplier;

import androidx.compose.ui.node.e0_2;

public final class FileLogMessage implements LogMessageSupplier {
    public final int index;
    /**
     * Its value is read at each invoke() call, not at construction, and is cast to String, so a
     * non-String value there throws ClassCastException.
     */
    public final CampaignCallbackHolder tag;

    public FileLogMessage(int index, CampaignCallbackHolder tag2) {
        this.index = index;
        this.tag = tag2;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return e0_2.p((String) this.tag.value, " saveFile() : ", new StringBuilder());
            case 1:
                return e0_2.p((String) this.tag.value, " saveImageFile() : ", new StringBuilder());
            case 2:
                return e0_2.p((String) this.tag.value, " saveImageFile() : ", new StringBuilder());
            case 3:
                return e0_2.p((String) this.tag.value, " doesDirectoryExists() : ", new StringBuilder());
            default:
                return e0_2.p((String) this.tag.value, " createBaseFolderIfRequired() : Folder exists", new StringBuilder());
        }
    }
}
