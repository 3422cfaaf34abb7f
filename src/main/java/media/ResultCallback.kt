package media

import extractor.TrackOutput

/** The output of one track of a media chunk. */
interface ResultCallback : TrackOutput
