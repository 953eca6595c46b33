/*
 * Wraps another RecyclerView adapter and shifts positions by a header count, so that header rows
 * can come before the inner adapter's rows. View creation, view types and binding all go to the
 * inner adapter after subtracting getHeaderViewCount. No observer is registered on the inner
 * adapter, so change notifications reach the RecyclerView only when they are sent on this wrapper.
 */
package com.dorrivik.nnxy.utils;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包一层列表，列表前可以有头部（头部由 onBindHeaderHolder 绑定）
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    /**
     * Returns 0 here, so positions pass through unchanged; a subclass that overrides this shifts
     * every inner position. For example, with 2 headers, adapter position 5 becomes inner position
     * 3.
     */
    public int getHeaderViewCount() {
        return 0;
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        // The total is header rows plus inner rows, matching the offset used when binding.
        return getHeaderViewCount() + inner.getItemCount();
    }
}
