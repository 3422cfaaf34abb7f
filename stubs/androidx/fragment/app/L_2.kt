// Stands in for an obfuscated name of androidx.fragment (served): its FragmentActivity, which the
// served library holds under its own name.
package androidx.fragment.app

typealias L_2 = FragmentActivity
