package app.trigger.evaluator

import app.preferences.PreferenceStore
import app.trigger.TriggeredCampaignStore

/** The triggered campaign store is the evaluator's local repository of campaign paths. */
internal val TriggeredCampaignStore.localRepository: TriggeredCampaignStore get() = this

/** The store's storage, whose database holds the paths. */
internal val TriggeredCampaignStore.dataAccessor: PreferenceStore get() = storage.b as PreferenceStore
