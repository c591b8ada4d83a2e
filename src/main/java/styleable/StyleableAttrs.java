package styleable;

public abstract class StyleableAttrs {
   /**
    * attrIdsFirst and attrIdsSecond have one attribute id each, so their styled index is always 0.
    */
   public static final int[] attrIdsFirst = new int[]{R.attr.childH};
   public static final int[] attrIdsSecond = new int[]{R.attr.childM};
   public static final int[] resourceIds = {2130970410, 2130970411, 2130970412, 2130970413, 2130970414};
}
