package f.h.a.e.b.z0.adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a banner page that is just one image view.
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerImageHolder(@NonNull ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
