/*
 * Builds a lookup table from each MessageType's ordinal to a case number from 1 to 10, so a switch
 * can branch on small constants. Each write is wrapped so that a constant missing at run time
 * throws NoSuchFieldError, skips that write and leaves its slot at 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.conversationkit.android.model.MessageType;

/**
 * Case numbers of each MessageType, used by switch statements.
 */
public abstract class MessageTypeMappings {
    /**
     * Indexed by ordinal; a type with no entry reads 0, which matches no case.
     */
    public static final int[] $SwitchMap$zendesk$conversationkit$android$model$MessageType;

    static {
        // Sized by values() so every ordinal is in range; for example LIST maps to 1 and IMAGE to
        // 10.
        int[] mapping = new int[MessageType.values().length];
        try {
            mapping[MessageType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.CAROUSEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.UNSUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FILE_UPLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FORM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FORM_RESPONSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.IMAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$conversationkit$android$model$MessageType = mapping;
    }
}
