/*
 * Extends SwipeViewHolder with its own Context, margin helpers, and slots for a ReaderView, a
 * ContentEntity and a BlockEntity that callers set and read back. Layout params are built fresh on
 * every call from dimension resources, so each item view gets its own instance.
 */
package info.bribelor.client.base;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

public class BaseContentViewHolder extends SwipeViewHolder {
    private ReaderView baseView;
    private Context context;
    private ContentEntity contentEntity;
    private BlockEntity blockEntity;

    /**
     * The context is kept apart from itemView, and every dimension helper resolves its resource
     * through it.
     */
    public BaseContentViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * getDimension yields pixels for the current density as a float, and the cast drops any
     * fraction.
     */
    public int getMargin2DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_2dp);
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

    public Context getContext() {
        return context;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        // Full width and content height, with the dimen_8dp margin on left, top and right and
        // dimen_2dp below.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), getMargin2DP());
        return params;
    }

    public ViewGroup.LayoutParams getCardLayoutParams(boolean firstCardView) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // From Lollipop on, dimen_8dp sides and dimen_4dp top and bottom, with the top doubled for
        // the first card; earlier versions use dimen_6dp sides and half of it top and bottom, or
        // the full value on top for the first card. Halving is integer division, so 9 px becomes
        // 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int top = getMargin4DP();
            if (firstCardView) {
                top = getMargin4DP() * 2;
            }
            params.setMargins(getMargin8DP(), top, getMargin8DP(), getMargin4DP());
        } else {
            int top = getMargin6DP() / 2;
            if (firstCardView) {
                top = getMargin6DP();
            }
            params.setMargins(getMargin6DP(), top, getMargin6DP(), getMargin6DP() / 2);
        }
        return params;
    }

    public ReaderView getBaseView() {
        return baseView;
    }

    public void setBaseView(ReaderView baseView) {
        this.baseView = baseView;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }
}
