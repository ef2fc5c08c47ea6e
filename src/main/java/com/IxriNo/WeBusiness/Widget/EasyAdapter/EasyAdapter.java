/*
 * Inflates layoutResID for every row and hands binding to the IEasyAdapter callback, passing it
 * the item at that position and a fresh Broccoli. With bIsUseCache false, it empties the
 * recycled-view pool so that rows are never reused.
 */
package com.IxriNo.WeBusiness.Widget.EasyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;

import java.util.List;

/**
 * A list adapter of one row layout: each row is bound by the IEasyAdapter given.
 */
public class EasyAdapter<T> extends RecyclerView.Adapter<EasyViewHolder> {
    public interface IEasyAdapter<T> {
        void convert(EasyViewHolder holder, T data, int position, Broccoli broccoli);
    }

    private final Context context;
    private final int layoutResID;
    /**
     * The list is held by reference, so callers change this list directly and must notify the
     * adapter themselves.
     */
    private final List<T> lstDatas;
    private final IEasyAdapter<T> iEasyAdapter;
    /**
     * Defaults to true through the four-argument constructor.
     */
    private final boolean bIsUseCache;

    public EasyAdapter(Context context, @LayoutRes int layoutResID, List<T> lstDatas, IEasyAdapter<T> iEasyAdapter) {
        this(context, layoutResID, lstDatas, iEasyAdapter, true);
    }

    public EasyAdapter(Context context, @LayoutRes int layoutResID, List<T> lstDatas, IEasyAdapter<T> iEasyAdapter, boolean bIsUseCache) {
        this.context = context;
        this.layoutResID = layoutResID;
        this.lstDatas = lstDatas;
        this.iEasyAdapter = iEasyAdapter;
        this.bIsUseCache = bIsUseCache;
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new EasyViewHolder(LayoutInflater.from(context).inflate(layoutResID, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder holder, int position) {
        // A new Broccoli is made on each bind, so placeholder state never carries over between
        // rows.
        iEasyAdapter.convert(holder, lstDatas.get(position), position, new Broccoli());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // getItemViewType is not overridden, so every row is view type 0, and a pool capacity of 0
        // for that type discards each scrapped holder.
        if (!bIsUseCache) {
            // Without the cache every row gets a newly inflated view.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return lstDatas == null ? 0 : lstDatas.size();
    }
}
