package api

/**
 * A module's calls to the SDK backend: the component factory makes the campaign storage's with the
 * request parameter writer of kind 2 ([request.UriParamsWriter]), which carries the instance.
 */
typealias ApiManager = request.UriParamsWriter
