/*
 * A Function0 whose invoke() switches on a tag fixed at construction and returns the value for
 * that tag. These values include serializers built from SDK serializer objects, log message
 * strings, constants such as Unit, an empty list or TRUE, a new EventDataFactory, and values from
 * CrashlyticsWorkers and SessionData. Callers pass it where a value is produced only on demand;
 * PendingEventHolder, for example, passes tag 3 as the message supplier when it logs a failure.
 */
package app.models.serializers;

import app.data.EventDataFactory;
import app.sdk.SdkStateSerializer;
import app.storage.entity2.TrafficSourceEntitySerializer;
import app.trigger.evaluator.CampaignPathManager;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.sessions.SessionData;
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint;
import com.moengage.trigger.evaluator.internal.models.CampaignModule;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import nd.r0_2;

/** Supplies a serializer, a log message or a constant value selected by the type tag. */
public final class ValueSupplier implements Function0 {

    public final int type;

    public ValueSupplier(int type) {
        this.type = type;
    }

    /**
     * This constructor always sets tag 4, the in-app module log message.
     */
    public ValueSupplier(CampaignPathManager campaignPathManager) {
        this.type = 4;
    }

    /**
     * Only the tag affects invoke().
     */
    public ValueSupplier(Object owner, int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Tags 0 and 25 each build a new nd.d_2 from a different serializer object and 0.
                // Tags 1 and 24 build equal nd.E_2 objects. Each call creates a fresh object.
                return new nd.d_2(SdkStateSerializer.INSTANCE, 0);

            case 1:
                r0_2 str = r0_2.a;
                return new nd.E_2(str, str, 1);

            case 2:
                return ReportSyncTriggerPoint.Companion.serializer();

            case 3:
                return "settleOnBackgroundThread(): ";

            case 4:
                // The message is rebuilt on each call, with the string form of
                // CampaignModule.IN_APP appended.
                return "TriggerEvaluator_3.0.0_ModuleCacheManager addModuleForCampaignEvaluation() : module = " + CampaignModule.IN_APP;

            case 5:
                return "TriggerEvaluator_3.0.0_TriggerEvaluatorObserverCompanion setupStateObserver() : ";

            case 6:
                return "TriggerEvaluator_3.0.0_Utils evaluateCondition(): loading kmm condition-evaluator";

            case 7:
                return "TriggerEvaluator_3.0.0_Utils evaluateCondition(): loading java condition-evaluator";

            case 8:
                return Unit.INSTANCE;

            // Tags 9, 10 and 11 all return the same shared empty list.
            case 9:
                return EmptyList.INSTANCE;

            case 10:
                return EmptyList.INSTANCE;

            case 11:
                return EmptyList.INSTANCE;

            // Tags 8 and 12 to 18 all yield Unit.
            case 12:
                return Unit.INSTANCE;

            case 13:
                return Unit.INSTANCE;

            case 14:
                return Unit.INSTANCE;

            case 15:
                return Unit.INSTANCE;

            case 16:
                return Unit.INSTANCE;

            case 17:
                return Unit.INSTANCE;

            case 18:
                return Unit.INSTANCE;

            case 19:
                return Boolean.TRUE;

            case 20:
                return new EventDataFactory(0);

            case 21:
                return "Core_EventUtil getDataPointJson(): ";

            case 22:
                return "Core_EventUtil formatEventAttributesForEvaluation() : ";

            case 23:
                return "Core_EventUtil transformEventAttributesForEvaluationPackage() : ";

            case 24:
                r0_2 sm = r0_2.a;
                return new nd.E_2(sm, sm, 1);

            case 25:
                return new nd.d_2(TrafficSourceEntitySerializer.INSTANCE, 0);

            case 26:
                return (CrashlyticsWorkers.Companion.c());

            case 27:
                return (CrashlyticsWorkers.Companion.a());

            case 28:
                return (CrashlyticsWorkers.Companion.b());

            // Any tag above 28, and any negative tag, lands here.
            default:
                return (SessionData.a());
        }

    }
}
