package info.bribelor.client.comments.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * <br/>类描述：评论List接口，presenter层与实现层的接口
 */
public interface CommentsView extends ReaderView {

    /**
     * 第一次显示评论列表
     * @param total
     * @param list
     */
    void showList(int page_num, ArrayList<CommentsBean$ContentBean> list, int total, Map<Integer, String> label);

    /**
     * 加载更多，往下滑动
     * @param page_num
     * @param list
     */
    void loadMoreList(int page_num, ArrayList<CommentsBean$ContentBean> list);

    /**
     * 刷新重新选择列表时
     * @param total
     * @param list
     */
    void refreshList(int total, ArrayList<CommentsBean$ContentBean> list, Map<Integer, String> label);


    /**
     * 删除评论的回调
     * @param item
     * @param position
     * @param type
     */
    void delCommentsSuccess(CommentsBean$ContentBean item, int position, int type);

    /**
     * 显示删除评论Dialog
     * @param item
     * @param position
     * @param type
     */
    void delComments(CommentsBean$ContentBean item, int position, int type);

    /**
     * 显示举报reason
     * @param id 
     */
    void report(String id, String reason);

    /**
     * 评论点赞操作
     * @param lastUp
     */
    void zanData(final boolean lastUp, String id, int position);

    /**
     * 点赞成功回调
     */
    void zanSuccess(boolean gouColor, String id, int position);
}
