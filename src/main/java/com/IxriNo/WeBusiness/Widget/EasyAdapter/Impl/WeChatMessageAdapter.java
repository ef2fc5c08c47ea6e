/*
 * Feeds a RecyclerView from a list of message ids that belong to one Chat, inflating every row
 * from a single layout and handing each row to a caller-supplied IEasyAdapter for binding.
 * getItemViewType turns the id at a position into a ChatMessage stored in msg, and
 * onCreateViewHolder then reads it, so msg is only non-null once getItemViewType has run. Binding
 * is deferred through a main-looper Handler, and its pending posts are dropped when the adapter
 * leaves its RecyclerView.
 */
package com.IxriNo.WeBusiness.Widget.EasyAdapter.Impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.util.List;

public final class WeChatMessageAdapter<T> extends RecyclerView.Adapter<EasyViewHolder>{


    public interface IEasyAdapter<T> {
        void convert(EasyViewHolder easyViewHolder, T t, int position);
    }

    private Context context;
    private int layoutResID;
    private List<T> lstDatas;
    private IEasyAdapter iEasyAdapter;
    private Handler handler;
    private boolean bIsUseCache;

    /**
     * Shared state: getItemViewType writes msg and onCreateViewHolder reads it, so msg always
     * holds the message for the last position queried.
     */
    Chat chat;
    ChatMessage msg;

    /**
     * lstDatas holds the ids of chat's messages; each row is bound by iEasyAdapter.
     */
    public WeChatMessageAdapter(Context context, int layoutResID, List<T> lstDatas, Chat chat, IEasyAdapter<T> iEasyAdapter) {
        this.context = context;
        this.layoutResID = layoutResID;
        this.lstDatas = lstDatas;
        this.chat = chat;
        this.iEasyAdapter = iEasyAdapter;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void convert(EasyViewHolder easyViewHolder, T t, int position) {
        iEasyAdapter.convert(easyViewHolder, t, position);
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        switch (msg.getMessageType()){
            default:break;
        }
        return new EasyViewHolder(LayoutInflater.from(context)
                .inflate(layoutResID, viewGroup, false));
    }




    @Override
    public int getItemViewType(int position) {
        // The cast below unboxes the element, so each entry of lstDatas must be a Long; any other
        // type throws ClassCastException, and a null entry throws NullPointerException.
        Object obj = lstDatas.get(position);
        msg = new ChatMessage(chat,(long)obj);

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder easyViewHolder, int position) {
        // convert runs on a later main-thread pass, not inside this call; exceptions from the
        // binder are printed and swallowed so that one bad row does not crash the list.
        handler.post(() -> {
            try {
                convert(easyViewHolder, lstDatas.get(position), position);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Type 0 is the value super.getItemViewType returns, so while bIsUseCache is false no
        // holders are pooled and every row gets a freshly inflated view.
        if (!bIsUseCache && recyclerView != null) {
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
            recycledViewPool.setMaxRecycledViews(0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return lstDatas == null ? 0 : lstDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }


}
