package app.dispatch3

import kotlinx.serialization.Serializable

/** The data centre an app's data is sent to, e.g. "dc1". */
@Serializable(with = DataCenterSerializer::class)
data class DataCenter(val dc: String)
