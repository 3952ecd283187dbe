// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served) BaseViewHolder, under its shrunk name; Kotlin's com.chad.library.adapter.base.BaseViewHolder is a typealias of it.
package z1.b.a.c.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder: caches looked-up views and registers child views whose clicks go to the adapter. */
public class g extends RecyclerView.ViewHolder {

    /** itemView under its shrunk names. */
    public final View a_3;
    public final View a;

    private final SparseArray<View> views = new SparseArray<>();
    d<?, ?> adapter;

    public g(View view) {
        super(view);
        this.a_3 = view;
        this.a = view;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public <V extends View> V y(int viewId) {
        return getView(viewId);
    }

    public g setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public g C(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    public g setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public g D(int viewId, int textColor) {
        return setTextColor(viewId, textColor);
    }

    /** setGone(id, visible): true shows the view, false makes it GONE. */
    public g setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public g B(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }

    /** setVisible(id, visible): true shows the view, false makes it INVISIBLE (keeps its space). */
    public g setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public g setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public g z(int viewId, int color) {
        return setBackgroundColor(viewId, color);
    }

    public g setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public g A(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    /** addOnClickListener: clicks on these child views go to the adapter's child click listener. */
    public g addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                view.setClickable(true);
                view.setOnClickListener(v -> {
                    if (adapter != null) {
                        adapter.dispatchChildClick(v, getBindingAdapterPosition());
                    }
                });
            }
        }
        return this;
    }

    public g w(int... viewIds) {
        return addOnClickListener(viewIds);
    }

    /** addOnLongClickListener: long clicks on these child views go to the adapter's child long-click listener. */
    public g addOnLongClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                view.setLongClickable(true);
                view.setOnLongClickListener(v ->
                        adapter != null && adapter.dispatchChildLongClick(v, getBindingAdapterPosition()));
            }
        }
        return this;
    }

    public g x(int... viewIds) {
        return addOnLongClickListener(viewIds);
    }
}
