package inapp.model

/** A widget's background: a colour (none when null) and an image's address (none when null). */
data class Background(val color: Color2?, val content: String?)
