/*
 * Lets callers read the item list from a message or builder.
 */
package app.firestore.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ItemsOrBuilder extends MessageLiteOrBuilder {
    List<FieldValue> getItemsList();
}
