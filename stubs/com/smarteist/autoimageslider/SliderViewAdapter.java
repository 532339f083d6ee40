// Stand-in for AutoImageSlider's SliderViewAdapter (com.github.smarteist:autoimageslider): the pages a SliderView shows.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link SliderView}: one view holder per page, created and bound on demand.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /**
     * Unlike the library's adapter, this is not a PagerAdapter and has no notifyDataSetChanged.
     */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Holds the view of one page. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
