package plugin.base

import logger.Logger2

/** Builds a plugin-base value when first asked; [kind] 26 is the plugin's shared logger, 2 the analytics module's. */
class ModuleState(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2, 26 -> Logger2()
        else -> throw IllegalArgumentException("Unknown value kind: $kind")
    }
}
