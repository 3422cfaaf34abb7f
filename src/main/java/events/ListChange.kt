package events

/** A change to a list, handed with the list to ContextFunctions' handler 21, which ignores both. */
class ListChange
