package attributes

import app.sdk.UserAttribute
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.model.data.UserAttributeLevel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** Whether the attribute is tracked at the portfolio level. */
fun UserAttribute.isPortfolioAttribute(): Boolean = attributeLevel == UserAttributeLevel.PORTFOLIO

/** The data type of an attribute value, from its runtime type. */
fun Any?.toAttributeType(): DataTypes = when (this) {
    is Int, is Short, is Byte -> DataTypes.INTEGER
    is Long -> DataTypes.LONG
    is Double -> DataTypes.DOUBLE
    is Float -> DataTypes.FLOAT
    is Boolean -> DataTypes.BOOLEAN
    is Date -> DataTypes.ISO_STRING
    is JSONArray -> DataTypes.JSON_ARRAY
    is JSONObject -> DataTypes.JSON_OBJECT
    is Array<*>, is Collection<*>, is IntArray, is LongArray, is DoubleArray, is FloatArray -> DataTypes.ARRAY
    else -> DataTypes.STRING
}
