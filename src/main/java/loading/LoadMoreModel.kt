package loading

/** The load-more row's state. */
typealias LoadMoreModel = loadmore.LoadMoreState
