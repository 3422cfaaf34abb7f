package model

/** An in-app action: its type and JSON payload (a tag 3 TaggedHolder), under the name these callers use. */
typealias Action = adid.TaggedHolder
