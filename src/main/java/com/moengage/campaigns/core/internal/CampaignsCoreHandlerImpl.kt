/*
 * Sets up the campaigns-core module. setup passes a ComponentFactory built from the context and
 * SDK instance to CampaignEventHandler.execute under the instance id, and logs failures instead of
 * throwing them.
 */
package com.moengage.campaigns.core.internal

import android.content.Context
import app.tasks3.CampaignEventHandler
import com.bumptech.glide.c_2
import app.tasks2.ComponentFactory
import app.sdk2.ModuleInitializer
import logging.log
import app.sdk.ModuleInfo
import app.sdk.SdkComponents as SdkInstance

/**
 * Handles initialization and setup of the campaigns-core module.
 */
internal class CampaignsCoreHandlerImpl : ModuleInitializer {

    override fun setup(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log {
                "$tag setup(): "
            }
            sdkInstance.logger.log {
                "CampaignEventHandler execute(): scheduling setup"
            }
            CampaignEventHandler.execute(
                sdkInstance.instanceMeta.instanceId,
                ComponentFactory(context, sdkInstance, 11)
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag setup(): "
            }
        }
    }

    /**
     * Returns the list of modules that this handler provides.
     */
    override fun getModuleInfo(): List<ModuleInfo> {
        return c_2.H(
            ModuleInfo(
                "campaigns-core",
                "2.2.0",
                true
            )
        )
    }

    /**
     * The version in the tag matches the one reported by getModuleInfo, so both must change
     * together.
     */
    private val tag = "CAMPAIGNS_CORE_2.2.0_CampaignsCoreHandlerImpl"
}
