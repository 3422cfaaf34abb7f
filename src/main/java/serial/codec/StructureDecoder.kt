package serial.codec

/** Reads a structure's elements, once a decoder has begun it (type only). */
interface StructureDecoder
