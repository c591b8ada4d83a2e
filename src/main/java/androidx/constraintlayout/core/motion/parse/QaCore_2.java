/*
 * Adapts TypedValues.AttributesType lookups to the KeyParser interfaces: one method maps an
 * attribute id to its data type, the other maps an attribute name to its id.
 */
package androidx.constraintlayout.core.motion.parse;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class QaCore_2 implements KeyParser.Ids, KeyParser.DataType {
    @Override
    public final int get(int i) {
        return TypedValues.AttributesType.getType(i);
    }

    @Override
    public final int get(String str) {
        return TypedValues.AttributesType.getId(str);
    }
}
