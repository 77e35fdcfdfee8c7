/*
 * Draws a copy of the current section's header over the top of a ListView whose adapter is a
 * SectionedBaseAdapter, and maps ListView item clicks to section and row callbacks. dispatchDraw
 * finds the section of the first visible adapter row, binds or reuses one header view for it, and
 * measures and lays it out by hand. It then paints that header after the children, shifted up when
 * the next section header scrolls into its space. setAdapter, the data observer and dispatchDraw
 * share the cached header and its section number; setting currentSection to -1 forces a rebind on
 * the next draw.
 */
package com.valbevik.zaoedian.market.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表, 当前组的组头固定在顶部, 下一组的组头到达时把它顶上去.
 * Adapter 须为 SectionedBaseAdapter; 点击/长按回调给出组内位置 (section, position)
 */
public class PinnedHeaderListView extends ListView {
    /**
     * Null when the adapter set is not a SectionedBaseAdapter; pinned drawing and click mapping
     * are then skipped.
     */
    private SectionedBaseAdapter sectionedAdapter;
    /**
     * The header view drawn pinned; it is not a child of the list, and it is passed back as
     * convertView when the section changes.
     */
    private View currentHeader;
    private int currentSection = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClckListener onItemLongClickListener;

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebind the pinned header on the next draw, since its group may have new text.
            currentSection = -1;
        }

        @Override
        public void onInvalidated() {
            currentSection = -1;
        }
    };

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer reset the pinned header.
        if (sectionedAdapter != null) {
            sectionedAdapter.unregisterDataSetObserver(observer);
        }
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        if (sectionedAdapter != null) {
            sectionedAdapter.registerDataSetObserver(observer);
        }
        // Drops the cached header, since the previous adapter made it.
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the pinned header is painted on top of them.
        super.dispatchDraw(canvas);
        if (sectionedAdapter == null || getChildCount() == 0 || sectionedAdapter.getCount() == 0) {
            return;
        }
        // Converts the first visible list position to an adapter position by removing ListView
        // header views; while those are still at the top, nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= sectionedAdapter.getCount()) {
            return;
        }
        // A header sitting exactly at the top needs no pinned copy.
        if (sectionedAdapter.isSectionHeader(first) && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(first);
        // Rebinds only when the section changes or no header exists yet; scrolling within one
        // section reuses the bound view.
        if (section != currentSection || currentHeader == null) {
            currentHeader = sectionedAdapter.getSectionHeaderView(section, currentHeader, this);
            currentSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = currentHeader.getLayoutParams();
        // A fixed layout height is used exactly; a wrap or match height is measured unconstrained,
        // so the header takes its natural height at the list's content width.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        currentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int headerHeight = currentHeader.getMeasuredHeight();
        // Laid out at the origin; the canvas translation below places it on screen.
        currentHeader.layout(0, 0, width, headerHeight);

        // The next group's header pushes the pinned one up as it reaches it.
        float offset = getPaddingTop();
        // Child i shows adapter position first + i, and only the first section header below the
        // top is checked. Example: headerHeight 40, paddingTop 0 and that header's top at 25 give
        // offset -15, so the pinned header is drawn 15 px above the list top.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < getPaddingTop() + headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        // Clips drawing to the header's own rectangle.
        canvas.clipRect(0, 0, width, headerHeight);
        currentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Overloads ListView's listener setter with the sectioned interface and installs a plain
     * listener that maps each raw click to a section and row.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
                // Raw positions count ListView header views; clicks on those, or beyond the
                // adapter's rows, are ignored.
                int position = rawPosition - getHeaderViewsCount();
                if (sectionedAdapter == null || onItemClickListener == null
                        || position < 0 || position >= sectionedAdapter.getCount()) {
                    return;
                }
                int section = sectionedAdapter.getSectionForPosition(position);
                int inSection = sectionedAdapter.getPositionInSectionForPosition(position);
                // A row index of -1 marks the section header itself.
                if (inSection < 0) {
                    onItemClickListener.onSectionClick(parent, view, section, id);
                } else {
                    onItemClickListener.onItemClick(parent, view, section, inSection, id);
                }
            }
        });
    }

    public void setOnItemLongClickListener(OnItemLongClckListener listener) {
        this.onItemLongClickListener = listener;
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int rawPosition, long id) {
                int position = rawPosition - getHeaderViewsCount();
                if (sectionedAdapter == null || onItemLongClickListener == null
                        || position < 0 || position >= sectionedAdapter.getCount()) {
                    // An unmapped long press returns false and is left unconsumed; a mapped one
                    // returns true below.
                    return false;
                }
                int section = sectionedAdapter.getSectionForPosition(position);
                int inSection = sectionedAdapter.getPositionInSectionForPosition(position);
                if (inSection < 0) {
                    onItemLongClickListener.onSectionLongClick(parent, view, section, id);
                } else {
                    onItemLongClickListener.onItemLongClick(parent, view, section, inSection, id);
                }
                return true;
            }
        });
    }

    /**
     * Callbacks whose position is counted within the section, with the header excluded.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }

    public interface OnItemLongClckListener {
        void onItemLongClick(AdapterView<?> parent, View view, int section, int position, long id);

        void onSectionLongClick(AdapterView<?> parent, View view, int section, long id);
    }
}
