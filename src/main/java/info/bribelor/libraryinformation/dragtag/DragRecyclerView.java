/*
 * Adds three things to the tag grid: a selected index, a count of fixed leading tags, and an edit
 * mode. bindTag styles each tag from these, and onTagClick either reports a tag or removes it. An
 * ItemTouchHelper callback moves tags and turns on edit mode when a drag starts. Removals and
 * moves shift selected so it keeps pointing at the same tag, and refresh() rebinds all tags after
 * each change because selection and badges depend on position.
 */
package info.bribelor.libraryinformation.dragtag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.widget.TextView;

import info.bribelor.libraryinformation.R;
import info.bribelor.libraryinformation.dragtag.interfaces.OnItemClickListener;
import info.bribelor.libraryinformation.dragtag.interfaces.OnItemMoveListener;
import info.bribelor.libraryinformation.dragtag.interfaces.OnItemRemovedListener;
import info.bribelor.libraryinformation.dragtag.interfaces.OnLongPressListener;

import java.util.List;

/**
 * Grid of the chosen tags, one of them selected. A tap reports the tag; a long press starts edit mode and drags
 * the tag to a new place. In edit mode a tap takes the tag out and reports it. The first keepItemCount tags stay
 * fixed: they are neither moved nor taken out.
 */
public class DragRecyclerView extends TagGridView {
    /**
     * Payload sent with range changes. TagAdapter binds without payloads, so each changed tag is
     * fully rebound.
     */
    private static final String MODE_CHANGED = "mode";

    /**
     * Index into datas of the selected tag.
     */
    private int selected;
    private int keepCount;
    private boolean longPressMode;
    private OnItemClickListener clickListener;
    private OnLongPressListener longPressListener;
    private OnItemRemovedListener<String> removedListener;
    private OnItemMoveListener moveListener;
    private ItemTouchHelper touchHelper;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swaps the list without notifying any adapter, so an existing grid shows the new list only
     * after build() or another change notice.
     */
    public DragRecyclerView setDatas(List<String> items) {
        datas.clear();
        datas.addAll(items);
        return this;
    }

    public DragRecyclerView onItemClick(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public DragRecyclerView onLongPress(OnLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    public DragRecyclerView onItemRemoved(OnItemRemovedListener<String> listener) {
        removedListener = listener;
        return this;
    }

    public DragRecyclerView onItemChanged(OnItemMoveListener listener) {
        moveListener = listener;
        return this;
    }

    public DragRecyclerView keepItemCount(int count) {
        keepCount = count;
        return this;
    }

    public DragRecyclerView setSelected(int position) {
        selected = position;
        refresh();
        return this;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * build() may run again to replace the adapter. The helper is created and attached only the
     * first time, so drags are not handled twice.
     */
    @Override
    public void build() {
        super.build();
        if (touchHelper == null) {
            touchHelper = new ItemTouchHelper(new DragCallback());
            touchHelper.attachToRecyclerView(this);
        }
    }

    public void startLongPressMode() {
        longPressMode = true;
        refresh();
    }

    public void quitLongPressMode() {
        longPressMode = false;
        refresh();
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyItemRangeChanged(0, datas.size(), MODE_CHANGED);
        }
    }

    @Override
    void bindTag(TextView view, int position) {
        view.setSelected(position == selected);
        // The delete badge shows only in edit mode, and only on removable tags, those at keepCount
        // or later.
        int badge = longPressMode && position >= keepCount ? R.drawable.dragtag_delete : 0;
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, badge, 0);
    }

    @Override
    void onTagClick(ViewHolder holder, int position) {
        if (!longPressMode) {
            if (clickListener != null) {
                clickListener.onItemClick(holder, position);
            }
            return;
        }
        if (position < keepCount) {
            return;
        }
        String item = datas.remove(position);
        // Keeps selected on the same tag. With selected 3, removing 1 makes it 2 and removing 5
        // leaves it 3; removing 3 itself falls back to 0.
        if (position == selected) {
            selected = 0;
        } else if (position < selected) {
            selected--;
        }
        getAdapter().notifyItemRemoved(position);
        // Tags after the removed one shift down a place, so all of them are rebound to update
        // selection and badges.
        refresh();
        if (removedListener != null) {
            removedListener.onItemRemoved(position, item);
        }
    }

    private final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Fixed tags cannot be picked up. Swipe flags are 0 for every tag, so onSwiped is
            // never reached.
            if (viewHolder.getAdapterPosition() < keepCount) {
                return 0;
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // A tag may not be dropped into the fixed range, so fixed tags keep their places.
            if (to < keepCount) {
                return false;
            }
            // Removing at from and inserting at to shifts every tag between the two positions by
            // one place.
            datas.add(to, datas.remove(from));
            // With selected 2, moving 0 to 3 makes it 1, and moving 4 to 1 makes it 3. Moving tag
            // 2 itself makes selected the target position.
            if (selected == from) {
                selected = to;
            } else if (from < selected && to >= selected) {
                selected--;
            } else if (from > selected && to <= selected) {
                selected++;
            }
            getAdapter().notifyItemMoved(from, to);
            if (moveListener != null) {
                moveListener.onItemMove(from, to);
            }
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // A drag starting, by default after a long press, is what turns on edit mode. The
            // listener is told only when the mode was off before.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !longPressMode) {
                startLongPressMode();
                if (longPressListener != null) {
                    longPressListener.onLongPress();
                }
            }
        }
    }
}
