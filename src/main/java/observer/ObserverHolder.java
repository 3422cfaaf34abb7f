package observer;

import config.ConfigMap;

/**
 * Base type that carries an enabled flag and a ConfigMap, both fixed at construction.
 */
public abstract class ObserverHolder {
    public final ConfigMap config;
    public final boolean enabled;

    public ObserverHolder(boolean z, ConfigMap configMap) {
        this.enabled = z;
        this.config = configMap;
    }

    /** The attributes that came with the change, under the name its readers use. */
    public final ConfigMap getAttributes() {
        return config;
    }
}
