package plugin.errors;

import logging.LogMessageSupplier;

/** The plugin base's error texts, by type; built only when the line is written. */
public final class PluginErrorMessage implements LogMessageSupplier {
    public final int type;

    public PluginErrorMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "PluginBase_PluginHelper : ";
            case 1:
                return "PluginBase_PluginHelper getUserAttributes() : ";
            default:
                return "PluginBase_PluginHelper error : ";
        }
    }
}
