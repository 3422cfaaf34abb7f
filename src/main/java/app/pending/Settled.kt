/*
 * AttributeManager subtype wrapping a SupportUtils result in a JVM field.
 */
package app.pending

import player.AttributeManager
import app.support.SupportUtils

internal data class Settled(@JvmField val result: SupportUtils) : AttributeManager()
