package inapp.model

/** The user that a campaign request is made for. */
class UserData
