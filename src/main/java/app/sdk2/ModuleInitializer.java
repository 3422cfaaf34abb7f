/*
 * Declares a module's info list and its setup from a context and an SDK instance.
 */
package app.sdk2;

import app.sdk.SdkComponents;

import android.content.Context;

import java.util.List;

public interface ModuleInitializer {
    List getModuleInfo();

    void setup(Context context, SdkComponents sdkInstance);
}
