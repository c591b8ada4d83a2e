/*
 * Accessors for defaults, components, and the disk and memory caches, where only the two cache
 * getters are marked nullable.
 */
package coil3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QaNode{

    @NotNull
    public abstract coil3.request.QaCore_2 getDefaults();

    @Nullable
    public abstract coil3.disk.QaCore_2 getDiskCache();

    @Nullable
    public abstract QaFlow.QaWave_2 getMemoryCache();

    @NotNull
    public abstract QaCore_2 getComponents();
}
