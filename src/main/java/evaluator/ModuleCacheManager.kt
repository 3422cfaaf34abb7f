package evaluator

/** The campaign path manager of an SDK instance, under the name its log texts use. */
internal typealias ModuleCacheManager = app.trigger.evaluator.CampaignPathManager
