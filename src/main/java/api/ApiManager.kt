package api

/** The instance's calls to the SDK backend ([app.api.ApiManager]), under the name the campaign storage uses. */
typealias ApiManager = app.api.ApiManager
