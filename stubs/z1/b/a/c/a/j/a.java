// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served) listener.OnItemDragListener, under its shrunk name.
package z1.b.a.c.a.j;

import androidx.recyclerview.widget.RecyclerView;

public interface a {
    /** onItemDragEnd */
    void a(RecyclerView.ViewHolder viewHolder, int pos);

    /** onItemDragMoving */
    void b(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /** onItemDragStart */
    void c(RecyclerView.ViewHolder viewHolder, int pos);
}
