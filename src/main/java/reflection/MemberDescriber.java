package reflection;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

/** Names a field, method or constructor for an error message (Gson's own wording). */
public final class MemberDescriber {
    private MemberDescriber() {}

    public static String describe(AccessibleObject member, boolean uppercaseFirstLetter) {
        return ReflectionHelper.getAccessibleObjectDescription(member, uppercaseFirstLetter);
    }
}
