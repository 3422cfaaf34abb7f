/*
 * Builds a new object from the stored SDK instance on each invoke: a CustomerDataManager for id 0
 * and a CoreController for any other id.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import app.sdk.SdkComponents;
import app.userdata.CustomerDataManager;

public final class FactoryProvider implements LogMessageSupplier {
    public final int factoryId;
    public final SdkComponents sdkInstance;

    public FactoryProvider(SdkComponents sdkInstance, int i) {
        this.factoryId = i;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryId) {
            case 0:
                return new CustomerDataManager(this.sdkInstance);
            default:
                // Nothing is cached, so two calls give two separate controllers.
                return new CoreController(this.sdkInstance);
        }
    }
}
