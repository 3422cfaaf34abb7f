/*
 * Builds the text of one device-add handler log line when asked. The constructor fixes a handler
 * and an index, and each invoke call switches on that index to pick one of 23 branches. Every
 * branch dereferences the handler, so a null handler throws NullPointerException before any text
 * is returned. Index 14 also reads the handler's deviceAddCall field into the text. All other
 * branches return constant strings.
 */
package app.deviceadd;

public final class DeviceAddLogMessage implements Hc.a_2 {

    /**
     * Handler the message describes. Its getClass call in every branch fails fast on null, and
     * index 14 reads deviceAddCall from it.
     */
    private final CoreModuleInfo handler;

    /**
     * Selects the message. Values 0 to 21 have their own case, and any other value, negatives
     * included, falls to the registerToken in-progress text.
     */
    private final int index;

    public DeviceAddLogMessage(CoreModuleInfo coreModuleInfo, int i) {

        this.index = i;
        this.handler = coreModuleInfo;
    }

    // Returns the log message selected by index.
    public final Object invoke() {

        // Indices 1, 4, 6, 7, 13, 16, 18, 20 and 21 return just a method tag ending in " : ", with
        // no further detail.
        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "Core_DeviceAddHandler deviceAdd() : App Id not present, cannot make API request.";
            case 1:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerGdprOptOut() : ";
            case 2:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerGdprOptOut() : Device Add is in progress, will send gdpr opt-out after current request completes.";
            case 3:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerGdprOptOut() : Initiating request to send GDPR opt out.";
            case 4:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerGdprOptOut() : ";
            case 5:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerDevice() : Device add is already in progress, will not make another call.";
            case 6:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerDevice() : ";
            case 7:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : ";
            case 8:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : App is disabled or Storage and API calls are disabled. Will not make device add call.";
            case 9:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : Sdk Instance is not initialised. Will not make device add call.";
            case 10:
                this.handler.getClass();
                return "Core_DeviceAddHandler deviceAdd() : Account or SDK Disabled.";
            case 11:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : pending or Another request already in progress";
            case 12:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : Initiating device add call";
            case 13:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : ";
            case 14:
                // deviceAddCall is read when invoke runs, not at construction, so the text shows
                // the value current at logging time. A null value prints as "null" through string
                // concatenation.
                CoreModuleInfo deviceAddHandler = handler;
                deviceAddHandler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : Device add call initiated: " + deviceAddHandler.deviceAddCall;
            case 15:
                this.handler.getClass();
                return "Core_DeviceAddHandler initiateDeviceAdd() : retrying device add.";
            case 16:
                this.handler.getClass();
                return "Core_DeviceAddHandler deviceAdd() : ";
            case 17:
                this.handler.getClass();
                return "Core_DeviceAddHandler retryDeviceRegistrationIfRequired() : Device not registered yet. Will try to register device.";
            case 18:
                this.handler.getClass();
                return "Core_DeviceAddHandler retryDeviceRegistrationIfRequired() : ";
            case 19:
                this.handler.getClass();
                return "Core_DeviceAddHandler processPendingRequestIfRequired() : User registration flow is not enabled. Will retry device add if required.";
            case 20:
                this.handler.getClass();
                return "Core_DeviceAddHandler processPendingRequestIfRequired() : ";
            case 21:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerToken() : ";
            // Reached by any index outside 0 to 21, so an unexpected index still yields a
            // registerToken message rather than an error.
            default:
                this.handler.getClass();
                return "Core_DeviceAddHandler registerToken() : pending or Another request already in progress";
        }
    }
}
