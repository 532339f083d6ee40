/*
 * Shows a loading overlay: inflateLoader builds the overlay view and finds its spinner,
 * startAnimation and stopAnimation drive the spinner's frame animation, and setEnabledRecursively
 * can disable a view tree while loading. inflateLoader must run before
 * makeTransparentAndUnclickable, which uses the stored view, and stopAnimation drops the context,
 * so a later inflateLoader returns the previously built view.
 */
package ui.loader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lanrero.com.afmdriver.R;

public class ProgressLoader {

    private Context context;
    private View loaderView;
    private ImageView spinnerImage;

    public ProgressLoader(Context context) {
        this.context = context;
    }

    /**
     * Walks depth-first, setting the flag on the root and then on every child of each view group
     * below it.
     */
    public void setEnabledRecursively(View root, boolean enabled) {
        root.setEnabled(enabled);
        if(root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int children = group.getChildCount();
            for(int i = 0; i < children; i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    public View inflateLoader() {
        if (context != null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the caller must attach the returned view itself.
            loaderView = vi.inflate(R.layout.loader_layout, null);
            spinnerImage = loaderView.findViewById(R.id.img);
        }
        return loaderView;
    }

    public void makeTransparentAndUnclickable(Context context, boolean isTransparent) {
        loaderView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        loaderView.setClickable(false);
        loaderView.setEnabled(false);
        loaderView.setFocusable(false);
        loaderView.setFocusableInTouchMode(false);
    }

    public void startAnimation() {
        if (spinnerImage != null) {
            // The cast assumes the image's drawable is an AnimationDrawable.
            AnimationDrawable spinnerAnim = (AnimationDrawable)  spinnerImage.getDrawable();
            spinnerAnim.start();
        }
    }

    public void stopAnimation() {
        if (spinnerImage != null) {
            AnimationDrawable spinnerAnim = (AnimationDrawable) spinnerImage.getDrawable();
            spinnerAnim.stop();
        }
        this.context = null;
    }
}
