/*
 * Feeds the slider one page per BannerImage in the list it is given. Each page inflates
 * banner_slider_item and then has Glide load that banner's getValue() into the page's ImageView.
 * The page count is always the current size of that list.
 */
package app.driver.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrero.com.afmdriver.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import app.api.model.BannerImage;

/**
 * Banner pages for the dashboard slider: each page loads the image at its holder's URL.
 */
public class BannerSliderAdapter extends SliderViewAdapter<BannerSliderAdapter.BannerViewHolder> {

    /**
     * Glide requests are tied to this context rather than to the slider's parent view.
     */
    private final Context context;
    /**
     * The caller's list is stored by reference, so later changes to it change what getCount and
     * onBindViewHolder see.
     */
    private final ArrayList<BannerImage> banners;

    public BannerSliderAdapter(Context context, ArrayList<BannerImage> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false leaves attaching the inflated page to the slider instead of adding it to
        // the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_slider_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // position runs from 0 to getCount() - 1, and getValue() is the load source for Glide.
        Glide.with(context).load(banners.get(position).getValue()).into(holder.imageView);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    public static class BannerViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The lookup is done once per holder, so binding a recycled page only issues a new
            // image load.
            imageView = itemView.findViewById(R.id.banner_image);
        }
    }
}
