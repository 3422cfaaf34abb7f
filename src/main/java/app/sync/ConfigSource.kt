package app.sync

import app.storage2.DatabaseSchemaHandler

/** Where an instance's config is read from: its context and instance, as its storage parts hold them (type 10). */
class ConfigSource(val storage: DatabaseSchemaHandler)
