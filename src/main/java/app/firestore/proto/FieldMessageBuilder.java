/*
 * Builds a FieldMessage by writing one FieldValue2 into the builder's own copy of the message.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldMessageBuilder
        extends GeneratedMessageLite.Builder<FieldMessage, FieldMessageBuilder>
        implements MessageLiteOrBuilder {
    public final void setFieldValue(FieldValue2 fieldValue) {
        // Detaches from the shared default before setField, which throws on null.
        this.copyOnWrite();
        FieldMessage.setField((FieldMessage) this.instance, fieldValue);
    }

    public FieldMessageBuilder(GeneratedMessageLite defaultInstance) {
        super((FieldMessage) defaultInstance);
    }
}
