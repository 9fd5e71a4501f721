/*
 * Shows eight fixed watermark templates, each a WatermarkModel whose item type is its own layout
 * id, and fills in the date, time, weekday and location text that each template uses. A
 * main-thread handler fires at each minute boundary and rebinds the two rows that show hours and
 * minutes. The handler starts in the constructor and restarts whenever the RecyclerView enters a
 * window. It stops when that view leaves its window or the adapter leaves the RecyclerView. One
 * SimpleDateFormat is shared by every bind, and its pattern is switched before each use.
 */
package tai.mengzhu.circle.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ren.ren.meiju.R;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tai.mengzhu.circle.entity.WatermarkLocationModel;
import tai.mengzhu.circle.entity.WatermarkModel;

public final class WatermarkAdapter extends BaseMultiItemQuickAdapter<WatermarkModel, BaseViewHolder> {
    /**
     * One location holder is read on every bind, and this class never writes to it, so the text
     * shown follows whatever its getters return.
     */
    private final WatermarkLocationModel locationModel = new WatermarkLocationModel();
    /**
     * convert changes this pattern in place, so each use applies its own pattern first.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * Ties the minute refresh to the RecyclerView's window state: attaching restarts the schedule
     * and detaching drops any pending tick.
     */
    private final class MinuteTickHandler extends Handler implements View.OnAttachStateChangeListener {
        MinuteTickHandler() {
            super(Looper.getMainLooper());
        }

        public final void scheduleNextTick() {
            // Counts the seconds left in the current minute. At 10:15:42 the second field is 42,
            // so the tick is posted 18000 ms later. It lands just after 10:16:00, because the
            // milliseconds already passed are not counted.
            long remainSec = 60 - Calendar.getInstance().get(Calendar.SECOND);
            sendEmptyMessageDelayed(0, remainSec * 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            // Positions 3 and 5 hold item_watermark04 and item_watermark06, the templates whose
            // text includes HH:mm.
            notifyItemChanged(3);
            notifyItemChanged(5);
            // Each tick schedules the next, so the refresh repeats until the list leaves its window.
            scheduleNextTick();

        }

        @Override
        public void onViewAttachedToWindow(View view) {
            // Clearing first keeps a single pending tick, even when the constructor or an earlier
            // attach has already posted one.
            removeMessages(0);
            scheduleNextTick();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            removeMessages(0);
        }
    }

    private final MinuteTickHandler minuteTickHandler = new MinuteTickHandler();

    public WatermarkAdapter() {
        super(CollectionsKt.mutableListOf(
                new WatermarkModel(R.layout.item_watermark01),
                new WatermarkModel(R.layout.item_watermark02),
                new WatermarkModel(R.layout.item_watermark03),
                new WatermarkModel(R.layout.item_watermark04),
                new WatermarkModel(R.layout.item_watermark05),
                new WatermarkModel(R.layout.item_watermark06),
                new WatermarkModel(R.layout.item_watermark07),
                new WatermarkModel(R.layout.item_watermark08)));
        // Each type maps to the layout with the same id, which matches the type every
        // WatermarkModel was built with.
        addItemType(R.layout.item_watermark01, R.layout.item_watermark01);
        addItemType(R.layout.item_watermark02, R.layout.item_watermark02);
        addItemType(R.layout.item_watermark03, R.layout.item_watermark03);
        addItemType(R.layout.item_watermark04, R.layout.item_watermark04);
        addItemType(R.layout.item_watermark05, R.layout.item_watermark05);
        addItemType(R.layout.item_watermark06, R.layout.item_watermark06);
        addItemType(R.layout.item_watermark07, R.layout.item_watermark07);
        addItemType(R.layout.item_watermark08, R.layout.item_watermark08);
        // The first tick is posted before any RecyclerView exists; onAttachedToRecyclerView later
        // clears it and posts it again.
        minuteTickHandler.scheduleNextTick();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(minuteTickHandler);
        // A RecyclerView already in a window gets no attach callback, so the restart is triggered
        // by hand.
        if (recyclerView.isAttachedToWindow()) minuteTickHandler.onViewAttachedToWindow(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(minuteTickHandler);
        // Called directly so that ticks stop even if the RecyclerView stays in its window.
        minuteTickHandler.onViewDetachedFromWindow(recyclerView);
    }

    private final String weekdayName(int dayOfWeek) {
        // Calendar.SUNDAY and any value outside MONDAY to SATURDAY fall through to the default
        // name.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "星期日";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, WatermarkModel item) {
        // item_watermark01 has no case, so its layout is shown without any text set here.
        switch (item.getItemType()) {
            case R.layout.item_watermark02: {
                holder.setText(R.id.tv_item2, locationModel.getLatitude());
                holder.setText(R.id.tv_item4, locationModel.getLongitude());
                break;

            }
            case R.layout.item_watermark03: {
                holder.setText(R.id.tv_item, locationModel.getProvince());
                break;
            }
            case R.layout.item_watermark04: {
                Calendar calendar = Calendar.getInstance();
                dateFormat.applyPattern("HH:mm");
                holder.setText(R.id.tv_item1, dateFormat.format(calendar.getTime()));
                dateFormat.applyPattern("yyyy.MM.dd");
                holder.setText(R.id.tv_item2, dateFormat.format(calendar.getTime()));
                break;

            }
            case R.layout.item_watermark05: {
                Calendar calendar = Calendar.getInstance();
                // MONTH counts from zero, hence the + 1: March gives 2, which is shown as 03.
                holder.setText(R.id.tv_item1, String.format("%02d", calendar.get(Calendar.MONTH) + 1));
                holder.setText(R.id.tv_item2, String.valueOf(calendar.get(Calendar.YEAR)));
                holder.setText(R.id.tv_item3, String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                break;
            }
            case R.layout.item_watermark06: {
                holder.setText(R.id.tv_item1, locationModel.getCity());
                Calendar calendar = Calendar.getInstance();
                dateFormat.applyPattern("yyyy-MM-dd");
                holder.setText(R.id.tv_item2, dateFormat.format(calendar.getTime()));
                dateFormat.applyPattern("HH:mm");
                holder.setText(R.id.tv_item3, dateFormat.format(calendar.getTime()));
                break;

            }
            case R.layout.item_watermark07: {
                Calendar calendar = Calendar.getInstance();
                holder.setText(R.id.tv_item1, weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
                holder.setText(R.id.tv_item2, String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                break;
            }
            case R.layout.item_watermark08: {
                holder.setText(R.id.tv_item1, locationModel.getProvince());
                Calendar calendar = Calendar.getInstance();
                // The pattern is reset here because an earlier bind may have left HH:mm or
                // yyyy-MM-dd in the shared format.
                dateFormat.applyPattern("yyyy.MM.dd");
                holder.setText(R.id.tv_item2, dateFormat.format(calendar.getTime()) + " " + weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
                break;

            }
        }
    }
}
