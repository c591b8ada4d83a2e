/*
 * Holds a growable list of emissions and exposes it through the EmitSource contract.
 */
package emits;

import events.Emission;

import java.util.ArrayList;
import java.util.List;

public final class EmitList implements EmitSource {
   public final ArrayList emits;

   @Override
   public List<Emission> getEmits() {
      // Returns the backing list itself, so anything added to it changes this object's contents.
      return this.emits;
   }

   public EmitList() {
      this.emits = new ArrayList();
   }
}
