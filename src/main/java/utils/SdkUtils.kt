package utils

/** The SDK's helpers ([app.util2.SdkUtils]), under the name the push task runner uses. */
typealias SdkUtils = app.util2.SdkUtils
