// Stand-in for the options builder of the analytics client library (not served by any registry).
// Holds the two options the app sets; a copy is made when the client is created.
package S6;

import org.json.JSONObject;

public class E_2 {
    /** Whether the client tracks its automatic events. */
    public boolean a = true;
    /** Properties sent with every event, or null for none. */
    public JSONObject b;

    public E_2() {
    }

    public E_2(E_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
