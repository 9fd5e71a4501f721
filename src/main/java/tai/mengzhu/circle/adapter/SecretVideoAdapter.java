/*
 * Lists SecretVideoInfo entries in the item_product layout. Each row shows the name, a duration
 * and a size, each turned into text by MediaFormatter after a fixed label, and a preview loaded
 * from the entry's URL.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

import tai.mengzhu.circle.entity.SecretVideoInfo;
import tai.mengzhu.circle.util.MediaFormatter;

public class SecretVideoAdapter extends BaseQuickAdapter<SecretVideoInfo, BaseViewHolder> {
    public SecretVideoAdapter() {
        super(R.layout.item_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretVideoInfo item) {
        helper.setText(R.id.title, item.getName());
        // The label and the formatted value are joined into one string, so tv_duration holds both.
        helper.setText(R.id.tv_duration, "时长：" + MediaFormatter.formatDuration(item.getDuration()));
        helper.setText(R.id.tvSize, "大小：" + MediaFormatter.formatSize(item.getSize()));
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv));
    }
}
