package app.fetch.mapper

import okhttp3.HttpUrl

/** The URL's text, as KindMapper's kind 2 maps it. */
internal val HttpUrl.i: String
    get() = toString()
