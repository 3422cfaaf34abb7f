/*
 * A self-handled campaign's payload, dismiss interval and display rules, held together.
 */
package app.campaign2

import inapp.campaign.Rules

internal data class SelfHandledCampaign(
  internal val payload: String,
  internal val dismissInterval: Long,
  internal val displayRules: Rules,
)
