/*
 * Binds a SwipeRefreshLayout to the first RecyclerView found under it after inflation. A pull and
 * AutoRefresh both call the auto-refresh listener; reaching the last row calls the load listener
 * and blocks pulling until LoadMoreComplete, which the caller must call before another load can
 * start. setCanLoadMore lets the caller stop loading once the data runs out.
 */
package com.obmevia.zmtfeeds.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obmevia.zmtfeeds.R;

/**
 * Pull to refresh, plus load more when the RecyclerView inside shows its last row. The optional
 * child with id "load" is the footer shown while more is loading.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private OnAutoRefreshListener autoRefreshListener;
    private OnLoadListener onLoadListener;
    private RecyclerView recyclerView;
    private View footer;
    private boolean canLoadMore = true;
    /**
     * Keeps onLoad from firing again on every scroll event while a load is still running.
     */
    private boolean isLoading = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wired once here, so the listener can be set later; with none set a pull just leaves the
        // spinner showing until RefreshComplete.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A missing footer is allowed; every use checks for null.
        footer = findViewById(R.id.load);
        // Done after inflation because the children do not exist in the constructor; with no
        // RecyclerView, load more is never wired.
        recyclerView = findRecyclerView(this);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast needs a LinearLayoutManager or a subclass such as
                // CustomLinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int count = manager.getItemCount();
                // Fires only with the last item on screen and nothing else running, e.g. 20 items
                // with position 19 visible; an empty list never fires.
                if (onLoadListener != null && canLoadMore && !isLoading && !isRefreshing()
                        && count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                    isLoading = true;
                    // Disabling the layout stops pull to refresh while the page loads.
                    setEnabled(false);
                    if (footer != null) {
                        footer.setVisibility(VISIBLE);
                    }
                    onLoadListener.onLoad();
                }
            }
        });
    }

    /**
     * Depth-first in child order; the first RecyclerView wins, even one nested inside an earlier
     * sibling.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list, not its container, decides whether a pull starts a refresh. */
    @Override
    public boolean canChildScrollUp() {
        return recyclerView != null ? recyclerView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    public void setAutoRefreshListener(OnAutoRefreshListener autoRefreshListener) {
        this.autoRefreshListener = autoRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Shows the spinner and refreshes as a pull would: after the caller has returned. */
    public void AutoRefresh() {
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    public void RefreshComplete() {
        // Only hides the spinner; load state is untouched.
        setRefreshing(false);
    }

    public void LoadMoreComplete() {
        // Clearing isLoading and enabling pulls again lets the next scroll to the last row start
        // another load.
        isLoading = false;
        setEnabled(true);
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }
}
