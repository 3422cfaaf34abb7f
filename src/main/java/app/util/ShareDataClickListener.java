/*
 * Dialog click listener that passes the JSON data to b_2.e with a fixed one-letter key chosen by
 * mode, then hands the result to b_2.f.
 */
package app.util;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class ShareDataClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the "r" key, and any other value selects "g".
     */
    public final int mode;
    public final JSONObject data;


    public ShareDataClickListener(JSONObject data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.b_2.f(com.bumptech.glide.b_2.e("r", this.data));
                return;
            default:
                com.bumptech.glide.b_2.f(com.bumptech.glide.b_2.e("g", this.data));
                return;
        }
    }
}
