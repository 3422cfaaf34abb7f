package action

/** An action that an in-app campaign's widget performs (inapp.action.Action2 and its kinds). */
interface Action
