/*
 * Implements every callback with an inert default: the int hooks return -1, the holder factory
 * returns null, and binding does nothing. Subclasses override only the hooks they need.
 */
package com.github.florent37.carpaccio.controllers.adapter;

import android.view.View;

public abstract class RecyclerViewCallbackAdapter<T> implements RecyclerViewCallback<T> {

    @Override
    public int getItemViewType(int index) {
        return -1;
    }

    @Override
    public int onCreateViewHolder(int viewType) {
        return -1;
    }

    @Override
    public Holder<T> onCreateViewHolder(View view, int viewType) {
        return null;
    }

    @Override
    public void onBind(Object item, View view, int index) {
    }
}
