package fcm

/** The push token's controller, as its log messages name it (type only). */
class FcmController
