package styleable;

public abstract class StyleableAttrs {
   /**
    * Each array has one attribute id, so its styled index is always 0.
    */
   public static final int[] attrIdsFirst = new int[]{R.attr.childH};
   public static final int[] attrIdsSecond = new int[]{R.attr.childM};
}
