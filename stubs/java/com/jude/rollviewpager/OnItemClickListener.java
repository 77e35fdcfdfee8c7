// Stand-in for the RollViewPager library's OnItemClickListener (com.jude.rollviewpager, not obtainable here):
// called with the page position when a banner page is tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
