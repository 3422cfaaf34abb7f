// Stands in for the audio switch library's switch (an audio route device, not rebuilt; this build
// reaches no registry that serves it): its settings (config), the listener told of device changes
// (l), whether it is active (b activates it, c deactivates it), the devices it prefers, in order (j),
// and the device that was selected.
package com.twilio.audioswitch;

import java.util.List;

public abstract class a_2 {
    public Object config;
    public Object listener;
    public boolean active;
    public List<?> preferredDevices;
    public audio.AudioDevice selectedDevice;

    protected a_2(List<?> preferredDevices) {
        this.preferredDevices = preferredDevices;
    }

    public void l(Object listener) {
        this.listener = listener;
    }

    public void b() {
        active = true;
    }

    public void c() {
        active = false;
    }

    public void j(List<?> devices) {
        preferredDevices = devices;
    }
}
