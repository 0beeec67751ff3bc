/*
 * Integer scroll states for the expert page's app bar.
 */
package info.bribelor.client.sparkexpert;

final class ExpertScrollState {
  public static final int EXPANDED = 1;//展开
  public static final int COLLAPSED = 2;//折叠
  public static final int INTERNEDIATE = 3;//中间

  private static final int[] VALUES = {EXPANDED, COLLAPSED, INTERNEDIATE};

  public static int[] values() {
    // Returns a copy so callers cannot alter the shared array.
    return VALUES.clone();
  }
}
