// Stand-in for BaseRecyclerViewAdapterHelper (not served) item long-click listener; one kind with the shrunk z1.b.a.c.a.d.e.
package com.chad.library.adapter.base.listener;

import android.view.View;

import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public interface OnItemLongClickListener extends d.e {
    boolean onItemLongClick(d<?, ?> adapter, View view, int position);

    @Override
    default boolean a(d<Object, g> adapter, View view, int position) {
        return onItemLongClick(adapter, view, position);
    }
}
