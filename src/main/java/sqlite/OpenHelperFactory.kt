package sqlite

import dbconfig.OpenHelperConfig

/** Makes the open helper for a database configuration. */
fun interface OpenHelperFactory {
    fun create(config: OpenHelperConfig): OpenHelper
}
