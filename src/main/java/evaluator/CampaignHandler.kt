package evaluator

/** The trigger evaluator of a campaign module, under the name its log texts use. */
typealias CampaignHandler = app.trigger.evaluator.CampaignEvaluator
