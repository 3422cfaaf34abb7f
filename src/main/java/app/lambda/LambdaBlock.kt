package app.lambda

/** The block of a composable lambda: any function. */
typealias LambdaBlock = Function<*>
