package app.results

/** A method call's result that answers with a map: the map itself, as the method channel sends it. */
class MapResult(map: Map<*, *>) : LinkedHashMap<Any?, Any?>(map)
