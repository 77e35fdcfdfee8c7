// Stand-in for the RollViewPager library's HintView (com.jude.rollviewpager, not obtainable here):
// the page indicator shown by RollPagerView.
package com.jude.rollviewpager;

public interface HintView {
    /** Rebuilds the indicator for length pages; gravity is where it sits in the pager. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
