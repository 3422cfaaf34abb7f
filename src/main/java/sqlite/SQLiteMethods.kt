package sqlite

import app.advertising.MessageSupplier

/** SQLiteDatabase's hidden getThreadSession method, looked up once when first asked for (null when absent). */
object SQLiteMethods {
    @JvmField
    val threadSessionMethod: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, MessageSupplier(2))
}
