package info.bribelor.client.base;

/**
 * Switch table for PageState, indexed by the state minus one: 2 is the message-empty case and 3
 * the search-empty case; the others keep the empty-data image.
 */
final class PageStateSwitchMap {

    static final int[] CASE_INDEX = {1, 2, 0, 3};

    static final int[] CASES = CASE_INDEX;

    private PageStateSwitchMap() {
    }
}
