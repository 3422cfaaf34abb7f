// Stands in for an obfuscated name of material (served): a text field's end icon delegate; s shows or
// hides its icon (type only).
package com.google.android.material.textfield;

public class c_2 {
    public void s(boolean visible) {
    }
}
