package uimodel

/** A help centre article's URL, with the article's id and its locale. */
data class ArticleUrl(val url: String, val articleId: Long, val locale: String)
