/*
 * Builds home-screen sections, each drawn from an Integer image resource as a background with a
 * vertical nested list of videos below it. convert picks a video list by the section's position
 * and stores it in the shared videos field. It then hands that list to a new HomeMenuItemAdapter,
 * whose row clicks open ArticleDetailActivity with the tapped VideoModel.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

import java.util.List;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.entity.VideoModel;
import tai.mengzhu.circle.util.SampleVideoProvider;

public class HomeMenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HomeMenuAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        Glide.with(getContext())
                .load(item)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.item_bg));
        RecyclerView recyclerView = helper.getView(R.id.item_content);
        List<VideoModel> images;
        // The index comes from getItemPosition(item), so two equal Integer resources resolve to
        // the same section. Positions other than 0 and 1 leave videos as the last bound section
        // set it.
        if (getItemPosition(item) == 0) {
            images = SampleVideoProvider.getRegionVideos("美国", 100, 120);
            videos = images;
        } else if (getItemPosition(item) == 1) {
            images = SampleVideoProvider.getVideoRange(20, 40);
            videos = images;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A new inner adapter is built on every bind, so rebinding a recycled holder replaces both
        // its list and its click listener.
        HomeMenuItemAdapter adapter = new HomeMenuItemAdapter(R.layout.item_home_menu_item_content,
                videos
        );
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // adapter is the inner list's adapter, so position indexes the video list, not the
            // sections.
            VideoModel videoModel = adapter.getItem(position);
            ArticleDetailActivity.start(
                    getContext(),
                    videoModel
            );
        });
    }


    private List<VideoModel> videos;
}
