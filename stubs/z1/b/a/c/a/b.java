// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served) BaseItemDraggableAdapter, under its shrunk name.
package z1.b.a.c.a;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * An adapter whose rows can be dragged to a new place or swiped away, driven by an
 * ItemTouchHelper built on com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback.
 */
public abstract class b<T, VH extends g> extends d<T, VH> {

    private ItemTouchHelper itemTouchHelper;
    private boolean itemDragEnabled;
    private boolean itemSwipeEnabled;
    private z1.b.a.c.a.j.a onItemDragListener;
    private z1.b.a.c.a.j.b onItemSwipeListener;

    public b(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** enableDragItem: a long press on a row starts dragging it (the helper must be attached to the list). */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
        this.itemDragEnabled = true;
    }

    public void enableSwipeItem() {
        this.itemSwipeEnabled = true;
    }

    public void setOnItemDragListener(z1.b.a.c.a.j.a listener) {
        this.onItemDragListener = listener;
    }

    public void setOnItemSwipeListener(z1.b.a.c.a.j.b listener) {
        this.onItemSwipeListener = listener;
    }

    // ---- called by ItemDragAndSwipeCallback -----------------------------------------------

    public boolean isItemDraggable() {
        return itemDragEnabled && itemTouchHelper != null;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    private boolean inRange(int position) {
        return position >= 0 && position < x.size();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.c(holder, holder.getBindingAdapterPosition());
        }
    }

    /** Moves the dragged item to the target's place in the data and on screen. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (!inRange(from) || !inRange(to)) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(x, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(x, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (onItemDragListener != null) {
            onItemDragListener.b(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.a(holder, holder.getBindingAdapterPosition());
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.c(holder, holder.getBindingAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.b(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }

    /** The listener hears of the swipe first, then the item leaves the list. */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (onItemSwipeListener != null) {
            onItemSwipeListener.d(holder, position);
        }
        if (inRange(position)) {
            x.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.a(holder, holder.getBindingAdapterPosition());
        }
    }
}
