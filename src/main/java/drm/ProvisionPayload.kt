package drm

/** A DRM provisioning request: its data and default url (exoplayer's ExoMediaDrm.ProvisionRequest). */
typealias ProvisionPayload = com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest
