/*
 * Base holder shared by both shelf layouts: it keeps the Context for resource lookups, the bound
 * BookShelfEntity and the BookShelfView that the click listeners call back. Subclasses bind their
 * views in the constructor; then, for each row, the caller sets the entity and view before the
 * subclass's setContent reads them. The layout-param helpers build MATCH_PARENT by WRAP_CONTENT
 * margin params from dimen resources, with 8dp-based margins from API 21 and 6dp-based ones below
 * it, and the three column helpers are set so neighbouring margins add up to even gaps.
 */
package info.bribelor.client.shelf.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.shelf.view.BookShelfView;

/**
 * 书架扮演的viewholder基类
 * 放一些通用规则
 */
public class BookShelfStyleViewHolder extends SwipeViewHolder {
    private Context mContext;
    private BookShelfView shelfView;

    private BookShelfEntity mEntity;

    public BookShelfStyleViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    /**
     * At API 21 and above, left, top and right are 8dp, and the bottom is 8dp for the first row or
     * 2dp otherwise, so later rows sit 2+8 = 10dp apart; below 21 they use 6dp with a bottom of
     * 6dp or 0, so later rows are 6dp apart.
     */
    public LayoutParams getCardLayoutParams(boolean isFirst) {
        MarginLayoutParams mMarginLayoutParams;
        if (Build.VERSION.SDK_INT >= 21) {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int bottomMargin = isFirst ? getMargin8DP() : getMargin2DP();
            mMarginLayoutParams.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), bottomMargin);
        } else {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int bottomMargin = isFirst ? getMargin6DP() : 0;
            mMarginLayoutParams.setMargins(getMargin6DP(), getMargin6DP(), getMargin6DP(), bottomMargin);
        }
        return mMarginLayoutParams;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Null until setEntity is called, and setContent in both subclasses dereferences it at once.
     */
    public BookShelfEntity getEntity() {
        return mEntity;
    }

    public void setEntity(BookShelfEntity entity) {
        this.mEntity = entity;
    }

    /**
     * The column helpers share vertical rules: full top margin on the first row, half otherwise,
     * half at the bottom, so at API 21 and above rows are 4+4 = 8dp apart. Horizontally, left 8/4,
     * middle 4/4 and right 4/8 give 8dp gaps and 8dp edges; below 21, left 6/2, middle 6/6 and
     * right 2/6 give 8dp gaps and 6dp edges.
     */
    public LayoutParams getLeftCardLayoutParams(boolean isFirst) {
        MarginLayoutParams mMarginLayoutParams;
        if (Build.VERSION.SDK_INT >= 21) {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin8DP() : getMargin8DP() / 2;
            mMarginLayoutParams.setMargins(getMargin8DP(), topMargin, getMargin4DP(), getMargin8DP() / 2);
        } else {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin6DP() : getMargin6DP() / 2;
            mMarginLayoutParams.setMargins(getMargin6DP(), topMargin, getMargin2DP(), getMargin6DP() / 2);
        }
        return mMarginLayoutParams;
    }

    //边距
    public int getMargin2DP() {
        return (int) (getContext().getResources().getDimension(R.dimen.dimen_2dp));
    }

    public int getMargin4DP() {
        return (int) (getContext().getResources().getDimension(R.dimen.dimen_4dp));
    }

    public int getMargin6DP() {
        return (int) (getContext().getResources().getDimension(R.dimen.dimen_6dp));
    }

    public int getMargin8DP() {
        return (int) (getContext().getResources().getDimension(R.dimen.dimen_8dp));
    }

    public LayoutParams getMidCardLayoutParams(boolean isFirst) {
        MarginLayoutParams mMarginLayoutParams;
        if (Build.VERSION.SDK_INT >= 21) {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin8DP() : getMargin8DP() / 2;
            mMarginLayoutParams.setMargins(getMargin4DP(), topMargin, getMargin4DP(), getMargin8DP() / 2);
        } else {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin6DP() : getMargin6DP() / 2;
            mMarginLayoutParams.setMargins(getMargin6DP(), topMargin, getMargin6DP(), getMargin6DP() / 2);
        }
        return mMarginLayoutParams;
    }

    public LayoutParams getRightCardLayoutParams(boolean isFirst) {
        MarginLayoutParams mMarginLayoutParams;
        if (Build.VERSION.SDK_INT >= 21) {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin8DP() : getMargin8DP() / 2;
            mMarginLayoutParams.setMargins(getMargin4DP(), topMargin, getMargin8DP(), getMargin8DP() / 2);
        } else {
            mMarginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topMargin = isFirst ? getMargin6DP() : getMargin6DP() / 2;
            mMarginLayoutParams.setMargins(getMargin2DP(), topMargin, getMargin6DP(), getMargin6DP() / 2);
        }
        return mMarginLayoutParams;
    }

    /**
     * Null until setView is called; both pairs of click listeners dereference it on every tap.
     */
    public BookShelfView getView() {
        return shelfView;
    }

    public void setView(BookShelfView view) {
        shelfView = view;
    }

}
