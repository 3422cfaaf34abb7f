package sdk

/** What authorises a request to the SDK backend ([app.sdk.RequestAuth]), under the name the campaign storage uses. */
typealias BaseRequest = app.sdk.RequestAuth
