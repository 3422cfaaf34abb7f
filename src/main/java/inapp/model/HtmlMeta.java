/*
 * Holds asset metadata for HTML campaigns. The type field records which constructor built it: 0
 * when an asset map was given, 1 for the empty default.
 */
package inapp.model;

import java.util.HashMap;

public final class HtmlMeta {
    public final int type;
    public final HashMap assets;

    public HtmlMeta(HashMap assets) {
        this.type = 0;
        this.assets = assets;
    }

    public HtmlMeta() {
        this.type = 1;
        this.assets = new HashMap<>();
    }

    public String toString() {
        // Only type 0 prints its assets; type 1 falls back to Object.toString.
        switch (this.type) {
            case 0:
                return "HtmlMeta(assets=" + this.assets + ")";
            default:
                return super.toString();
        }
    }
}
