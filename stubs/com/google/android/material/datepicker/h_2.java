// Stands in for an obfuscated name in material's namespace (served): a date field's text watcher as
// the app uses it: the field (a), the date format it reads (c), and a() that reports text which
// is no valid date.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public abstract class h_2 {
    public final TextInputLayout a;
    public final DateFormat c;

    protected h_2(TextInputLayout field, DateFormat format) {
        this.a = field;
        this.c = format;
    }

    public abstract void a();
}
