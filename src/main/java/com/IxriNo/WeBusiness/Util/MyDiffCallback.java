/*
 * Tells DiffUtil how two snapshots of chat messages differ, so a RecyclerView adapter can apply
 * item-level updates instead of a full refresh.
 */
package com.IxriNo.WeBusiness.Util;

import androidx.recyclerview.widget.DiffUtil;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;

import java.util.List;

public class MyDiffCallback extends DiffUtil.Callback {

    private List<ChatMessage> current;
    private List<ChatMessage> next;

    public MyDiffCallback(List<ChatMessage> current, List<ChatMessage> next) {
        this.current = current;
        this.next = next;
    }

    @Override
    public int getOldListSize() {
        return current.size();
    }

    @Override
    public int getNewListSize() {
        return next.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMessage oldChatMessage = current.get(oldItemPosition);
        ChatMessage newChatMessage = next.get(newItemPosition);
        // Identity is the message id compared with ==, so two positions holding the same id count
        // as one moved or changed message.
        return oldChatMessage.id == newChatMessage.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMessage oldChatMessage = current.get(oldItemPosition);
        ChatMessage newChatMessage = next.get(newItemPosition);
        // DiffUtil calls this only for pairs already judged the same item, and it relies on
        // ChatMessage.equals to decide whether the row must be rebound.
        return oldChatMessage.equals(newChatMessage);
    }
}
