package callbacks

/** The callback that a background metadata load reports to (the loader's [app.firestore.proto.SdkUtils]). */
typealias LoadResultCallback = app.firestore.proto.SdkUtils
