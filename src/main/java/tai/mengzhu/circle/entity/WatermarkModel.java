package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A watermark style; its type is the id of its layout.
 */
public class WatermarkModel implements MultiItemEntity {
    private final int itemType;

    public WatermarkModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
