package marshal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.sdk.SdkComponents
import model.KeyValueEntity

/**
 * Turns key-value store rows into entities and back, the value as the SDK instance stores it
 * ([com.bumptech.glide.b_2.C]). Rows are read with the key-value columns: _id, key, value,
 * timestamp. [kind] is the caller's form number.
 */
class EntityMarshaller(@JvmField val context: Context, @JvmField val sdkContext: SdkComponents, @JvmField val kind: Int) {
    fun toEntity(cursor: Cursor): KeyValueEntity =
        KeyValueEntity(cursor.getLong(0), cursor.getLong(3), cursor.getString(1), cursor.getString(2))

    fun toContentValues(entity: KeyValueEntity): ContentValues = ContentValues().apply {
        if (entity.id != -1L) put("_id", entity.id)
        put("key", entity.key)
        put("value", com.bumptech.glide.b_2.C(context, sdkContext, entity.value))
        put("timestamp", entity.timestamp)
    }
}
