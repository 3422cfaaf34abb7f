package dbconfig

/** What a database open helper is made with: the database's [name] and the [callback] it reports to. */
class OpenHelperConfig(@JvmField val name: Any?, @JvmField val callback: Any?)
