package inapp.model

/** A widget's border: its colour (none when null), corner radius and stroke width, in dp. */
data class Border(val color: Color2?, val radius: Double, val width: Double)
