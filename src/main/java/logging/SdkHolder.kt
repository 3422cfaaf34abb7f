package logging

import app.sdk.SdkComponents

/** A registered SDK instance, whose logger gets the condition evaluator's logs (the values of ConditionLogger.loggers). */
class SdkHolder(@JvmField val components: SdkComponents)
