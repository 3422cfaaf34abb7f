/*
 * A Gson TypeAdapterFactory that serves one type per instance, chosen by kind, and returns null
 * for every other type so Gson moves on to other factories. The delegate is either a ready
 * adapter, returned as is, or a number strategy from which a new ObjectAdapter is built on each
 * matching request.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class AdapterFactory implements TypeAdapterFactory {

    // Selects the type this factory serves: 0 = Number, 1 = Object, otherwise Calendar
    public final int kind;
    /**
     * Its expected type depends on kind: a NumberAdapter for 0, a ToNumberStrategy for 1, and a
     * ModuleState for any other value. A mismatch surfaces as a ClassCastException in create.
     */
    public final Object delegate;

    public AdapterFactory(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (kind) {
            case 0: {
                // The raw type is compared by identity, so only Number itself matches; subclasses
                // such as Integer or Double do not.
                if (typeToken.getRawType() == java.lang.Number.class) {
                    return (NumberAdapter) this.delegate;
                } else {
                    return null;
                }
            }

            case 1: {
                if (typeToken.getRawType() == java.lang.Object.class) {
                    return new ObjectAdapter(gson, (ToNumberStrategy) this.delegate);
                } else {
                    return null;
                }
            }

            default: {
                Class<?> rawType = typeToken.getRawType();
                if (rawType == java.util.Calendar.class || rawType == java.util.GregorianCalendar.class) {
                    return (ModuleState) this.delegate;
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2: {
                return "Factory[type=" + java.util.Calendar.class.getName()
                        + "+" + java.util.GregorianCalendar.class.getName()
                        + ",adapter=" + (ModuleState) delegate + "]";
            }

            default:
                return super.toString();
        }
    }
}
