package app.data

/** The insert adapter a DAO keeps for its entity; [kind] tells the DAOs' entities apart. */
class InsertAdapter(val kind: Int)
