/*
 * Singleton holding its own Qa24_2 instance and two pool sizes computed once from the processor
 * count.
 */
package tasks;

import com.blankj.utilcode.util.Qa24_2;

public final class ThreadPools {
  public static final ThreadPools instance = new ThreadPools();
  
  public static final int CORE_POOL_SIZE;
  
  public static final int MAX_POOL_SIZE;
  
  public final Qa24_2 threadUtils = new Qa24_2();
  
  static {
    // With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
    int availableProcessors = Runtime.getRuntime().availableProcessors();
    CORE_POOL_SIZE = availableProcessors + 1;
    MAX_POOL_SIZE = availableProcessors * 2 + 1;
  }
}
