/*
 * Adapts an r_2 to a_2: a() returns it, c() returns its b string, b() returns the optional
 * default, and d() always returns null.
 */
package kotlinx.datetime.internal.format

import fielddefaults.DefaultValue

public class m(
    @JvmField public val a: r_2,
    defaultValue: DefaultValue? = null
) : a_2() {
    @JvmField
    public val b: String = a.b

    @JvmField
    public val c: Any? = defaultValue

    override fun a(): r_2 = a

    override fun b(): Any? = c

    override fun c(): String = b

    override fun d(): kotlinx.datetime.format.b_2? = null
}
