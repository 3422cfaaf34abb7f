package zendesk.android.internal.network

import config.ClientConfig
import locale.LocaleProvider

/** The messaging client's request headers: from its [config], the connection [state] and the [localeProvider]'s locale. */
class a_2(@JvmField val config: ClientConfig, @JvmField val state: b_2, @JvmField val localeProvider: LocaleProvider)
