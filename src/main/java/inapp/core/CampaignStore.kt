package inapp.core

/** The in-app module's campaign store; the in-app state only holds it. */
class CampaignStore
