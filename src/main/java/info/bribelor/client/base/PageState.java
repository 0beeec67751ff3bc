/*
 * Integer codes for page states, numbered 1 to 4; values() returns a fresh copy of the list, so
 * callers cannot change the shared array.
 */
package info.bribelor.client.base;

/**
 * 不同的页面状态
 */
public final class PageState {

    public final static int EMPTY_DATA = 1;//没有数据

    public final static int MSG_EMPTY_DATA = 2; //没有消息

    public final static int NET_ERROR = 3;//网络错误

    public final static int SEARCH_EMPTY_DATA = 4;//没有结果

    private final static int[] STATE = {EMPTY_DATA,MSG_EMPTY_DATA,NET_ERROR,SEARCH_EMPTY_DATA};

    public static int[] values() {
        return STATE.clone();
    }

    protected PageState() {
    }

}
