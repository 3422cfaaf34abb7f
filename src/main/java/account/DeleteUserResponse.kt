package account

/** The answer to a user deletion, under the name the deletion's log line uses. */
typealias DeleteUserResponse = app.result.DeleteUserResult
