/*
 * Lazily supplies fixed log text for the attribute-appending steps of a payload transformer. The
 * logger calls invoke, and type picks the message.
 */
package plugin.base;

import app.parser.PayloadParser;
import logging.LogMessageSupplier;

public final class PayloadTransformerLogMessage implements LogMessageSupplier {
    public final int type;
    public final PayloadParser transformer;

    public PayloadTransformerLogMessage(PayloadParser transformer, int type) {
        this.type = type;
        this.transformer = transformer;
    }

    @Override
    public final Object invoke() {
        // Even types are the nothing-to-track notices, and odd types are bare prefixes ending in "
        // : ". A negative type, or any type of 5 or above, gives the general-attributes prefix.
        switch (type) {
            case 0:
                return "PayloadTransformer appendLocationAttributes() : No location attributes to track.";
            case 1:
                return "PayloadTransformer appendLocationAttributes() : ";
            case 2:
                return "PayloadTransformer appendDateAttributes() : No date attributes to track.";
            case 3:
                return "PayloadTransformer appendDateAttributes() : ";
            case 4:
                return "PayloadTransformer appendGeneralAttributes() : No general attributes to track.";
            default:
                return "PayloadTransformer appendGeneralAttributes() : ";
        }
    }
}
