/*
 * Base RecyclerView holder for store blocks. It binds subclass fields through ButterKnife and
 * keeps the context, the current BlockEntity and a ReaderView. It also offers layout-param
 * factories, divider views and theme colour setters that subclasses use while filling a row, with
 * margins from dimension resources that differ before and from Lollipop. setEmptyView and showView
 * work as a pair: the first collapses the row to 1 pixel, and the second restores wrap_content
 * when it sees that height, so a recycled holder can move between the two states.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.utils.ScreenUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

public class BaseInfoViewHolder extends RecyclerView.ViewHolder {
    public View         mView;
    private Context     mContext;
    /**
     * Block shown by this row; it is set through setEntity before a subclass's setContent reads
     * it, and it may be null.
     */
    private BlockEntity mEntity;
    private ReaderView  storeView;

    public BaseInfoViewHolder(Context context, View v) {
        super(v);
        // Runs before any subclass touches its @Bind fields; ButterKnife uses the runtime class's
        // $$ViewBinder to fill them from v.
        ButterKnife.bind(this, v);
        mView = v;
        mContext = context;
    }

    /**
     * From Lollipop the sides are 12dp and the bottom is half of 8dp, with an 8dp top for isTop
     * and 4dp otherwise, so two stacked cards sit 4+4=8dp apart. Before Lollipop the same scheme
     * uses 10dp sides and 6dp, giving 3dp top and bottom between rows.
     */
    public ViewGroup.LayoutParams getCardLayoutParams(boolean isTop) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int top = isTop ? getMargin8DP() : getMargin8DP() / 2;
            lp.setMargins(getMargin12DP(), top, getMargin12DP(), getMargin8DP() / 2);
        } else {
            int top = isTop ? getMargin6DP() : getMargin6DP() / 2;
            lp.setMargins(getMargin10DP(), top, getMargin10DP(), getMargin6DP() / 2);
        }
        return lp;
    }

    public Context getContext() {
        return mContext;
    }

    public BlockEntity getEntity() {
        return mEntity;
    }

    /**
     * 获取全屏大图布局参数
     * @return ViewGroup.LayoutParams
     */
    public ViewGroup.LayoutParams getFullBannerLayoutParams() {
        // Half the screen width is used as the height, so the banner is full width at a 2:1
        // aspect.
        int with = ScreenUtils.getScreenWidth(getContext()) / 2;
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, with);
    }

    /**
     * 通栏线
     */
    public View getFullLine() {
        View v = new View(getContext());
        // One pixel tall, not 1dp, so the line stays a hairline at any density.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundResource(R.color.base_divider);
        return v;
    }

    /**
     * 左侧模块
     */
    public ViewGroup.LayoutParams getLeftCardLayoutParams(boolean isTop) {
        // Zero width with weight 1 makes the left and right cards split a row equally. From
        // Lollipop the inner side is half of 4dp, which with the right card's matching margin
        // makes a 4dp gutter; before Lollipop the inner side is 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int top = isTop ? getMargin8DP() : getMargin8DP() / 2;
            lp.setMargins(getMargin12DP(), top, getMargin4DP() / 2, getMargin4DP());
        } else {
            int top = isTop ? getMargin6DP() : getMargin6DP() / 2;
            lp.setMargins(getMargin10DP(), top, 0, getMargin6DP() / 2);
        }
        return lp;
    }

    /**
     * 分割线
     */
    public View getLine() {
        View v = new View(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundResource(R.color.base_divider);
        v.setPadding(getMargin8DP(), 0, getMargin8DP(), 0);
        return v;
    }

    /**
     * Each margin getter truncates getDimension's pixel float to int rather than rounding it, e.g.
     * 15.75px becomes 15.
     */
    public int getMargin10DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_10dp);
    }

    public int getMargin12DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_12dp);
    }

    public int getMargin4DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
    }

    public int getMargin6DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
    }

    public int getMargin8DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
    }

    public View getMarginLine() {
        View v = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // LinearLayout params carry the 8dp gap above and below the line, so this line suits a
        // LinearLayout parent.
        lp.setMargins(0, getMargin8DP(), 0, getMargin8DP());
        v.setLayoutParams(lp);
        v.setBackgroundResource(R.color.base_divider);
        return v;
    }

    /**
     * 右侧模块
     */
    public ViewGroup.LayoutParams getRightCardLayoutParams(boolean isTop) {
        // Mirror of getLeftCardLayoutParams, with half of 4dp inside and 12dp outside from
        // Lollipop, and 0 inside with 10dp outside before it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int top = isTop ? getMargin8DP() : getMargin8DP() / 2;
            lp.setMargins(getMargin4DP() / 2, top, getMargin12DP(), getMargin4DP());
        } else {
            int top = isTop ? getMargin6DP() : getMargin6DP() / 2;
            lp.setMargins(0, top, getMargin10DP(), getMargin6DP() / 2);
        }
        return lp;
    }

    /**
     * Unlike getCardLayoutParams, it has no side margins and no version split, and the banner
     * holder uses it for its full-width row.
     */
    public ViewGroup.LayoutParams getTBLayoutParams(boolean isTop) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int top = isTop ? getMargin8DP() : getMargin8DP() / 2;
        lp.setMargins(0, top, 0, getMargin8DP() / 2);
        return lp;
    }

    public ReaderView getView() {
        return storeView;
    }

    /**
     * A height of 1 rather than 0 marks the row as empty, and showView checks for exactly that
     * height to undo it. Plain params here also drop any margins set earlier.
     */
    public void setEmptyView(CardView view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mView.requestLayout();
    }

    public void setEntity(BlockEntity blockEntity) {
        mEntity = blockEntity;
    }

    /**
     * @describe 布局黑白模式
     */
    public void setFontColor(TextView view) {
        if (IMReadApplication.darkTheme) {
            view.setTextColor(getContext().getResources().getColor(R.color.font_color_dark));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.font_color));
        }
    }

    /**
     * @describe 设置评论图标
     */
    public void setImgCommend(ImageView view) {
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_commend, null);
        if (IMReadApplication.darkTheme) {
            vectorDrawableCompat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_commend_dark, null);
        }
        view.setImageDrawable(vectorDrawableCompat);
    }

    /**
     * @describe 布局黑白模式
     */
    public void setTipFontColor(TextView view) {
        if (IMReadApplication.darkTheme) {
            view.setTextColor(getContext().getResources().getColor(R.color.font_tip_color_dark));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.font_tip_color));
        }
    }

    public void setView(ReaderView storeView) {
        this.storeView = storeView;
    }

    public void showView(CardView view) {
        // Relies on the measured height, so only a row laid out at 1px, as setEmptyView leaves it,
        // gets wrap_content back.
        if (mView.getHeight() == 1) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.requestLayout();
        }
        // Only a GONE card is made visible; an INVISIBLE one is left as it is.
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
