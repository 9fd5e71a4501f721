/*
 * Shows one swatch per color int, tinting iv_item2 with that color. iv_item1 is visible only on
 * the row at selectedPosition, which starts at the first entry.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

public final class WatermarkColorAdapter extends BaseCheckPositionAdapter {
    protected void bindColor(BaseViewHolder holder, int item) {
        ((ImageView) holder.getView(R.id.iv_item2)).setColorFilter(item);
        holder.setVisible(R.id.iv_item1, selectedPosition == getItemPosition(Integer.valueOf(item)));

    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items arrive as Object, so each one is read as a Number and passed on as its int value.
        this.bindColor(holder, ((Number) item).intValue());
    }

    public WatermarkColorAdapter() {
        super(R.layout.item_watermark_color);
        selectedPosition = 0;
    }
}
