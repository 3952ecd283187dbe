// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): BaseQuickAdapter is the shrunk-named z1.b.a.c.a.d itself.
package com.chad.library.adapter.base

typealias BaseQuickAdapter<T, VH> = z1.b.a.c.a.d<T, VH>
