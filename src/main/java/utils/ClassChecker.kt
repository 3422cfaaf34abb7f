package utils

/** The class-path check ([app.bundle.MiscFactory.areClassesAvailable]) under the name the start-up runner uses. */
typealias ClassChecker = app.bundle.MiscFactory
