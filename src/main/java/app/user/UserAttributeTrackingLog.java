/*
 * Builds one of four user-attribute handler log messages about a stored AttributeEntity, chosen by
 * kind when invoke is called.
 */
package app.user;

import app.storage.entity.AttributeEntity;

public final class UserAttributeTrackingLog implements Hc.a_2 {
    public final int kind;
    public final AttributeController handler;
    public final AttributeEntity attribute;

    public UserAttributeTrackingLog(AttributeController handler, AttributeEntity attribute, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.attribute = attribute;
    }

    @Override
    public Object invoke() {
        // Kind 0 and the default print only the entity's value field, as a rejected unique id from
        // trackUserAttribute or setAlias. Kinds 1 and 2 print the whole entity, as a saved
        // attribute or one about to be cached.
        switch (kind) {
            case 0:
                // The call throws NullPointerException when handler is null, and its result is
                // discarded.
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute() Not an acceptable unique id " + this.attribute.value;
            case 1:
                this.handler.getClass();
                return "Core_UserAttributeHandler trackUserAttribute(): Saved user attribute: " + this.attribute;
            case 2:
                this.handler.getClass();
                return "Core_UserAttributeHandler cacheAttribute() : Will cache attribute: " + this.attribute;
            default:
                this.handler.getClass();
                return "Core_UserAttributeHandler setAlias() : Not a valid unique id. Tracked Value: " + this.attribute.value;
        }
    }
}
