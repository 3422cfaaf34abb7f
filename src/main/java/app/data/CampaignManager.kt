package app.data

import app.storage.DiskStore

/**
 * The disk store used when no cache folder can be had (kind 22): it keeps nothing.
 */
class CampaignManager(val kind: Int) : DiskStore
