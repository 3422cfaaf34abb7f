// Stands in for an obfuscated name of the MoEngage Flutter plugin (not served): the plugin, whose
// method channel to the Dart side (d) is set while it is attached to an engine.
package com.moengage.flutter;

import io.flutter.plugin.common.MethodChannel;

public class b_2 {
    public static MethodChannel d;
}
