package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Conversation

/**
 * The conversation screen's state as its rendering ([Q_2]) holds it: 27 fields, of which [f] is
 * the conversation shown (null before one is loaded). [a] makes a copy with some fields replaced.
 */
internal class V_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Conversation?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
    @JvmField val o: Any?,
    @JvmField val p: Any?,
    @JvmField val q: Any?,
    @JvmField val r: Any?,
    @JvmField val s: Any?,
    @JvmField val t: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?,
    @JvmField val x: Any?,
    @JvmField val y: Any?,
    @JvmField val z: Any?,
    @JvmField val A: Any?,
) {
    companion object {
        /**
         * A copy of [state] in which each field takes the value passed for it, except the fields
         * whose bit in [mask] is set, which keep [state]'s value; the field in position n has bit
         * n + 1 (bit 0 stands for no field).
         */
        @JvmStatic
        fun a(
            state: V_2,
            a: Any?,
            b: Any?,
            c: Any?,
            d: Any?,
            e: Any?,
            f: Any?,
            g: Any?,
            h: Any?,
            i: Any?,
            j: Any?,
            k: Any?,
            l: Any?,
            m: Any?,
            n: Any?,
            o: Any?,
            p: Any?,
            q: Any?,
            r: Any?,
            s: Any?,
            t: Any?,
            u: Any?,
            v: Any?,
            w: Any?,
            x: Any?,
            y: Any?,
            z: Any?,
            A: Any?,
            mask: Int,
        ): V_2 = V_2(
                if ((mask and (1 shl 1)) != 0) state.a else a,
                if ((mask and (1 shl 2)) != 0) state.b else b,
                if ((mask and (1 shl 3)) != 0) state.c else c,
                if ((mask and (1 shl 4)) != 0) state.d else d,
                if ((mask and (1 shl 5)) != 0) state.e else e,
                (if ((mask and (1 shl 6)) != 0) state.f else f) as Conversation?,
                if ((mask and (1 shl 7)) != 0) state.g else g,
                if ((mask and (1 shl 8)) != 0) state.h else h,
                if ((mask and (1 shl 9)) != 0) state.i else i,
                if ((mask and (1 shl 10)) != 0) state.j else j,
                if ((mask and (1 shl 11)) != 0) state.k else k,
                if ((mask and (1 shl 12)) != 0) state.l else l,
                if ((mask and (1 shl 13)) != 0) state.m else m,
                if ((mask and (1 shl 14)) != 0) state.n else n,
                if ((mask and (1 shl 15)) != 0) state.o else o,
                if ((mask and (1 shl 16)) != 0) state.p else p,
                if ((mask and (1 shl 17)) != 0) state.q else q,
                if ((mask and (1 shl 18)) != 0) state.r else r,
                if ((mask and (1 shl 19)) != 0) state.s else s,
                if ((mask and (1 shl 20)) != 0) state.t else t,
                if ((mask and (1 shl 21)) != 0) state.u else u,
                if ((mask and (1 shl 22)) != 0) state.v else v,
                if ((mask and (1 shl 23)) != 0) state.w else w,
                if ((mask and (1 shl 24)) != 0) state.x else x,
                if ((mask and (1 shl 25)) != 0) state.y else y,
                if ((mask and (1 shl 26)) != 0) state.z else z,
                if ((mask and (1 shl 27)) != 0) state.A else A,
        )
    }
}
