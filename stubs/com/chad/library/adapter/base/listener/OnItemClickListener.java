// Stand-in for BaseRecyclerViewAdapterHelper (not served) item click listener; one kind with the shrunk z1.b.a.c.a.d.d_2.
package com.chad.library.adapter.base.listener;

import android.view.View;

import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public interface OnItemClickListener extends d.d_2 {
    void onItemClick(d<?, ?> adapter, View view, int position);

    @Override
    default void a(d<Object, g> adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }
}
