package app.midavik

/** A campaign's frequency-capping data as the in-app module logs it; the callers only name its type. */
interface FrequencyData
