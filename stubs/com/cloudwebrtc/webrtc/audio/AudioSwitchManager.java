// Stands in for the flutter_webrtc plugin's audio route manager (a Flutter plugin, served by no
// Maven registry): the listener step that learns the devices on offer and the selected one, and
// the choice of a kind of device (a); the audio switch it starts once and keeps.
package com.cloudwebrtc.webrtc.audio;

import audio.AudioDevice;
import java.util.List;
import kotlin.Unit;

public final class AudioSwitchManager {
    public final android.content.Context context;
    /** The audio switch, built on the first start and kept. */
    public com.twilio.audioswitch.a_2 audioSwitch;
    public boolean isStarted;

    public AudioSwitchManager(android.content.Context context) {
        this.context = context;
    }

    /** Gives [audioSwitch] the settings [config]. */
    public static void configure(com.twilio.audioswitch.a_2 audioSwitch, audio.AudioSwitchConfig config) {
        audioSwitch.config = config;
    }

    /** Called with the devices on offer and the selected one; no route is switched here. */
    public static Unit c(List<AudioDevice> devices, AudioDevice selected) {
        return Unit.INSTANCE;
    }

    /** Whether the audio switch is active (routing the call's audio). */
    public boolean isActive() {
        return audioSwitch != null && audioSwitch.active;
    }

    /** Makes [device] the one the audio switch routes audio through (null: the switch picks). */
    public static void selectDevice(com.twilio.audioswitch.a_2 audioSwitch, AudioDevice device) {
        audioSwitch.selectedDevice = device;
    }

    /** The kind of audio device that was asked for last (a), or null. */
    public Class<?> preferredDeviceType;

    /** Asks for audio to go through a device of [deviceType] whenever one is on offer. */
    public static void a(AudioSwitchManager manager, Class<?> deviceType) {
        manager.preferredDeviceType = deviceType;
    }
}
