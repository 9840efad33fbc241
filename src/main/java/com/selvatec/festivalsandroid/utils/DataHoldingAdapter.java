/*
 * RecyclerView adapter base that keeps its items in a list and takes the item count from that
 * list's size. setData keeps the caller's list itself, not a copy, and notifies a full data
 * change.
 */
package com.selvatec.festivalsandroid.utils;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that holds the list of items it shows.
 */
public abstract class DataHoldingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        this.data = data;
        // Every row is rebound, because no finer change information is known.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
