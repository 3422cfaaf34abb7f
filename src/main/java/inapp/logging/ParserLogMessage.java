/*
 * Maps a numeric kind to a fixed Parser log text, returned from invoke() only after the
 * AttributeHandler is dereferenced, so a null handler throws NullPointerException.
 */
package inapp.logging;

import functions.LogMessageSupplier;
import app.sdkinit.AttributeHandler;

// Supplies Parser log messages, picked by kind.
public final class ParserLogMessage implements LogMessageSupplier {

    /**
     * Set from the constructor's position argument: 0 to 2 pick specific texts, and every other
     * value gets the networkResultFromResponse text.
     */
    public final int kind;
    public final AttributeHandler parser;

    public ParserLogMessage(AttributeHandler instance, int position) {
        this.kind = position;
        this.parser = instance;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AttributeHandler parser = this.parser;
        switch(kind){
            case 0: {
                parser.getClass();
                Object message = "InApp_11.2.0_Parser campaignFromResponse() : ";
                return message;
            }
            case 1: {
                parser.getClass();
                Object message = "InApp_11.2.0_Parser campaignEntitiesFromJson() : ";
                return message;
            }
            // Cases 1 and 2 return the same campaignEntitiesFromJson text, so these two kinds
            // cannot be told apart in the log.
            case 2:{
                parser.getClass();
                Object message = "InApp_11.2.0_Parser campaignEntitiesFromJson() : ";
                return message;
            }

            default:
                parser.getClass();
                Object message = "InApp_11.2.0_Parser networkResultFromResponse() : ";
                return message;
        }
    }
}
