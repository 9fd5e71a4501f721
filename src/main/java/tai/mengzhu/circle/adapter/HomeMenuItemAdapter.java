/*
 * Binds a VideoModel row with its cover, its title and a random score, then shows that score as
 * one to five filled stars. The score is drawn again on every bind, so the same video can show a
 * different number and star count after it scrolls away and back. All five stars are first set to
 * the empty image, and then the leading ones are overwritten with the filled image. This order
 * keeps a recycled holder from showing stars left over from an earlier row.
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
import java.util.Random;

import tai.mengzhu.circle.entity.VideoModel;

public class HomeMenuItemAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public HomeMenuItemAdapter(int layoutResId, @Nullable List<VideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {
        // item.img is cropped into item_img, with the launcher icon shown until it arrives.
        Glide.with(getContext())
                .load(item.img)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(
                        (ImageView) helper.findView(R.id.item_img));
        helper.setText(R.id.item_title, item.title);
        // nextDouble() is in [0, 1), so num1 starts in [1, 10).
        double num1 = new Random().nextDouble() * 9 + 1;
        // Rounding num1 * 10 to an int and dividing by 10 keeps one decimal place: 5.437 gives
        // 54.37, rounds to 54 and becomes 5.4. Results run from 1.0 to 10.0.
        int i = (int) Math.round(num1 * 10);
        num1 = (double) i / 10;
        // The same rounded num1 drives both the label and the star count, so the two always agree.
        helper.setText(R.id.item_num, String.valueOf(num1));

        // A later Glide request on the same ImageView replaces the earlier one, so these
        // empty-star loads act as a reset that the branch below may overwrite.
        Glide.with(getContext())
                .load(R.mipmap.star_nor)
                .centerCrop()
                .into(
                        (ImageView) helper.findView(R.id.item_star_main_1));

        Glide.with(getContext())
                .load(R.mipmap.star_nor)
                .centerCrop()
                .into(
                        (ImageView) helper.findView(R.id.item_star_main_2));

        Glide.with(getContext())
                .load(R.mipmap.star_nor)
                .centerCrop()
                .into(
                        (ImageView) helper.findView(R.id.item_star_main_3));

        Glide.with(getContext())
                .load(R.mipmap.star_nor)
                .centerCrop()
                .into(
                        (ImageView) helper.findView(R.id.item_star_main_4));

        Glide.with(getContext())
                .load(R.mipmap.star_nor)
                .centerCrop()
                .into(
                        (ImageView) helper.findView(R.id.item_star_main_5));
        // Each band of two points fills one more star from the left. For example, 5.4 falls in (4,
        // 6] and fills stars 1 to 3, while 10.0 falls in (8, 10] and fills all five. Because num1
        // is never below 1.0, the first band in practice covers 1.0 to 2.0.
        if (num1 > 0 && num1 <= 2) {
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_1));
        } else if (num1 > 2 && num1 <= 4) {
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_1));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_2));
        } else if (num1 > 4 && num1 <= 6) {
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_1));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_2));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_3));

        } else if (num1 > 6 && num1 <= 8) {
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_1));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_2));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_3));

            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_4));

        } else if (num1 > 8 && num1 <= 10) {
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_1));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_2));
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_3));

            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_4));
            // The fifth star is filled only in this top band, so a score of exactly 8.0 still
            // shows four stars.
            Glide.with(getContext())
                    .load(R.mipmap.star_sel)
                    .centerCrop()
                    .into(
                            (ImageView) helper.findView(R.id.item_star_main_5));

        }

    }

}
