package zendesk.android

/** The messaging entry under its readable name: [c_2] initialises messaging and holds its instance. */
typealias Zendesk = c_2
