// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): BaseViewHolder is the shrunk-named z1.b.a.c.a.g itself.
package com.chad.library.adapter.base

typealias BaseViewHolder = z1.b.a.c.a.g
