package com.mixpanel.android.sessionreplay.wireframe

/** Why an element's text is shown or hidden in the wireframe: the recorder's mask decision, under the name the wireframe code uses. */
internal typealias MaskDecision = com.mixpanel.android.sessionreplay.sensitive_views.InternalMaskDecision
