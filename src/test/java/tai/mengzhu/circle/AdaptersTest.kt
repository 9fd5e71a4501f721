/*
 * Robolectric tests that render the app's list adapters in a RecyclerView 1080 pixels wide and
 * 99999 tall, so every row is laid out and can be read by position. They then check the texts,
 * images, colours and visibilities that each adapter binds. The watermark adapter is driven with a
 * faked fix and geocoder, and the tests check its minute refresh and when that refresh stops. The
 * range rules of SampleVideoProvider are checked against the catalogue.
 */
package tai.mengzhu.circle

import android.Manifest
import android.app.Activity
import android.graphics.*
import android.location.*
import android.view.View
import android.view.View.MeasureSpec
import android.widget.*
import androidx.recyclerview.widget.*
import com.marvhong.videoeffect.stickers.FontItem
import com.quexin.pickmedialib.model.MediaModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import tai.mengzhu.circle.activty.ArticleDetailActivity
import tai.mengzhu.circle.adapter.*
import tai.mengzhu.circle.entity.SecretVideoInfo
import tai.mengzhu.circle.util.*
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.*

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    // One plain activity for each test instance, already created, started and resumed; it hosts
    // the lists, gives them a context, and later has its started intents and its destruction
    // inspected.
    private val screen = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity = screen.get()

    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        lay()
    }

    // Advances the main looper's clock by 61 seconds, which crosses at least one whole-minute
    // boundary wherever the clock starts.
    private fun minute() = shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(61))

    private fun RecyclerView.lay() {
        // The exact 99999-pixel height leaves room for every row, so
        // findViewHolderForAdapterPosition finds a holder at each position; a row left unlaid
        // would make row fail.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(99999, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 99999)
    }

    // The !! fails the test with a NullPointerException when the position has no laid-out holder.
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    private fun RecyclerView.image(position: Int, id: Int) = row(position).findViewById<ImageView>(id).drawable

    @Test
    fun homeMenuRowsNestTheirVideosAndOpenTheDetail() {
        // Two rows, one for each icon: row 0 must hold positions 100 to 119 of the 美国 videos, and
        // row 1 positions 20 to 39 of the whole catalogue, twenty titles each.
        val rows = show(HomeMenuAdapter(R.layout.item_home_menu, mutableListOf(R.mipmap.star_nor, R.mipmap.star_sel)))
        val expected = listOf(SampleVideoProvider.getRegionVideos("美国", 100, 120), SampleVideoProvider.getVideoRange(20, 40))
        for (row in 0..1) {
            val videos = rows.row(row).findViewById<RecyclerView>(R.id.item_content)
            assertEquals(expected[row].map { it.title }, (0 until 20).map { videos.text(it, R.id.item_title) })
            // Only the range is checked: each nested row's number must parse as a decimal from 1
            // to 10.
            assertTrue((0 until 20).all { videos.text(it, R.id.item_num).toDouble() in 1.0..10.0 })
        }
        // Clicking the third video of row 1 must start ArticleDetailActivity. Its intent is
        // replayed into a new controller so the shown title can be compared with expected[1][2].
        rows.row(1).findViewById<RecyclerView>(R.id.item_content).row(2).performClick()
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(expected[1][2].title, detail.findViewById<TextView>(R.id.item_title).text)
        assertNotNull(detail.findViewById<ImageView>(R.id.item_img).drawable)
    }

    @Test
    fun coversTitlesAndTheSelectedTab() {
        val videos = SampleVideoProvider.getVideoRange(0, 2)
        val covers = show(HomeContentAdapter(R.layout.item_home_content, videos))
        val cells = show(Tab2ContentAdapter(R.layout.item_tab2_content, videos))
        for (i in 0..1) {
            assertNotNull(covers.image(i, R.id.item_img))
            assertNotNull(cells.image(i, R.id.item_img))
            assertEquals(videos[i].title, cells.text(i, R.id.item_title))
        }
        val menu = Tab2MenuAdapter(R.layout.item_tab2_menu, mutableListOf("美剧", "英剧", "韩剧"))
        val tabs = show(menu)
        val colors = { (0..2).map { tabs.row(it).findViewById<TextView>(R.id.item_title).currentTextColor } }
        val grey = Color.parseColor("#8c8b8f")
        // Before any selection, position 0 is white and the others grey, so the menu starts with 0
        // selected.
        assertEquals(listOf(Color.WHITE, grey, grey), colors())
        menu.setSelectedPosition(2)
        menu.notifyDataSetChanged()
        // notifyDataSetChanged only schedules rebinding; laying out again rebinds the rows before
        // their colours are read.
        tabs.lay()
        assertEquals(listOf(grey, grey, Color.WHITE), colors())
    }

    // Robolectric shadow that makes Geocoder.getFromLocation return one address, 浙江省 and 杭州市, for
    // any coordinates and limit.
    @Implements(Geocoder::class)
    class HangzhouGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int) = listOf(Address(Locale.CHINA).apply { adminArea = "浙江省"; locality = "杭州市" })
    }

    @Test
    @Config(shadows = [HangzhouGeocoder::class])
    fun watermarksShowTheDateTimeAndLocationAndRefreshEachMinute() {
        // Grants fine location and makes the shadow LocationManager report a GPS fix, giving the
        // location model its coordinates.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 }
        shadowOf(App.getContext().getSystemService(LocationManager::class.java)).simulateLocation(location)
        val marks = show(WatermarkAdapter())
        val now = Date()
        val format = { pattern: String -> SimpleDateFormat(pattern, Locale.getDefault()).format(now) }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // string; a Wednesday gives 4, which picks 三.
        val weekday = "星期" + "日一二三四五六"[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        // Rows 1 to 7 are read. Each row keeps, in this order, only the text views it has among
        // the five ids, which is why the expected lists differ in length.
        val texts = (1..7).map { row -> listOf(R.id.tv_item, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4)
            .mapNotNull { marks.row(row).findViewById<TextView>(it)?.text?.toString() } }
        assertEquals(listOf(listOf("31.23", "121.47"), listOf("浙江省"), listOf(format("HH:mm"), format("yyyy.MM.dd")),
            listOf(format("MM"), format("yyyy"), format("dd")), listOf("杭州市", format("yyyy-MM-dd"), format("HH:mm")),
            listOf(weekday, format("dd")), listOf("浙江省", format("yyyy.MM.dd") + " " + weekday)), texts)
        // Row 0 is checked only for a view whose text is 打卡, using the find helper from
        // DubActivityTest.kt.
        assertNotNull(marks.row(0).find("打卡"))

        // Rows 3 to 5 are blanked before the minute passes. Afterwards rows 3 and 5 show their
        // time and city again while row 4 stays empty, so the tick rebinds rows 3 and 5 but not
        // row 4.
        for (row in 3..5) marks.row(row).findViewById<TextView>(R.id.tv_item1).text = ""
        minute()
        marks.lay()
        assertEquals(listOf(format("HH:mm"), "", "杭州市"), (3..5).map { marks.text(it, R.id.tv_item1) })

        // Ticks stop when the adapter leaves the list or the list its window.
        val adapter = marks.adapter!!
        // Ticks are detected as onItemRangeChanged calls; ticked advances a minute, reports
        // whether any change arrived and resets the count.
        var ticks = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { ticks++ } })
        val ticked = { minute(); (ticks > 0).also { ticks = 0 } }
        // Putting the list into the window attaches it, so removing the adapter and then
        // destroying the activity can each be seen to stop the ticks.
        activity.setContentView(marks)
        marks.adapter = null
        assertFalse(ticked())
        marks.adapter = adapter
        assertTrue(ticked())
        screen.destroy()
        assertFalse(ticked())
    }

    @Test
    fun watermarksLeaveTheLocationEmptyWithoutAFix() {
        val marks = show(WatermarkAdapter())
        // With no granted permission or simulated fix, row 1's coordinate texts are empty strings
        // rather than absent.
        assertEquals(listOf("", ""), listOf(R.id.tv_item2, R.id.tv_item4).map { marks.text(1, it) })
    }

    @Test
    fun swatchesAndTypefacesCheckTheSelectedEntry() {
        // Selecting position 1 must tint that swatch's image with its own colour via SRC_ATOP and
        // show its check mark, while row 0's mark stays invisible.
        val swatches = show(WatermarkColorAdapter().apply { setList(listOf(Color.RED, Color.BLUE)); selectedPosition = 1 })
        assertEquals(PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), swatches.row(1).findViewById<ImageView>(R.id.iv_item2).colorFilter)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), (0..1).map { swatches.row(it).findViewById<View>(R.id.iv_item1).visibility })

        // With no selection set, row 0 is marked and row 1 is not; each row shows its font's name
        // in that font's typeface.
        val fonts = show(WatermarkTypefaceAdapter().apply { setList(listOf(FontItem("粗体", Typeface.DEFAULT_BOLD), FontItem("等宽", Typeface.MONOSPACE))) })
        val name = fonts.row(1).findViewById<TextView>(R.id.tv_item)
        assertEquals("等宽" to Typeface.MONOSPACE, name.text.toString() to name.typeface)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), (0..1).map { fonts.row(it).findViewById<View>(R.id.v_item).visibility })
    }

    @Test
    fun pickedAndStoredMediaShowTheirFiles() {
        val file = File(activity.cacheDir, "a.png")
        // Uses an ffmpeg binary on the machine's PATH to render a single 8 by 8 red frame as a
        // PNG.
        ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "color=red:s=8x8", "-frames:v", "1", file.path).start().waitFor()
        val images = show(LocalImageAdapter().apply { setList(listOf(MediaModel(activity, file))) })
        activity.setContentView(images) // Glide waits for a drawn view to learn its size.
        // Polls up to 100 times, 50 ms apart, running the main looper each time so that the image
        // Glide loads in the background reaches the view.
        for (i in 0 until 100) if (images.image(0, R.id.iv) == null) { Thread.sleep(50); shadowOf(activity.mainLooper).idle() }
        assertNotNull(images.image(0, R.id.iv))

        val media = MediaModel(activity, file)
        val videos = show(LocalVideoAdapter().apply { setList(listOf(media)) })
        // The size and time texts must equal the MediaModel's own strings, whatever their format.
        assertEquals(listOf("a.png", media.size, media.time), listOf(R.id.title, R.id.size, R.id.time).map { videos.text(0, it) })

        val stored = show(SecretVideoAdapter().apply { setList(listOf(SecretVideoInfo("b.mp4", file.path, 3_665_000, 1_572_864))) })
        // 3,665,000 ms is 3665 s, that is 1 h 1 min 5 s, so the hour form 1:01:05 appears;
        // 1,572,864 bytes is 1.5 × 1024², shown as 1.50MB.
        assertEquals(listOf("b.mp4", "时长：1:01:05", "大小：1.50MB"), listOf(R.id.title, R.id.tv_duration, R.id.tvSize).map { stored.text(0, it) })
    }

    @Test
    fun cataloguesRangesFilterByRegionAndClamp() {
        // The whole catalogue from position 124 onward must be exactly the 英国 videos, and the end
        // of 200 is clamped to the list size.
        assertEquals(SampleVideoProvider.getVideoRange(124, 200).map { it.title },
            SampleVideoProvider.getRegionVideos("英国", 0, 200).map { it.title })
        // 130 to 140 yields 2, so the catalogue holds 132 videos; 美国 from 120 yields 4, so that
        // region has 124; 韩国 has no lines at all.
        assertEquals(listOf(2, 4, 0), listOf(SampleVideoProvider.getVideoRange(130, 140), SampleVideoProvider.getRegionVideos("美国", 120, 200),
            SampleVideoProvider.getRegionVideos("韩国", 0, 5)).map { it.size })
    }
}
