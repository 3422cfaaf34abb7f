package com.mixpanel.android.norlavo.services

import functions.LogMessageSupplier

/**
 * The default no-argument action of the messaging screens (kind 0): it does nothing.
 */
class a_2(val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any? = Unit
}
