package pointer

/** The pointer changes of one input event, as the hit path's nodes get them (type only). */
class PointerEventBatch
