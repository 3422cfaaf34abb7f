package zendesk.messaging.android.internal.conversationscreen

/**
 * The conversation screen's rendering made from a [P_2]: its state ([y]) and handlers. The
 * fields take the builder's in the order ConversationLambda's branch 9 copies them back (so
 * [c] is the builder's d, [e] its h, [y] its p, ...); [t] and [k] keep the builder's t and v, which
 * that branch doesn't copy back.
 */
internal class Q_2(builder: P_2) {
    @JvmField val a: Any? = builder.a
    @JvmField val b: Any? = builder.b
    @JvmField val c: Any? = builder.d
    @JvmField val d: Any? = builder.c
    @JvmField val e: Any? = builder.h
    @JvmField val f: Any? = builder.i
    @JvmField val g: Any? = builder.j
    @JvmField val h: Any? = builder.e
    @JvmField val i: Any? = builder.f
    @JvmField val j: Any? = builder.g
    @JvmField val k: Any? = builder.v
    @JvmField val l: Any? = builder.k
    @JvmField val m: Any? = builder.l
    @JvmField val n: Any? = builder.m
    @JvmField val o: Any? = builder.n
    @JvmField val p: Any? = builder.o
    @JvmField val q: Any? = builder.q
    @JvmField val r: Any? = builder.r
    @JvmField val s: Any? = builder.s
    @JvmField val t: Any? = builder.t
    @JvmField val u: Any? = builder.u
    @JvmField val v: Any? = builder.w
    @JvmField val w: Any? = builder.x
    @JvmField val x: Any? = builder.y
    @JvmField val y: Any? = builder.p
}
