package display

/** What a view update calls back when done, told apart by its kind (type only). */
class UpdateCallback(val kind: Int)
