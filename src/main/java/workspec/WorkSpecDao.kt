package workspec

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.work.Data

/**
 * The work database's reads that fill a query's related rows: the tags and the progress of each
 * work spec id. The maps come keyed by the ids the caller read; each id's list gets its rows.
 */
class WorkSpecDao {
    /** Adds to each id's list in [tagsById] the tags the WorkTag table holds for it. */
    fun fetchTags(connection: SQLiteConnection, tagsById: ArrayMap<String, ArrayList<String>>) {
        fetch(connection, "SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (", tagsById.keys) { id, statement ->
            tagsById[id]?.add(statement.getText(0))
        }
    }

    /** Adds to each id's list in [progressById] the progress Data the WorkProgress table holds for it. */
    fun fetchProgress(connection: SQLiteConnection, progressById: ArrayMap<String, ArrayList<Data>>) {
        fetch(connection, "SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (", progressById.keys) { id, statement ->
            progressById[id]?.add(Data.fromByteArray(statement.getBlob(0)))
        }
    }

    /** Runs [select] for [ids] (bound as parameters) and hands each row, by its work spec id (column 1), to [row]. */
    private fun fetch(
        connection: SQLiteConnection,
        select: String,
        ids: Collection<String>,
        row: (String, androidx.sqlite.SQLiteStatement) -> Unit,
    ) {
        if (ids.isEmpty()) return
        val sql = select + ids.joinToString(",") { "?" } + ")"
        val statement = connection.prepare(sql)
        try {
            var index = 1
            for (id in ids) {
                statement.bindText(index, id)
                index++
            }
            while (statement.step()) {
                if (statement.isNull(1)) continue
                row(statement.getText(1), statement)
            }
        } finally {
            statement.close()
        }
    }
}
