/*
 * An abstract implementation of QaGain that adds no members.
 */
package coil3.compose;

public abstract class QaTone
    implements coil3.compose.QaGain{


}
