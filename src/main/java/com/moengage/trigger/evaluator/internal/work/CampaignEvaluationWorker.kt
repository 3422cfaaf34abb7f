package com.moengage.trigger.evaluator.internal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sdk2.InstanceRegistry
import app.trigger.evaluator.EvaluatorCaches
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import logger.Logger2

/**
 * Runs when a campaign's secondary window, scheduled by CampaignEvaluator, has passed: evaluates
 * that campaign of its module for the SDK instance named in the input data.
 */
class CampaignEvaluationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            val campaignId = inputData.getString("campaign_id") ?: return Result.failure()
            val module = CampaignModule.valueOf(inputData.getString("campaign_module") ?: return Result.failure())
            val sdkInstance = InstanceRegistry.getInstance(inputData.getString("moe_app_id")) ?: return Result.failure()
            EvaluatorCaches.getModuleInstance(applicationContext, sdkInstance, module)
                .evaluateCampaignById(campaignId, EvaluationTriggerPoint.SCHEDULED_JOB)
            Result.success()
        } catch (t: Throwable) {
            Logger2.log(1, t) { "TriggerEvaluator_CampaignEvaluationWorker doWork(): " }
            Result.failure()
        }
    }
}
