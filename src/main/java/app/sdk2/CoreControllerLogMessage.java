/*
 * Supplies, on demand, log-message prefixes for the core controller's lifecycle-observer,
 * identity, attribute, config-sync and logout paths, keyed by the int given at construction. One
 * id breaks the pattern: 11 returns a new CoreModuleInfo built from the controller's sdkInstance
 * rather than a string, so callers must not assume invoke always yields text. The lookup runs in
 * two switches. The outer one covers 0 to 21, and the inner one, reached from the outer default,
 * covers 22 to 28 plus a final fallback.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import app.deviceadd.CoreModuleInfo;

public final class CoreControllerLogMessage implements LogMessageSupplier {
    /**
     * Any int is accepted; values with no case of their own, including negatives, fall through
     * both switches to the logoutUser text.
     */
    public final int messageId;
    public final CoreController coreController;

    public CoreControllerLogMessage(CoreController coreController, int i) {
        this.messageId = i;
        this.coreController = coreController;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // getClass() throws NullPointerException on a null controller, so a string case
                // never returns text for a missing controller.
                this.coreController.getClass();
                return "Core_CoreController setUniqueId() : ";
            case 1:
                this.coreController.getClass();
                return "Core_CoreController registerActivityLifecycle() : ";
            case 2:
                this.coreController.getClass();
                return "Core_CoreController registerActivityLifecycle() : avoiding callback registration";
            case 3:
                this.coreController.getClass();
                return "Core_CoreController registerActivityLifecycle() : Observer registered";
            case 4:
                this.coreController.getClass();
                return "Core_CoreController registerActivityLifecycle() : Registering observer.";
            case 5:
                this.coreController.getClass();
                return "Core_CoreController registerActivityLifecycle() : ";
            case 6:
                this.coreController.getClass();
                return "Core_CoreController addObserver() : avoiding callback registration";
            case 7:
                this.coreController.getClass();
                return "Core_CoreController addObserver() : observer already registered";
            case 8:
                this.coreController.getClass();
                return "Core_CoreController addObserver() : adding observer";
            case 9:
                this.coreController.getClass();
                return "Core_CoreController addObserver() : ";
            case 10:
                this.coreController.getClass();
                return "Core_CoreController removeObserverCallbacks(): ";
            case 11:
                // Unlike the other cases, this builds a fresh CoreModuleInfo on every call by
                // reading sdkInstance, which likewise throws NullPointerException when the
                // controller is null.
                return new CoreModuleInfo(this.coreController.sdkInstance);
            case 12:
                this.coreController.getClass();
                // Same text as id 10. Ids 1 and 5, 22 and 23, and 26 and 28 are likewise duplicate
                // pairs, so the text alone does not show which id produced it.
                return "Core_CoreController removeObserverCallbacks(): ";
            case 13:
                this.coreController.getClass();
                return "Core_CoreController deleteUser() : ";
            case 14:
                this.coreController.getClass();
                return "Core_CoreController unRegisterActivityLifecycle() : ";
            case 15:
                this.coreController.getClass();
                return "Core_CoreController unRegisterActivityLifecycle() : Observer not registered";
            case 16:
                this.coreController.getClass();
                return "Core_CoreController unRegisterActivityLifecycle() : unregistering observer.";
            case 17:
                this.coreController.getClass();
                return "Core_CoreController unRegisterActivityLifecycle(): ";
            case 18:
                this.coreController.getClass();
                return "Core_CoreController removeProcessLifecycleObserver() : observer already removed";
            case 19:
                this.coreController.getClass();
                return "Core_CoreController removeProcessLifecycleObserver() : removing observer";
            case 20:
                this.coreController.getClass();
                return "Core_CoreController setAlias() : ";
            case 21:
                this.coreController.getClass();
                return "Core_CoreController removeProcessLifecycleObserver(): ";
            default:
                // Reached for every id outside 0 to 21. For example, id 30 misses all of 22 to 28
                // and ends in the inner default, returning the logoutUser text, as does id -1.
                switch (this.messageId) {
                    case 22:
                        this.coreController.getClass();
                        return "Core_CoreController syncConfig() : ";
                    case 23:
                        this.coreController.getClass();
                        return "Core_CoreController syncConfig() : ";
                    case 24:
                        this.coreController.getClass();
                        return "Core_CoreController identifyUser() : ";
                    case 25:
                        this.coreController.getClass();
                        return "Core_CoreController setUserAttribute() : ";
                    case 26:
                        this.coreController.getClass();
                        return "Core_CoreController registerProcessLifecycleObserver() : ";
                    case 27:
                        this.coreController.getClass();
                        // Only this message mentions moving to the main thread; its neighbours 26
                        // and 28 share a plain prefix.
                        return "Core_CoreController registerProcessLifecycleObserver() : Moving to main thread to register.";
                    case 28:
                        this.coreController.getClass();
                        return "Core_CoreController registerProcessLifecycleObserver() : ";
                    default:
                        this.coreController.getClass();
                        return "Core_CoreController logoutUser() : ";
                }
        }
    }
}
