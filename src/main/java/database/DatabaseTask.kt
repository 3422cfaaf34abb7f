package database

import androidx.work.impl.WorkDatabase

/** A piece of work that runs against WorkManager's database and gives its result. */
fun interface DatabaseTask {
    operator fun invoke(database: WorkDatabase): Any?
}
