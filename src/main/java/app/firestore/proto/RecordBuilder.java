/*
 * Assembles a RecordMessage from a label and three sub-messages, a Part, a Detail and a
 * FieldMessage, each stored through a static setter on the message after copyOnWrite.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RecordBuilder
        extends GeneratedMessageLite.Builder<RecordMessage, RecordBuilder>
        implements MessageLiteOrBuilder {
    public final void setLabel(String str) {
        this.copyOnWrite();
        RecordMessage.setLabel((RecordMessage) this.instance, str);
    }

    public final void setPrimary(Part part) {
        this.copyOnWrite();
        RecordMessage.setPrimary((RecordMessage) this.instance, part);
    }

    public final void setSecondary(Detail detail) {
        this.copyOnWrite();
        RecordMessage.setSecondary((RecordMessage) this.instance, detail);
    }

    /**
     * Only the builder's copy changes; the shared default RecordMessage passed to the constructor
     * stays untouched.
     */
    public final void setTertiary(FieldMessage fieldMessage) {
        this.copyOnWrite();
        RecordMessage.setTertiary((RecordMessage) this.instance, fieldMessage);
    }

    public RecordBuilder(GeneratedMessageLite defaultInstance) {
        super((RecordMessage) defaultInstance);
    }
}
