package drm

/** A DRM key request: its data and license server url (exoplayer's ExoMediaDrm.KeyRequest). */
typealias KeyPayload = com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest
