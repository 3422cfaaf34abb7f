package interceptors

/** A step of the SDK's network call, under the name the chain uses. */
typealias Interceptor = app.interceptor.Interceptor
