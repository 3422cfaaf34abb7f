package appinfo

/** The app's version ([appmeta.AppMetaProvider]) under the name the start-up runner uses. */
typealias AppInfoProvider = appmeta.AppMetaProvider
