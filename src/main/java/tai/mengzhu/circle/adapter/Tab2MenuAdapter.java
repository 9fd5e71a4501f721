/*
 * Renders a row of string tabs in which the entry at selectedPosition is white and every other
 * entry is grey.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

import java.util.List;

public class Tab2MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab2MenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title, item);
        // Grey is set on every bind before the selection check, so a recycled holder that was once
        // selected loses its white text.
        helper.setTextColor(R.id.item_title, Color.parseColor("#8c8b8f"));

        if (selectedPosition == getItemPosition(item)) {
            helper.setTextColor(R.id.item_title, Color.WHITE);
        }

    }

    /**
     * 设置被选中的position
     */
    public void setSelectedPosition(int position) {
        // Nothing is redrawn here; the new colours appear only after the caller notifies the
        // adapter of a change.
        selectedPosition = position;
    }

    public int selectedPosition = 0;
}
