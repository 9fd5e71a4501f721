/*
 * Binds each VideoModel in a list to one row of the given layout, showing only its cover image
 * cropped to fill item_img. The rows take their data from the list passed to the constructor, and
 * no text or clicks are bound here.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

import java.util.List;

import tai.mengzhu.circle.entity.VideoModel;

public class HomeContentAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    /**
     * layoutResId must contain an ImageView with id item_img, because convert casts that view and
     * loads into it.
     */
    public HomeContentAdapter(int layoutResId, @Nullable List<VideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoModel item) {

        // The cover loads from item.img, with R.mipmap.ic_launcher passed to placeholder() on the same
        // request.
        Glide.with(getContext())
                .load(item.img)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(
                        (ImageView) holder.findView(R.id.item_img));

    }
}
