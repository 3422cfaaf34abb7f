package evaluator

/** The state kept for one campaign module, under the name its log texts use. */
internal typealias CampaignModuleCache = app.trigger.evaluator.ModuleState
