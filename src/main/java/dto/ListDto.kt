package dto

/** A list as the server sends it: its [items], absent when it has none. */
class ListDto(val items: List<Item>?) {
    /** One entry: its id and time, and its title, subtitle and link when given. */
    class Item(val id: String, val timestamp: Long, val title: String?, val subtitle: String?, val url: String?)
}
