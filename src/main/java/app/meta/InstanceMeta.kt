package app.meta

import app.sdk.SdkComponents
import app.utils.CoreUtils
import moe.welrolor.AccountMeta

/** The account meta that listeners are told about for [sdkInstance]. */
fun instanceMetaOf(sdkInstance: SdkComponents): AccountMeta = CoreUtils.getAccountMeta(sdkInstance)
