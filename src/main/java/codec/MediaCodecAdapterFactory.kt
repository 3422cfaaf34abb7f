package codec

import codecadapter.AsynchronousCodecAdapter

/** Makes an asynchronous codec adapter for a configuration. */
interface MediaCodecAdapterFactory {
    fun createAdapter(configuration: CodecConfiguration): AsynchronousCodecAdapter
}
