/*
 * Picks a fixed deleteData log line from the type given at construction, so the string is chosen
 * only when invoke runs.
 */
package app.userdata;

import functions.LogMessageSupplier;

/** Log texts of the CustomerDataManager's user deletion, by type; built only when the line is written. */
public final class CustomerDataLogMessage implements LogMessageSupplier {
    public final int type;
    public final CustomerDataManager manager;

    public CustomerDataLogMessage(CustomerDataManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Type 0 gives the bare prefix, 4 the disabled SDK, 5 a deletion already running; any
        // other value, such as 3, falls to the failed text.
        switch (type) {
            case 0:
                return "Core_UserDataManager deleteData() : ";
            case 4:
                return "Core_UserDataManager deleteData() : SDK disabled, cannot delete data.";
            case 5:
                return "Core_UserDataManager deleteData() : user deletion already in progress.";
            default:
                return "Core_UserDataManager deleteData() : failed";
        }
    }
}
