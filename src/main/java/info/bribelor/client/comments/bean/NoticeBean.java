/*
 * Plain, non-Parcelable holder that pairs an int code with the list of notice items. Its getters
 * and setters only read and replace those two fields.
 */
package info.bribelor.client.comments.bean;

import java.util.List;

/**
 * <br>类描述：通知列表bean
 */
public final class NoticeBean {
    private int code;
    private List<NoticeBean$ContentBean> content;

    public final int getCode() {
        return code;
    }

    public final List<NoticeBean$ContentBean> getContent() {
        return content;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setContent(List<NoticeBean$ContentBean> content) {
        this.content = content;
    }
}
