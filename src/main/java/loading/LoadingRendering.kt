package loading

/** The loading indicator's rendering, under the name the conversation screen's mapper uses. */
typealias LoadingRendering = loadingindicator.LoadingRendering

/** The loading indicator's state, under the name the conversation screen's mapper uses. */
typealias LoadingState = loadingindicator.LoadingState
