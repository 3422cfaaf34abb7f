package uimodel

/** One entry of a shown list: its id and time, title, subtitle and link (empty when not given). */
data class ListItem(val id: String, val timestamp: Long, val title: String, val subtitle: String, val url: String)
