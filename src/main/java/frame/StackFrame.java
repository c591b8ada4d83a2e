/*
 * Links a stack frame to its caller and its trace element; either may be null.
 */
package frame;

import org.jetbrains.annotations.Nullable;

public interface StackFrame {
    @Nullable
    StackFrame getCallerFrame();
    @Nullable
    StackTraceElement getStackTraceElement();
}
