// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served) BaseQuickAdapter, under its shrunk name; Kotlin's com.chad.library.adapter.base.BaseQuickAdapter is a typealias of it.
package z1.b.a.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A working list adapter: one layout per row, rows bound by {@link #convert}/{@link #j},
 * an optional empty view shown while the list is empty, item and child click/long-click listeners.
 */
public abstract class d<T, VH extends g> extends RecyclerView.Adapter<VH> {

    /** View type of the single row that shows the empty view. */
    public static final int EMPTY_VIEW = 0x00000555;

    /** Item click (2.x OnItemClickListener). */
    public interface d_2 {
        void a(d<Object, g> adapter, View view, int position);
    }

    /** Child view click (2.x OnItemChildClickListener). */
    public interface b {
        void a(d<Object, g> adapter, View view, int position);
    }

    /** Child view long click (2.x OnItemChildLongClickListener). */
    public interface c {
        boolean a(d<Object, g> adapter, View view, int position);
    }

    /** Item long click (2.x OnItemLongClickListener). */
    public interface e {
        boolean a(d<Object, g> adapter, View view, int position);
    }

    /** The adapter's notifier under its shrunk field name: b() = notifyDataSetChanged, d(p, n) = notifyItemRangeChanged. */
    public final class Observable {
        public void b() {
            notifyDataSetChanged();
        }

        public void d(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    /** mData */
    public List<T> x;
    /** mContext (set when the first row is created) */
    protected Context u;
    protected Context mContext;
    /** notifier */
    public final Observable a_3 = new Observable();
    /** item click listener */
    public d_2 h_2;

    private e itemLongClickListener;
    private b childClickListener;
    private c childLongClickListener;
    private final int layoutResId;
    private FrameLayout emptyLayout;

    public d(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.x = data == null ? new ArrayList<>() : data;
    }

    // ---- binding --------------------------------------------------------------------------

    /** convert: binds one row; override this or {@link #j}. */
    protected void convert(VH helper, T item) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no rows: override convert or j");
    }

    /** Shrunk name of convert. */
    protected void j(VH helper, T item) {
        convert(helper, item);
    }

    // ---- data -----------------------------------------------------------------------------

    public List<T> getData() {
        return x;
    }

    /** setNewData: the adapter keeps the given list itself. */
    public void setNewData(List<T> data) {
        this.x = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void t(List<T> data) {
        setNewData(data);
    }

    /** 3.x setList: the adapter copies the given items into its list. */
    public void setList(Collection<? extends T> list) {
        List<T> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        setNewData(copy);
    }

    public void addData(Collection<? extends T> newData) {
        int start = x.size();
        x.addAll(newData);
        if (start == 0 && emptyLayout != null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    /** setData(index, item): replaces one item and redraws its row. */
    public void setData(int index, T data) {
        x.set(index, data);
        notifyItemChanged(index);
    }

    public void r(int index, T data) {
        setData(index, data);
    }

    /** notifyItemChanged under its shrunk name. */
    public void d(int position) {
        notifyItemChanged(position);
    }

    // ---- empty view -----------------------------------------------------------------------

    /** setEmptyView: shown as the only row while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            emptyLayout.getLayoutParams().width = lp.width;
            emptyLayout.getLayoutParams().height = lp.height;
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void s(View emptyView) {
        setEmptyView(emptyView);
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && x.isEmpty();
    }

    // ---- listeners ------------------------------------------------------------------------

    public void setOnItemClickListener(d_2 listener) {
        this.h_2 = listener;
    }

    public void setOnItemLongClickListener(e listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(b listener) {
        this.childClickListener = listener;
    }

    public void setOnItemChildLongClickListener(c listener) {
        this.childLongClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private d<Object, g> self() {
        return (d<Object, g>) (d<?, ?>) this;
    }

    void dispatchChildClick(View view, int position) {
        if (childClickListener != null && position != RecyclerView.NO_POSITION) {
            childClickListener.a(self(), view, position);
        }
    }

    boolean dispatchChildLongClick(View view, int position) {
        return childLongClickListener != null && position != RecyclerView.NO_POSITION
                && childLongClickListener.a(self(), view, position);
    }

    // ---- RecyclerView.Adapter -------------------------------------------------------------

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : x.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        u = parent.getContext();
        mContext = u;
        View view;
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            view = emptyLayout;
        } else {
            view = LayoutInflater.from(u).inflate(layoutResId, parent, false);
        }
        g holder = new g(view);
        holder.adapter = this;
        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        if (h_2 != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (h_2 != null && p != RecyclerView.NO_POSITION) {
                    h_2.a(self(), v, p);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                return itemLongClickListener != null && p != RecyclerView.NO_POSITION
                        && itemLongClickListener.a(self(), v, p);
            });
        }
        j(holder, x.get(position));
    }
}
