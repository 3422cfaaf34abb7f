/*
 * Builds a multi-line text dump of a Bundle's extras for logging. Each line is prefixed with the
 * tag, and the entries sit between a start marker and an end marker. Entries whose value is null
 * are left out. Both values of kind produce the same text, and the bundle is read only when invoke
 * is called, not when the object is built.
 */
package app.bundle;

import functions.LogMessageSupplier;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleDump implements LogMessageSupplier {
    public final int kind;
    public final String tag;
    public final Bundle bundle;

    public BundleDump(int kind, String tag, Bundle bundle) {
        this.kind = kind;
        this.tag = tag;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                String tag = this.tag;
                // With tag "T" the text opens with "T ------Start of bundle extras------", with no
                // leading newline.
                builder.append(tag + " ------Start of bundle extras------");
                BaseBundle extras = this.bundle;
                // keySet and get come from BaseBundle, which Bundle extends. An empty bundle
                // yields only the two marker lines.
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // Keys mapped to null are skipped entirely rather than printed as "null".
                    if (value != null) {
                        builder.append(com.google.android.gms.internal.firebase_auth_api.a_2.m("\n", tag, " [ ", key,
                                " = ").append(value).append(" ]").toString());
                    }
                }
                // Each entry line begins with "\n", so the end marker also needs a leading newline
                // to land on its own line.
                return builder.append("\n" + tag + " -------End of bundle extras-------").toString();
            }
            default: {
                StringBuilder builder = new StringBuilder();
                String tag = this.tag;
                builder.append(tag + " ------Start of bundle extras------");
                BaseBundle extras = this.bundle;
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value != null) {
                        builder.append(com.google.android.gms.internal.firebase_auth_api.a_2.m("\n", tag, " [ ", key,
                                " = ").append(value).append(" ]").toString());
                    }
                }
                return builder.append("\n" + tag + " -------End of bundle extras-------").toString();
            }
        }
    }
}
