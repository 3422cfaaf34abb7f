// Stands in for the Flutter engine's platform views controller (a host program that can't be had
// here): b(c) is its posted step (type only: no platform view is shown).
package io.flutter.plugin.platform;

public final class PlatformViewsController {
    public static void b(PlatformViewsController controller) {
    }
}
