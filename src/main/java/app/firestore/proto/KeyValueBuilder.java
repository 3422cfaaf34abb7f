/*
 * Sets the string key and value of a KeyValueMessage; each setter copies the shared instance
 * before delegating to the message's static setter.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyValueBuilder
        extends GeneratedMessageLite.Builder<KeyValueMessage, KeyValueBuilder>
        implements MessageLiteOrBuilder {
    public final void setKey(String str) {
        this.copyOnWrite();
        KeyValueMessage.setKey((KeyValueMessage) this.instance, str);
    }

    public final void setValue(String str) {
        this.copyOnWrite();
        KeyValueMessage.setValue((KeyValueMessage) this.instance, str);
    }

    /**
     * Receives the default instance, which copyOnWrite replaces with a copy at the first setter
     * call.
     */
    public KeyValueBuilder(GeneratedMessageLite defaultInstance) {
        super((KeyValueMessage) defaultInstance);
    }
}
