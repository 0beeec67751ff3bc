/*
 * Feeds a swipeable list of comment rows from mList, its own copy of the items given to the
 * constructor, and picks a holder by each item's getType(). Types 1 and 2 use the two comment
 * layouts, and type 3 uses layout_recyclerview_footerview. Holders call showPop, which opens a
 * popup whose entries reply, copy, and either delete (for the logged-in author) or report (for
 * anyone else). Report opens a dialog whose four rows write the shared reportType, which confirm
 * sends through mBaseView. notifyDataChange removes rows by id and asks mBaseView for the empty
 * page when none remain.
 */
package info.bribelor.client.comments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.view.CommentsView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.PopupWindowHelper;
import info.bribelor.client.widget.FloatingItemDecoration;
import info.bribelor.client.widget.dialog.CustomDialog;

import java.util.ArrayList;

/**
 * 描述:评论
 */
public class CommentsAdapter extends SwipeAdapter<SwipeViewHolder> {

    private String TAG = CommentsAdapter.class.getSimpleName();
    /**
     * Used to inflate popups and dialogs, load checkbox drawables, copy text and show toasts; the
     * holders also read colors through it.
     */
    Context mContext;
    private boolean mSwipe;

    /**
     * Rows in display order. The index is the adapter position, and each item's getType() picks
     * its layout.
     */
    private ArrayList<CommentsBean$ContentBean> mList = new ArrayList<>();
    /**
     * Receives like, delete, report and empty-page calls from this adapter and its holders.
     */
    CommentsView mBaseView;

    String mType;

    String mContent_id;

    String mResource_name;

    /**
     * Helper for the popup most recently opened. showPop replaces it, and the copy and
     * report/delete listeners dismiss through it.
     */
    PopupWindowHelper popupWindowHelper;
    private View popView;

    /**
     * Copies the items of list into the adapter's own list, so later changes to the caller's list
     * are not seen unless they are passed to addData or setmList.
     */
    public CommentsAdapter(Context context, ArrayList<CommentsBean$ContentBean> list, boolean swipe, CommentsView baseView, String type, String contentId, String resource_name) {
        this.mContext = context;
        mList.clear();
        mList.addAll(list);
        mBaseView = baseView;
        mSwipe = swipe;

        mType = type;
        mContent_id = contentId;
        mResource_name = resource_name;
    }

    /**
     * Appends to the end and redraws every row, not just the new ones.
     */
    public void addData(ArrayList<CommentsBean$ContentBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public ArrayList<CommentsBean$ContentBean> getmList() {
        return mList;
    }

    /**
     * Swaps the list reference and sends no change notification. Afterwards the adapter and the
     * caller share one list.
     */
    public void setmList(ArrayList<CommentsBean$ContentBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    /**
     * The item's type is returned as the view type, so it must be 1, 2 or 3 for
     * onSwipeCreateViewHolder to build a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }


    @Override
    public SwipeViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        CommentsAdapter$ViewHolder1 viewHolder1 = null;
        CommentsAdapter$ViewHolder2 viewHolder2 = null;
        CommentsAdapter$ViewHolder3 viewHolder3 = null;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comments_item1, parent, false);
                viewHolder1 = new CommentsAdapter$ViewHolder1(this, v);
                return viewHolder1;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comments_item2, parent, false);
                viewHolder2 = new CommentsAdapter$ViewHolder2(this, v);
                return viewHolder2;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview_footerview, parent, false);
                viewHolder3 = new CommentsAdapter$ViewHolder3(this, v);
                return viewHolder3;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSwipeBindViewHolder(SwipeViewHolder holder, int position) {
        // The casts line up because this switch and onSwipeCreateViewHolder both read getType() of
        // the item at the same position.
        switch (mList.get(position).getType()) {
            case 1:
                ((CommentsAdapter$ViewHolder1) holder).setContent1(mBaseView, mList.get(position), position);
                break;
            case 2:
                ((CommentsAdapter$ViewHolder2) holder).setContent2(mBaseView, mList.get(position), position);
                break;
            case 3:
                ((CommentsAdapter$ViewHolder3) holder).setContent3(mBaseView, mList.get(position), position);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setSwipe() {
        return mSwipe;
    }


    /**
     * Removes every row whose id equals config's id; when a decoration is given, its delKeys is
     * called with each index first. After a removal, i steps back so the item that slid into slot
     * i is checked too. For example, ids [a, x, x, b] with x removes index 1, rechecks index 1,
     * removes again, and leaves [a, b].
     */
    @SuppressWarnings("unused")
    public void notifyDataChange(CommentsBean$ContentBean config, FloatingItemDecoration floatingItemDecoration) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(config.getId())) {
                if (null != floatingItemDecoration) {
                    floatingItemDecoration.delKeys(i);
                }
                mList.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
        // An emptied list hands mBaseView the empty-data state and two labels in place of rows.
        if (mList.size() == 0) {
            mBaseView.showEmpty(PageState.MSG_EMPTY_DATA, "暂无评论", "抢沙发");
        }
    }


    /**
     * Type 3 loads the popup layout for deletion and any other type loads the standard layout.
     * Either layout must contain pop1, pop2 and pop3, which are used right after.
     */
    final void showPop(View v, CommentsBean$ContentBean b, int type, final int pos) {
        if (type == 3) {
            popView = LayoutInflater.from(mContext).inflate(R.layout.layout_comments_pop_del, null);//载入布局文件
        } else {
            popView = LayoutInflater.from(mContext).inflate(R.layout.layout_comments_pop, null);//载入布局文件
        }
        // Only below API 21 are the card's margins set to zero; from Lollipop on, the layout's
        // margins stay.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView cardView = (CardView) popView.findViewById(R.id.pop_card_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            cardView.requestLayout();
        }

        //取得控件
        TextView pop1 = (TextView) popView.findViewById(R.id.pop1);
        TextView pop2 = (TextView) popView.findViewById(R.id.pop2);
        TextView pop3 = (TextView) popView.findViewById(R.id.pop3);

        // The third entry reads delete only when a user is logged in and their numeric user id,
        // turned into a string, equals the comment's user_id. ReportDeleteClickListener later
        // branches on this label text.
        if (IMReadApplication.userModel != null && (String.valueOf(IMReadApplication.userModel.getUser_id()).equals(b.getUser_id()))) {
            pop3.setText("删除");
        } else {
            pop3.setText("举报");
        }
        // A new helper is made per popup, so popupWindowHelper points at the one just shown.
        popupWindowHelper = new PopupWindowHelper(popView);
        popupWindowHelper.showComments(v, popView);
        // The Bundle is empty here and is handed on to ReplyClickListener.
        Bundle bundle = new Bundle();
        pop1.setOnClickListener(new ReplyClickListener(bundle, b));
        pop2.setOnClickListener(new CopyClickListener(type, b));
        pop3.setOnClickListener(new ReportDeleteClickListener(pop3, b, pos, type));


    }

    /**
     * Each open resets reportType to "1" and preselects the first reason, so a choice from an
     * earlier dialog does not carry over. Confirm sends the chosen reason with device_id.
     */
    final void showReportDialog(final String device_id) {
        CustomDialog.Builder mBuilder = new CustomDialog.Builder(mContext);
        mBuilder.setTitle("选择举报理由");
        mBuilder.setCancelable(true);
        mBuilder.setStyle(R.style.customDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_report, null);
        mBuilder.setView(view);
        // 设置成功提交按钮
        mBuilder.setPositiveButton("确定", new ReportConfirmListener(device_id));
        // 设置取消按钮
        mBuilder.setNegativeButton("取消", null);
        mBuilder.create().show();
        ImageView pic = (ImageView) view.findViewById(R.id.checkbox1);
        ImageView title = (ImageView) view.findViewById(R.id.checkbox2);
        ImageView plagiarism = (ImageView) view.findViewById(R.id.checkbox3);
        ImageView mutu = (ImageView) view.findViewById(R.id.checkbox4);

        pic.setImageDrawable(ClientUtils.getCheckBoxDrawable(mContext));
        title.setImageDrawable(ClientUtils.getCheckBoxDrawable(mContext));
        plagiarism.setImageDrawable(ClientUtils.getCheckBoxDrawable(mContext));
        mutu.setImageDrawable(ClientUtils.getCheckBoxDrawable(mContext));

        pic.setSelected(true);
        reportType = "1";
        view.findViewById(R.id.ll1).setOnClickListener(new SelectReportTypeOneListener(pic, title, plagiarism, mutu));
        view.findViewById(R.id.ll2).setOnClickListener(new SelectReportTypeTwoListener(pic, title, plagiarism, mutu));
        view.findViewById(R.id.ll3).setOnClickListener(new SelectReportTypeThreeListener(pic, title, plagiarism, mutu));
        view.findViewById(R.id.ll4).setOnClickListener(new SelectReportTypeFourListener(pic, title, plagiarism, mutu));

    }

    /**
     * Reason code "1" to "4", written by the four row listeners and read by ReportConfirmListener.
     * One field is shared by every dialog this adapter opens.
     */
    String reportType = "1";

    /**
     * Sends the current reportType and the id string it was built with; ReportDeleteClickListener
     * supplies the comment's id.
     */
    class ReportConfirmListener implements DialogInterface.OnClickListener {
        String device_id;

        public ReportConfirmListener(String device_id) {
            this.device_id = device_id;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            mBaseView.report(reportType, device_id);
        }

    }

    /**
     * Each of the four row listeners sets its own reason code and marks only its own checkbox
     * selected, so exactly one of the four is selected after any tap. This one picks reason "4".
     */
    class SelectReportTypeFourListener implements View.OnClickListener {
        ImageView pic;
        ImageView title;
        ImageView plagiarism;
        ImageView mutu;

        public SelectReportTypeFourListener(ImageView pic, ImageView title, ImageView plagiarism, ImageView mutu) {
            this.pic = pic;
            this.title = title;
            this.plagiarism = plagiarism;
            this.mutu = mutu;
        }

        @Override
        public void onClick(View v) {
            reportType = "4";
            pic.setSelected(false);
            title.setSelected(false);
            plagiarism.setSelected(false);
            mutu.setSelected(true);
        }
    }

    /**
     * Picks reason "3".
     */
    class SelectReportTypeThreeListener implements View.OnClickListener {
        ImageView pic;
        ImageView title;
        ImageView plagiarism;
        ImageView mutu;

        public SelectReportTypeThreeListener(ImageView pic, ImageView title, ImageView plagiarism, ImageView mutu) {
            this.pic = pic;
            this.title = title;
            this.plagiarism = plagiarism;
            this.mutu = mutu;
        }

        @Override
        public void onClick(View v) {
            reportType = "3";
            pic.setSelected(false);
            title.setSelected(false);
            plagiarism.setSelected(true);
            mutu.setSelected(false);
        }
    }

    /**
     * Picks reason "2".
     */
    class SelectReportTypeTwoListener implements View.OnClickListener {
        ImageView pic;
        ImageView title;
        ImageView plagiarism;
        ImageView mutu;

        public SelectReportTypeTwoListener(ImageView pic, ImageView title, ImageView plagiarism, ImageView mutu) {
            this.pic = pic;
            this.title = title;
            this.plagiarism = plagiarism;
            this.mutu = mutu;
        }

        @Override
        public void onClick(View v) {
            reportType = "2";
            pic.setSelected(false);
            title.setSelected(true);
            plagiarism.setSelected(false);
            mutu.setSelected(false);
        }
    }

    /**
     * Picks reason "1", the same state showReportDialog starts in.
     */
    class SelectReportTypeOneListener implements View.OnClickListener {
        ImageView pic;
        ImageView title;
        ImageView plagiarism;
        ImageView mutu;

        public SelectReportTypeOneListener(ImageView pic, ImageView title, ImageView plagiarism, ImageView mutu) {
            this.pic = pic;
            this.title = title;
            this.plagiarism = plagiarism;
            this.mutu = mutu;
        }

        @Override
        public void onClick(View v) {
            reportType = "1";
            pic.setSelected(true);
            title.setSelected(false);
            plagiarism.setSelected(false);
            mutu.setSelected(false);
        }
    }

    /**
     * Branches on the label showPop set. Delete sends the bean, row position and popup type to
     * mBaseView.delComments, and any other label opens the report dialog for this comment's id.
     * The popup is dismissed in both cases, after the dialog is shown.
     */
    class ReportDeleteClickListener implements View.OnClickListener {
        TextView pop3;
        CommentsBean$ContentBean b;
        int pos;
        int type;

        public ReportDeleteClickListener(TextView pop3, CommentsBean$ContentBean b, int pos, int type) {
            this.pop3 = pop3;
            this.b = b;
            this.pos = pos;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (pop3.getText().toString().trim().equals("删除")) {
                mBaseView.delComments(b, pos, type);
            } else {
                showReportDialog(String.valueOf(b.getId()));
            }

            popupWindowHelper.dismiss();
        }
    }

    /**
     * Copies by popup type: 1 copies the comment's own content and 2 copies the replied-to
     * reply_content, both trimmed, while 3 copies nothing. After the switch a toast is shown and
     * the popup dismissed.
     */
    class CopyClickListener implements View.OnClickListener {
        int type;
        CommentsBean$ContentBean b;

        public CopyClickListener(int type, CommentsBean$ContentBean b) {
            this.type = type;
            this.b = b;
        }

        @Override
        public void onClick(View v) {
            //拷贝 文本
            switch (type) {
                //点赞
                case 1:
                    ClientUtils.copy(b.getContent().toString().trim(), mContext);
                    break;
                //回复
                case 2:
                    ClientUtils.copy(b.getReply_content().trim(), mContext);
                    break;
                //空
                case 3:
                    break;
            }
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            popupWindowHelper.dismiss();
        }
    }

    /**
     * Hands the reply to the top-level ReplyClickListener, which opens the editor with the target
     * comment's id and author.
     */
    class ReplyClickListener implements View.OnClickListener {
        Bundle bundle;
        CommentsBean$ContentBean b;

        public ReplyClickListener(Bundle bundle, CommentsBean$ContentBean b) {
            this.bundle = bundle;
            this.b = b;
        }

        @Override
        public void onClick(View v) {
            // Delegates to the top-level ReplyClickListener, built with the outer adapter, the
            // Bundle from showPop and this comment, and calls its onClickEffective directly with
            // the clicked view.
            new info.bribelor.client.comments.adapter.ReplyClickListener(CommentsAdapter.this, bundle, b).onClickEffective(v);
        }
    }
}
