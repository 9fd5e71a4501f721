/*
 * Robolectric tests of the dubbing screen that use real ffmpeg and ffprobe binaries to make the
 * sources and check the output. Media is generated into a cache folder from lavfi sources, and a
 * picked track comes back as an activity result. The trim's end handle is dragged with touch
 * events before export. Export is awaited by polling while the loading dialog shows. The tests
 * then check the toast, the event bus, the written file's streams, the error dialogs and the
 * player's release. The top-level idle and find helpers also serve AdaptersTest.
 */
package tai.mengzhu.circle

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.*
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import tai.mengzhu.circle.activty.DubActivity
import tai.mengzhu.circle.event.ExportFinishedEvent
import java.io.*

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Depth-first search from this view for a TextView whose whole text equals the given one; returns
 * the first match, or null.
 */
fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }

@RunWith(RobolectricTestRunner::class)
class DubActivityTest {
    /**
     * Generated sources live apart from the app's video folder, so the export test can expect
     * exactly one file there.
     */
    private val dir = File(App.getContext().cacheDir, "media").apply { mkdirs() }
    private var exported = 0
    private lateinit var screen: ActivityController<DubActivity>

    /**
     * EventBus calls this on the posting thread while the test is registered.
     */
    @Subscribe
    fun onExported(event: ExportFinishedEvent) {
        exported++
    }

    private fun ffmpeg(out: String, vararg sources: String): String {
        val args = mutableListOf("ffmpeg", "-y", "-loglevel", "error")
        sources.forEach { args += listOf("-f", "lavfi", "-i", it) }
        // Fails the test if ffmpeg exits non-zero; -y overwrites a file left by an earlier call,
        // since pickMusic writes music.wav again each time.
        assertEquals(0, ProcessBuilder(args + File(dir, out).path).inheritIO().start().waitFor())
        return File(dir, out).path
    }

    private fun start(video: String): DubActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DubActivity.start(host, video)
        // Replays the intent the host started, so the screen receives exactly what
        // DubActivity.start put in it.
        screen = Robolectric.buildActivity(DubActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        return screen.get()
    }

    private fun DubActivity.pickMusic() {
        val music = ffmpeg("music.wav", "sine=f=880:d=4")
        // Registers a 4000 ms duration for the shadow player to report when this file is set as
        // its source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), ShadowMediaPlayer.MediaInfo(4000, 0))
        findViewById<View>(R.id.ll_add_music).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers the content request as a picker would, with a file URI for the generated track.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(music))))
        idle()
    }

    private fun DubActivity.dragEndTo(x: Float) {
        val view = findViewById<View>(R.id.cut_audio_view)
        // A press at the view's right edge maps past position 1, nearest the end handle, so the up
        // event moves the end to x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width.toFloat(), 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
    }

    /** Waits while the loading shows, that is, while ffmpeg runs. */
    private fun DubActivity.export() {
        window.decorView.find("导出")!!.performClick()
        // Waits at most 300 rounds of 100 ms, about 30 s, while the 正在导出 loading shows, running
        // the main looper so posted export callbacks are delivered.
        for (i in 0 until 300) if (latestDialogShows("正在导出")) { Thread.sleep(100); idle() }
    }

    /**
     * True only if the latest dialog is showing and contains the text somewhere in its views.
     */
    private fun latestDialogShows(text: String) = ShadowDialog.getLatestDialog()?.let { it.isShowing && it.window!!.decorView.find(text) != null } == true

    private fun DubActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addsTrimmedMusicToTheVideoAndExportsIt() {
        val activity = start(ffmpeg("video.mp4", "testsrc=d=3:s=160x120", "sine=d=3"))
        activity.pickMusic()
        assertEquals("music.wav", activity.text(R.id.tv_music))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_music).visibility)
        // At first the whole track is selected, from 0 to 4000 ms.
        assertEquals("00:00" to "00:04", activity.text(R.id.tv_time1) to activity.text(R.id.tv_time2))

        // For handle width h, the position is (0.6w − h/2)/(w − h), slightly above 0.6, so about
        // 2.4 s of 4 s, which displays as 00:02.
        activity.dragEndTo(activity.findViewById<View>(R.id.cut_audio_view).width * 0.6f)
        assertEquals("00:02", activity.text(R.id.tv_time2))
        // Registered only around the export, so the count covers just that run.
        EventBus.getDefault().register(this)
        activity.export()
        EventBus.getDefault().unregister(this)

        assertTrue(activity.isFinishing)
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(1, exported)
        // single() fails unless the export wrote exactly one file into the video folder.
        val out = File(App.getContext().videoDir).listFiles()!!.single()
        assertTrue(out.name.endsWith(".mp4"))
        // ffprobe prints each stream's type on its own line; sorting makes the check independent
        // of stream order.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.path).start()
        assertEquals(listOf("audio", "video"), probe.inputStream.bufferedReader().readLines().sorted())
        screen.destroy()
        // The player field is private, so reflection reads it to check that destroying the screen
        // released it (state END).
        val player = DubActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(activity)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player as MediaPlayer).state)
    }

    @Test
    fun refusesShortOrMissingMusicAndShowsErrors() {
        val activity = start(ffmpeg("silent.mp4", "testsrc=d=3:s=160x120"))
        activity.export()
        assertTrue(latestDialogShows("未添加音乐，无需导出"))

        activity.pickMusic()
        // Dragging the end onto the start at 0 leaves a zero-length range, under the 1 s minimum.
        activity.dragEndTo(0f)
        activity.export()
        assertTrue(latestDialogShows("音乐裁剪时长最短1s"))

        // Restoring the full range passes both checks; with this silent video the export must end
        // in a QMUIDialog error, with the screen still open and no file written.
        activity.dragEndTo(activity.findViewById<View>(R.id.cut_audio_view).width.toFloat())
        activity.export()
        val errorShows = { ShadowDialog.getLatestDialog().let { it is QMUIDialog && it.isShowing } && !activity.isFinishing }
        assertTrue(errorShows())
        assertTrue(File(App.getContext().videoDir).list()!!.isEmpty())
        ShadowDialog.getLatestDialog().dismiss()
        // Makes the shadow player throw for this file, so picking it again must raise the error
        // dialog too.
        ShadowMediaPlayer.addException(DataSource.toDataSource(File(dir, "music.wav").path), IOException())
        activity.pickMusic()
        assertTrue(errorShows())
    }
}
