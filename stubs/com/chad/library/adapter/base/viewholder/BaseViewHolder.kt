// Stand-in for BaseRecyclerViewAdapterHelper (not served), 3.x name of the holder: the shrunk-named z1.b.a.c.a.g itself.
package com.chad.library.adapter.base.viewholder

typealias BaseViewHolder = z1.b.a.c.a.g
