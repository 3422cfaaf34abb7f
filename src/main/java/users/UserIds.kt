package users

import app.conversation.model.User

/** The id of [user], as the conversation screen keeps it. */
fun userIdOf(user: User): String = user.id
