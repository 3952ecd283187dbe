// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served) listener.OnItemSwipeListener, under its shrunk name.
package z1.b.a.c.a.j;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface b {
    /** clearView: the swipe gesture is over */
    void a(RecyclerView.ViewHolder viewHolder, int pos);

    /** onItemSwipeMoving */
    void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /** onItemSwipeStart */
    void c(RecyclerView.ViewHolder viewHolder, int pos);

    /** onItemSwiped */
    void d(RecyclerView.ViewHolder viewHolder, int pos);
}
