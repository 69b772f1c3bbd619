/*
 * Declares the hooks for choosing view types, creating holders and binding items to views in a
 * list.
 */
package com.github.florent37.carpaccio.controllers.adapter;

import android.view.View;

public interface RecyclerViewCallback <T> {

    int getItemViewType(int index);

    int onCreateViewHolder(int viewType);

    Holder<T> onCreateViewHolder(final View view, final int viewType);

    void onBind(Object item,View view, int index);

}
