package app.userdata.model

/** A user deletion's result, [app.result.DeleteUserResult], under the name these callers use. */
typealias CustomerDataResult = app.result.DeleteUserResult
