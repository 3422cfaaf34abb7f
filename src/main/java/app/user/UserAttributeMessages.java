/*
 * Supplies fixed log messages for the user-attribute handler, one for each kind from 0 to 21 plus
 * a default, returned by invoke. No text depends on the handler's state. Each branch calls
 * getClass on the handler and discards the result, so a null handler throws NullPointerException
 * before any text is returned.
 */
package app.user;

public final class UserAttributeMessages implements Hc.a_2 {
    /**
     * Values 0 to 21 pick the messages below; any other value, negatives included, falls to the
     * setAlias default.
     */
    public final int kind;
    public final AttributeController handler;

    public UserAttributeMessages(AttributeController handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kinds 0, 1, 2, 4 and 5 belong to trackUserAttribute. Kind 2 concerns filtering null
            // array entries, and kind 5 rejects an empty array value.
            case 0:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute() : ";
            case 1:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute()";
            case 2:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute() : Filtering null values in Array if exists";
            // Kinds 3 and 8 concern setUniqueId; kind 8 names String, Int, Long and Double as the
            // accepted types.
            case 3:
                this.handler.getClass();
                return "Core_UserAttributeHandler setUniqueId()";
            case 4:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute() : No need to cache custom attributes, will track attribute.";
            case 5:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute() Cannot Track User Attribute with Empty Array Value";
            // Kind 6 reports an attribute already tracked, which is not sent to the server.
            case 6:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttributeIfRequired() : Attribute Already tracked. Will not be sent to server.";
            // Kinds 7, 9 and 10 belong to processUserUniqueId, and kind 9 reports a forced logout.
            case 7:
                this.handler.getClass();
                return "Core_UserAttributeHandler processUserUniqueId(): Processing User Unique Id";
            case 8:
                this.handler.getClass();
                return "Core_UserAttributeHandler setUniqueId() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            case 9:
                this.handler.getClass();
                return "Core_UserAttributeHandler processUserUniqueId(): Force logout the user";
            case 10:
                this.handler.getClass();
                return "Core_UserAttributeHandler processUserUniqueId(): ";
            // Kinds 11 to 14 are the getAttributeTrackabilityError reasons: missing project
            // configuration, unique id at portfolio level, null or empty name, and disabled data
            // tracking.
            case 11:
                this.handler.getClass();
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Project Configuration is missing while tracking the attribute at the portfolio level";
            case 12:
                this.handler.getClass();
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): unique id can't be tracked at portfolio level";
            case 13:
                this.handler.getClass();
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Attribute name cannot be null or empty.";
            case 14:
                this.handler.getClass();
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Data tracking is disabled";
            // Kinds 15 and 16 concern getEventForTimestamp; kind 16 rejects a value that is not a
            // valid date type.
            case 15:
                this.handler.getClass();
                return "Core_UserAttributeHandler getEventForTimestamp() : ";
            case 16:
                this.handler.getClass();
                return "Core_UserAttributeHandler getEventForTimestamp() : Not a valid date type";
            // Kind 17 notes that the unique id attribute is also copied to shared preferences.
            case 17:
                this.handler.getClass();
                return "Core_UserAttributeHandler cacheAttribute(): Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well";
            // Kinds 18 to 21 and the default are setAlias messages, and kind 20 repeats the type
            // list of kind 8.
            case 18:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias()";
            case 19:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias() : Data tracking is disabled";
            case 20:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            case 21:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias() current unique id same as same existing no need to update";
            default:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias() : ";
        }
    }
}
