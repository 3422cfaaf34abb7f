/*
 * Formats device-level frequency-capping data into one of three log lines, appending the data
 * object's string form; it needs no evaluator or handler.
 */
package app.inapp.log2;

import app.midavik.DeviceLevelFrequencyData;
import callbacks.LogMessageSupplier;

public final class FrequencyCappingDataMessage implements LogMessageSupplier {
    public final int caseId;
    public final DeviceLevelFrequencyData data;

    public FrequencyCappingDataMessage(DeviceLevelFrequencyData data, int caseId) {
        this.caseId = caseId;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Case 0 is the fetch line, case 1 the update-and-sync line, and any other value the
        // post-update line. A null data prints as "null" through string concatenation.
        switch (caseId) {
            case 0:
                return "InApp_11.2.0_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson(): storedData: " + this.data;
            case 1:
                return "InApp_11.2.0_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): updating device level fc stats: " + this.data;
            default:
                return "InApp_11.2.0_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): updatedDeviceLevelFrequencyData: " + this.data;
        }
    }
}
