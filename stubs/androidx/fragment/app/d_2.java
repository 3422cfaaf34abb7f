// Stands in for an obfuscated name in fragment's namespace (served): a special effect of a fragment
// transition; c is the operation it belongs to, whose controller (a) is told in c that the effect
// has completed.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final Operation c;

    public d_2(Operation operation) {
        this.c = operation;
    }

    public static class Operation {
        public final Controller a;

        public Operation(Controller controller) {
            this.a = controller;
        }
    }

    public static class Controller {
        public final List<d_2> completed = new ArrayList<>();

        public void c(d_2 effect) {
            completed.add(effect);
        }
    }
}
