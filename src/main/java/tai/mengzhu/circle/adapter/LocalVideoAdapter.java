/*
 * Lists picked MediaModel entries with their name, size and time as text and their file path
 * loaded by Glide into iv as the preview. The strings from the getters are shown exactly as
 * returned, with no formatting here.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.model.MediaModel;
import com.ren.ren.meiju.R;

public class LocalVideoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public LocalVideoAdapter() {
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.size, item.getSize());
        helper.setText(R.id.time, item.getTime());
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
