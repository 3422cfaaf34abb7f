// Stands in for the audio switch library's switch (an audio route device, not rebuilt; this build
// reaches no registry that serves it): its settings (config), the listener told of device changes
// (l), whether it is active (b) and the devices it prefers, in order (j).
package com.twilio.audioswitch;

import java.util.List;

public abstract class a_2 {
    public Object config;
    public Object listener;
    public boolean active;
    public List<?> preferredDevices;

    protected a_2(List<?> preferredDevices) {
        this.preferredDevices = preferredDevices;
    }

    public void l(Object listener) {
        this.listener = listener;
    }

    public void b() {
        active = true;
    }

    public void j(List<?> devices) {
        preferredDevices = devices;
    }
}
