package inapp.model

/**
 * What an in-app campaign's widgets are built with (the campaign, its SDK instance, the screen it
 * lays out on); each widget is given one.
 */
class ViewConfig
