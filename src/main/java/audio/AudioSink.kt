package audio

import renderer.AudioSinkBuilder

/** Plays decoded audio; made from its builder's parts. */
class AudioSink(val builder: AudioSinkBuilder)
