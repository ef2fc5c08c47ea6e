/*
 * Fires onScrollToBottom when a list stops scrolling with its last item fully visible, using the
 * position recorded during the preceding scroll callbacks.
 */
package com.IxriNo.WeBusiness.Util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int lastCompletelyVisibleItemPosition;

    public abstract void onScrollToBottom();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Assumes a LinearLayoutManager; any other manager fails this cast.
        lastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Example: with 20 items the check needs position 19. The childCount > 0 test keeps an
        // empty list from firing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0 && lastCompletelyVisibleItemPosition >= itemCount - 1){
            onScrollToBottom();
        }
    }
}
