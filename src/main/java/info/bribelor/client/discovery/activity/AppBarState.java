/*
 * Integer constants for the three app bar states kept in BookListActivity.state, plus values(),
 * which returns a copy of the array.
 */
package info.bribelor.client.discovery.activity;

final class AppBarState {

    public static final int EXPANDED = 1;

    public static final int COLLAPSED = 2;

    public static final int INTERNEDIATE = 3;

    private static final int[] STATES = { EXPANDED, COLLAPSED, INTERNEDIATE };

    public static int[] values() {
        return STATES.clone();
    }

    protected AppBarState() {
    }
}
