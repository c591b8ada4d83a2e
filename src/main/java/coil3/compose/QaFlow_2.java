/*
 * An abstract class bound to kotlinx.coroutines.flow.QaTune_2 that declares no members itself.
 */
package coil3.compose;

public abstract class QaFlow_2
    implements kotlinx.coroutines.flow.QaTune_2{


}
