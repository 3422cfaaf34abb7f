package checks

/** The SDK's state checks ([app.internal.InternalHelpers]), under the name the campaign storage uses. */
typealias SdkChecks = app.internal.InternalHelpers
