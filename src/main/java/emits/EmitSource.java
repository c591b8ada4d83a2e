/*
 * Contract for anything that can hand out a list of Emission events.
 */
package emits;

import events.Emission;

import java.util.List;

public interface EmitSource {
   List<Emission> getEmits();
}
