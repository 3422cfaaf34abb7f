package config

/** The settings the messaging client's network layer is set up with. */
class ClientConfig
