// Stands in for an obfuscated name of the in-app messaging Flutter plugin (not served): what hands
// the plugin's events on to the Dart side; b(event) sends one.
package com.moengage.flutter;

public interface a_2 {
    void b(Object event);
}
