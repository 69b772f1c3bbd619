/*
 * Receives the clicked item's data object, its position and its view. Implementations are typed by
 * item type.
 */
package com.github.florent37.carpaccio.controllers.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    /**
     * @param item     The data object stored in the item that was clicked.
     * @param position The position of the item that was clicked.
     * @param view     The view of the item that was clicked.
     */
    void onItemClick(final T item, final int position, final View view);
}
