package app.firestore.proto;

/**
 * A value of a document field. ContextFunctions' fold steps only pass it on to the pipeline
 * evaluation; the fields stand with the messages that read them.
 */
public class FieldValue {
}
