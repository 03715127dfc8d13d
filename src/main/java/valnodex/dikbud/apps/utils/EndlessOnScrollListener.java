/*
 * Triggers paged loading as a RecyclerView with a LinearLayoutManager scrolls: each scroll
 * compares the loaded item count with what is on screen and, near the end, advances currentPage
 * and calls the subclass's onLoadMore. mLoading then blocks further calls until the item count
 * grows past mPreviousTotal, and resetPage restores the first-page state.
 */
package valnodex.dikbud.apps.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {

    private int currentPage = 1;
    private int threshold;

    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    protected EndlessOnScrollListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NotNull RecyclerView mRecycler, int dx, int dy) {
        super.onScrolled(mRecycler, dx, dy);

        int visibleItemCount = mRecycler.getChildCount();
        int totalItemCount = Objects.requireNonNull(mRecycler.getLayoutManager()).getItemCount();
        if(totalItemCount < visibleItemCount) {
            this.currentPage = 1;
        }
        int firstVisibleItem = ((LinearLayoutManager) mRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        if (mLoading && totalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
        }
        // Example: with threshold 5, 20 items, 8 on screen and the first visible at position 7, 20
        // - 8 = 12 is at most 7 + 5 = 12, so page 2 is requested.
        if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold)) {
            this.currentPage++;
            onLoadMore(currentPage);
            mLoading = true;
        }
    }

    public void resetPage() {
        this.currentPage = 1;
        this.mPreviousTotal = 0;
        this.mLoading = true;
    }

    public abstract void onLoadMore(int page);
}
