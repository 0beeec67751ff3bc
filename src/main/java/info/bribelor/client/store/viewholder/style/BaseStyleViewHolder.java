/*
 * Holds the shared state and layout helpers of the style card holders: the root view, the context,
 * the current block and the ReaderView that receives item clicks. Callers set the block with
 * setEntity and the callback target with setView before a subclass's setContent reads them through
 * getEntity and getView; an unset block makes the subclasses shown here collapse the card. The
 * helpers turn dimension resources into margins and one-pixel dividers, and setEmptyView and
 * showView collapse a card to one pixel and restore it.
 */
package info.bribelor.client.store.viewholder.style;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.utils.ScreenUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

public class BaseStyleViewHolder extends ViewHolder {

    private Context mContext;
    private BlockEntity mEntity;
    /**
     * Callback target for clicks; it stays null until setView is called.
     */
    private ReaderView storeView;
    /**
     * Root item view, the same view handed to the ViewHolder constructor; setEmptyView, showView
     * and the subclasses change its layout params.
     */
    public View mView;

    public BaseStyleViewHolder(Context context, View v) {
        super(v);
        // ButterKnife looks up the $$ViewBinder of the runtime subclass, so its @Bind fields are
        // filled before any subclass constructor body runs.
        ButterKnife.bind(this, v);
        mView = v;
        mContext = context;
    }

    /**
     * isTop doubles the top margin. With 12dp at 36px and 8dp at 24px, a top card gets left 36,
     * top 24, right 36, bottom 12, and a later card gets top 12, so neighbours sit 24px apart like
     * the first card's top gap. Below API 21 the same pattern uses 10dp and 6dp.
     */
    public ViewGroup.LayoutParams getCardLayoutParams(boolean isTop) {
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams
                .MATCH_PARENT,
                MarginLayoutParams
                        .WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0及以上
            if (isTop) {
                params.setMargins(getMargin12DP(), getMargin8DP(), getMargin12DP(),
                        getMargin8DP() / 2);
            } else {
                params.setMargins(getMargin12DP(), getMargin8DP() / 2, getMargin12DP(),
                        getMargin8DP() / 2);
            }
        } else {
            if (isTop) {
                params.setMargins(getMargin10DP(), getMargin6DP(), getMargin10DP(),
                        getMargin6DP() / 2);
            } else {
                params.setMargins(getMargin10DP(), getMargin6DP() / 2, getMargin10DP(),
                        getMargin6DP() / 2);
            }
        }
        return params;
    }

    public Context getContext() {
        return mContext;
    }

    public BlockEntity getEntity() {
        return mEntity;
    }

    public ViewGroup.LayoutParams getFullBannerLayoutParams() {
        // Height is a third of the screen width, so a 1080px wide screen gives 360px.
        int height = ScreenUtils.getScreenWidth(getContext()) / 3;
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                height);
        return params;
    }

    /**
     * One-pixel, full-width divider with no inset; getLine differs only by its 8dp horizontal
     * padding.
     */
    public View getFullLine() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundResource(R.color.base_divider);
        return view;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams
                .MATCH_PARENT,
                MarginLayoutParams
                        .WRAP_CONTENT);
        params.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), getMargin4DP());
        return params;
    }

    public View getLine() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundResource(R.color.base_divider);
        view.setPadding(getMargin8DP(), 0, getMargin8DP(), 0);
        return view;
    }

    public int getMargin10DP() {
        // Like the other getMargin helpers, getDimension returns pixels for the current density
        // and the cast drops the fraction, so 10dp at density 2.625 gives 26.25 and thus 26.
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

    public ViewGroup.LayoutParams getMarginBannerLayoutParams() {
        // Height is the screen width minus four 8dp margins, divided by 4; at 1080px with 8dp at
        // 24px that is (1080 - 96) / 4 = 246px, the division truncating.
        int height = (ScreenUtils.getScreenWidth(getContext()) -
                getMargin8DP() * 4) / 4;
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                height);
        params.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), getMargin4DP());
        return params;
    }

    public View getMarginLine() {
        View view = new View(getContext());
        // These are LinearLayout params, so the 8dp top and bottom margins take effect inside a
        // LinearLayout, as in Style1Pic3TxtHolder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MarginLayoutParams
                .MATCH_PARENT, 1);
        params.setMargins(0, getMargin8DP(), 0, getMargin8DP());
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.base_divider);
        return view;
    }

    /**
     * This sets padding rather than returning a value: API 21 and above get 4dp top and bottom,
     * older versions get negative 4dp left and right, and requestLayout applies it.
     */
    public void getSearchPadding(View searchView) {
        if (Build.VERSION.SDK_INT >= 21) {
            searchView.setPadding(0, getMargin4DP(),
                    0, getMargin4DP());
        } else {
            searchView.setPadding(0 - getMargin4DP(), 0,
                    0 - getMargin4DP(), 0);
        }
        searchView.requestLayout();
    }

    /**
     * Same top and bottom pattern as getCardLayoutParams, but with no side margins and no split by
     * API level.
     */
    public ViewGroup.LayoutParams getTBLayoutParams(boolean isTop) {
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams
                .MATCH_PARENT,
                MarginLayoutParams
                        .WRAP_CONTENT);
        if (isTop) {
            params.setMargins(0, getMargin8DP(), 0,
                    getMargin8DP() / 2);
        } else {
            params.setMargins(0, getMargin8DP() / 2, 0,
                    getMargin8DP() / 2);
        }
        return params;
    }

    public ReaderView getView() {
        return storeView;
    }

    /**
     * Collapses the item to full width and one pixel tall instead of removing it, and hides the
     * card if one is given; showView relies on that one-pixel height to detect the collapse.
     */
    public void setEmptyView(CardView cardView) {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mView.requestLayout();
    }

    public void setEntity(BlockEntity entity) {
        mEntity = entity;
    }

    public void setView(ReaderView storeView) {
        this.storeView = storeView;
    }

    public void showView(CardView cardView) {
        // A height of exactly 1 is taken as the collapsed state left by setEmptyView; getHeight
        // reflects the last layout pass, so only an item already laid out collapsed is restored
        // here.
        if (mView.getHeight() == 1) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams
                            .WRAP_CONTENT));
            mView.requestLayout();
        }
        if (cardView != null && cardView.getVisibility() == View.GONE) {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
