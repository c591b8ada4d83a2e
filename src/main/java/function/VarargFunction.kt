/*
 * Declares a callable that takes any number of untyped arguments and reports its arity.
 */
package function

public interface VarargFunction : kotlin.QaCore_2, kotlin.jvm.internal.QaPort_2 {
    public override val arity: Int

    public fun invoke(vararg args: Any?): Any?
}
