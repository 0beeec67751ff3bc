/*
 * Holds a type 3 row, which CommentsAdapter inflates from layout_recyclerview_footerview; the
 * constructor binds only item_bg.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.view.CommentsView;

/*
    脚布局
     */
public class CommentsAdapter$ViewHolder3 extends SwipeViewHolder {
    @Bind(R.id.item_bg)
    LinearLayout item_bg;
    final CommentsAdapter adapter;

    public CommentsAdapter$ViewHolder3(CommentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The adapter calls this for every type 3 row, but it leaves the views as inflated, so these
     * rows show no item data.
     */
    public void setContent3(CommentsView mBaseView, CommentsBean$ContentBean b, int pos) {
    }
}
