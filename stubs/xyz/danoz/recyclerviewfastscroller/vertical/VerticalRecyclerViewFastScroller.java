// Stand-in for the vertical RecyclerView fast scroller: a FrameLayout bar with a solid handle
// that follows the list's scroll progress, and that scrolls the list when dragged. When the
// adapter is a SectionIndexer, the section at the current position goes to the indicator.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.SectionIndicator;

/**
 * A side bar for a RecyclerView. Its handle follows the list's scroll progress; dragging on the
 * bar scrolls the list to the matching position and shows the section indicator until release.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout {

    public final View handle;
    public final RecyclerView.OnScrollListener onScrollListener;
    public RecyclerView recyclerView;
    public SectionIndicator sectionIndicator;
    public boolean dragging;

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        int handleHeight = (int) (48 * getResources().getDisplayMetrics().density);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, handleHeight));

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While dragging, the touch places the handle.
                if (!dragging) {
                    showProgress(scrollProgress(recyclerView));
                }
            }
        };
    }

    /**
     * Sets the list this bar follows and scrolls.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The listener to add to the list so the handle and the indicator follow its scrolling.
     */
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /**
     * Sets the indicator told the section and progress; a View indicator is hidden until a drag.
     */
    public void setSectionIndicator(SectionIndicator sectionIndicator) {
        this.sectionIndicator = sectionIndicator;
        setIndicatorShown(false);
    }

    /**
     * Dragging on the bar scrolls the list to the matching position and shows the indicator;
     * release hides it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragging = true;
                float progress = getHeight() > 0 ? clamp(event.getY() / getHeight()) : 0f;
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.scrollToPosition(positionAt(progress));
                }
                showProgress(progress);
                setIndicatorShown(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setIndicatorShown(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float scrollProgress(RecyclerView recyclerView) {
        int scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (scrollable <= 0) {
            return 0f;
        }
        return clamp((float) recyclerView.computeVerticalScrollOffset() / scrollable);
    }

    private int positionAt(float progress) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        return Math.max(0, Math.min(itemCount - 1, (int) (progress * itemCount)));
    }

    private void showProgress(float progress) {
        handle.setY(progress * Math.max(0, getHeight() - handle.getHeight()));
        if (sectionIndicator == null) {
            return;
        }
        sectionIndicator.setProgress(progress);
        if (recyclerView != null && recyclerView.getAdapter() instanceof SectionIndexer
                && recyclerView.getAdapter().getItemCount() > 0) {
            SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
            Object[] sections = indexer.getSections();
            int section = indexer.getSectionForPosition(positionAt(progress));
            if (sections != null && section >= 0 && section < sections.length) {
                sectionIndicator.setSection(sections[section]);
            }
        }
    }

    private void setIndicatorShown(boolean shown) {
        if (sectionIndicator instanceof View) {
            ((View) sectionIndicator).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(1f, progress));
    }
}
