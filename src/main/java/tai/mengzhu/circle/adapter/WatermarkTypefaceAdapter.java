/*
 * Lists FontItem choices with each name drawn in its own typeface, so every row previews its font.
 * v_item is visible only on the row at selectedPosition, which starts at the first entry.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.marvhong.videoeffect.stickers.FontItem;
import com.ren.ren.meiju.R;

public final class WatermarkTypefaceAdapter extends BaseCheckPositionAdapter<FontItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, FontItem item) {
        holder.setVisible(R.id.v_item, selectedPosition == getItemPosition(item));
        TextView textView = holder.getView(R.id.tv_item);
        textView.setTypeface(item.getTypeface());
        textView.setText(item.getName());
    }

    public WatermarkTypefaceAdapter() {
        super(R.layout.item_watermark_typeface);
        selectedPosition = 0;
    }
}
