/*
 * Abstract Qa19_2 subtype that stores a name given at construction and returns it from getName.
 */
package playback;

import kotlin.reflect.Qa19_2;

import org.jetbrains.annotations.NotNull;

public abstract class NamedCommand extends Qa19_2 {
    public final String name;

    @NotNull
    public final String getName() {
        return this.name;
    }

    public NamedCommand(String name) {
        this.name = name;
    }
}
