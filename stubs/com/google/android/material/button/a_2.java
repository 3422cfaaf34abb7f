// Stands in for an obfuscated name inside material (served): a role of the app's merged holder
// that no caller reads (type only).
package com.google.android.material.button;

public interface a_2 {
}
