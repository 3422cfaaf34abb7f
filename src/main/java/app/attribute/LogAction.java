/*
 * Gives the device attribute handler one of three fixed log texts, chosen by kind. invoke never
 * reads the stored handler. Kind 0 says an unchanged attribute is skipped, and kind 1 says it will
 * be sent.
 */
package app.attribute;

import app.sdkinit.AttributeHandler;
import functions.LogMessageSupplier;

/** Log messages of the device attribute handler, picked by kind. */
public final class LogAction implements LogMessageSupplier {
    public final AttributeHandler handler;
    public final int kind;

    public LogAction(AttributeHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 or 1, including a negative one, gets the bare method prefix
        // instead of an exception.
        switch (kind) {
            case 0:
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute already tracked with same value, will not be sent to server.";
            case 1:
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute will be sent to server.";
            default:
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : ";
        }
    }
}
