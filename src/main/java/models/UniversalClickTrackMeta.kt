package models

/** A click-tracking request's "meta_data" ([brilebex.UniversalClickTrackMetaData]), under the name the campaign storage builds it by. */
internal typealias UniversalClickTrackMeta = brilebex.UniversalClickTrackMetaData
