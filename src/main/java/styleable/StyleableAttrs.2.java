package styleable;

public abstract class StyleableAttrs  {
    public static final int[] resourceIds = {2130970410, 2130970411, 2130970412, 2130970413, 2130970414};

}
