/*
 * Builds log content for a user attribute when invoke is called, chosen by kind; unlike the other
 * attribute logs, it holds no handler.
 */
package app.user;

import com.bumptech.glide.c_2;

import app.sdk.UserAttribute;
import app.serialization.JsonEncoding;

public final class AttributeValueLog implements Hc.a_2 {
    public final int kind;
    public final UserAttribute attribute;

    public AttributeValueLog(UserAttribute attribute, int kind) {
        this.kind = kind;
        this.attribute = attribute;
    }

    @Override
    public Object invoke() {
        // Kinds 0, 1 and 2 return the same thing: the attribute encoded by JsonEncoding with its
        // companion serializer, wrapped as a NamedValue under the key Attribute and passed to
        // c_2.H. Any other kind returns a plain notifier string.
        switch (kind) {
            case 0:
                return c_2.H(new entries.NamedValue("Attribute", JsonEncoding.encode(UserAttribute.Companion.serializer(), attribute)));
            case 1:
                return c_2.H(new entries.NamedValue("Attribute", JsonEncoding.encode(UserAttribute.Companion.serializer(), attribute)));
            case 2:
                return c_2.H(new entries.NamedValue("Attribute", JsonEncoding.encode(UserAttribute.Companion.serializer(), attribute)));
            default:
                return "Core_Notifier onUserAttributeTracked() : " + attribute;
        }
    }
}
