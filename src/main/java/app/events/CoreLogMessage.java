package app.events;

import functions.LogMessageSupplier;

/** Log texts of the core's user deletion, by type; built only when the line is written. */
public final class CoreLogMessage implements LogMessageSupplier {
    public final int type;

    public CoreLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 2:
                return "Core_UserDataManager deleteData() : user data deleted on the server, clearing local data.";
            case 3:
                return "Core_UserDataManager deleteData() : user data deletion failed.";
            default:
                return "Core_UserDataManager : ";
        }
    }
}
