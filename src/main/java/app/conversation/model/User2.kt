package app.conversation.model

/** The user as requests authenticate it ([User.username], [User.authentication]), under the name its readers use. */
typealias User2 = User
