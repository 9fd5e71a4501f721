/*
 * Shows each picked MediaModel as an image row, loading its file path with Glide into the iv view
 * of item_local_image.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.model.MediaModel;
import com.ren.ren.meiju.R;

public class LocalImageAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public LocalImageAdapter() {
        // The layout is fixed here, so callers supply only the data.
        super(R.layout.item_local_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
