/*
 * Callback with a single no-argument method that asks its implementer to load more items.
 */
package com.jaltazo.jaltazo.Global;

public  interface EndlessRecyclerViewScrollListener {
   public void onLoadMore();
}
