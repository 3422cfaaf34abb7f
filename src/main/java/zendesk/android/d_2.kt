package zendesk.android

/**
 * The initialised messaging instance, handed to the success callback of initialisation.
 */
class d_2 internal constructor()
