/*
 * Lets the user pick one audio file, trim a range of it on a range view while a MediaPlayer
 * previews it, then mixes that range into the inherited videoPath's audio with FFmpeg and exports
 * the result. loadMusic resets and synchronously prepares the player, and on the first prepare it
 * wires the range listener that keeps trimStart and trimEnd in milliseconds. exportVideo reads
 * those fields and builds the command. A successful export scans the file, posts an event and
 * finishes the activity, and the player is released in onDestroy.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.model.MediaModel
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.quexin.pickmedialib.util.MediaUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.event.ExportFinishedEvent
import tai.mengzhu.circle.view.CutAudioView

@SuppressLint("SetTextI18n")
class DubActivity : BaseFunctionActivity() {

    companion object Launcher {
        /**
         * The media path travels under the extra key "Video"; a null context launches nothing.
         */
        fun start(context: Context?, media: String) {
            context?.startActivity<DubActivity>("Video" to media)
        }
    }

    /**
     * One player serves the whole activity: it is reset before each new source and released in
     * onDestroy.
     */
    private val player = MediaPlayer()

    private var musicPath = ""
    /**
     * Guards the prepared listener so the range view is configured only once per loaded file;
     * loadMusic clears it for each new pick.
     */
    private var prepared = false
    /**
     * Trim bounds are in milliseconds, as reported by the range view.
     */
    private var trimStart = 0
    private var trimEnd = 0

    private fun loadMusic(media: MediaModel) {
        musicPath = media.path
        prepared = false
        findViewById<QMUIAlphaImageButton>(R.id.qib_add_music).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_music).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_music).text = media.name

        // Queued with post so the reset runs after the current UI work, following the visibility
        // change above.
        findViewById<CutAudioView>(R.id.cut_audio_view).post {
            findViewById<CutAudioView>(R.id.cut_audio_view).resetRange()
        }

        player.reset()
        try {
            player.setDataSource(musicPath)
            player.setOnPreparedListener {
                if (!prepared) {
                    findViewById<TextView>(R.id.tv_time1).text = "00:00"
                    findViewById<TextView>(R.id.tv_time2).text = MediaUtils.formatDuration(player.duration)

                    findViewById<CutAudioView>(R.id.cut_audio_view).setDuration(player.duration, object : CutAudioView.RangeChangeListener {
                        override fun onRangeChange(start: Int, end: Int) {
                            // Seeks only when the start handle moved, so dragging just the end
                            // handle does not jump the preview.
                            if (trimStart != start) {
                                trimStart = start
                                player.seekTo(start)
                            }
                            if (trimEnd != end) {
                                trimEnd = end
                            }
                            findViewById<TextView>(R.id.tv_time1).text = MediaUtils.formatDuration(start)
                            findViewById<TextView>(R.id.tv_time2).text = MediaUtils.formatDuration(end)
                        }
                    })
                    // Set after setDuration so an untouched range exports the whole track, e.g. a
                    // 90000 ms file gives trimStart 0 and trimEnd 90000.
                    trimEnd = player.duration
                    prepared = true
                }
            }
            player.prepare()
        } catch (e: Exception) {
            // Any failure in setDataSource or prepare shows the default message, because null is
            // passed.
            showError(null)
        }
    }

    override fun getLayoutResId() = com.ren.ren.meiju.R.layout.activity_fun_dub

    override fun initViews() {
        super.initViews()
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("添加音乐").setTextColor(Color.WHITE)
        showBanner(findViewById<FrameLayout>(R.id.bannerView))

        val pickMusicLauncher = registerForActivityResult(MediaPickerContract()) {
            // A cancelled pick leaves the current music unchanged.
            if (it.isPicked())
                loadMusic(it.getFirst())
        }

        val pickMusic = {
            pickMusicLauncher.launch(MediaPickerParameter().apply {
                audio()
                defaultStyle()
                setTitle("本地音乐")
                setThemeColor(ContextCompat.getColor(activityContext, com.ren.ren.meiju.R.color.reds))
                setMaxCount(1)
                setSingleMode(true)
            })
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_add_music).setOnClickListener {
            pickMusic()
        }
        findViewById<LinearLayout>(R.id.ll_add_music).setOnClickListener {
            // The row forwards its clicks to the button, so both open the same picker.
            findViewById<QMUIAlphaImageButton>(R.id.qib_add_music).performClick()
        }
    }

    override fun exportVideo() {
        if (musicPath.isEmpty()) {
            showTopBarTip(findViewById<QMUITopBarLayout>(R.id.topBar), "未添加音乐，无需导出")
            return
        }

        // Rejects ranges under 1000 ms, since the command truncates to whole seconds; a range of 0
        // to 999 would otherwise give -t 0.
        if (trimEnd - trimStart < 1000) {
            showTopBarTip(findViewById<QMUITopBarLayout>(R.id.topBar), "音乐裁剪时长最短1s")
            return
        }

        showLoading("正在导出")

        // The output keeps the video's extension, or "mp4" where videoPath has no ".".
        val outPath = "${App.getContext().getVideoDir()}/VID_${FileUtils.createFileName()}.${videoPath.substringAfterLast(".", "mp4")}"

        val cmd = RxFFmpegCommandList()
        cmd.append("-i")
        cmd.append(videoPath)
        cmd.append("-ss")
        // Integer division drops milliseconds: trimStart 2500 and trimEnd 7900 give -ss 2 -t 5.
        // Placed before the second -i, these options apply to the music input.
        cmd.append((trimStart / 1000).toString())
        cmd.append("-t")
        cmd.append(((trimEnd - trimStart) / 1000).toString())
        cmd.append("-i")
        cmd.append(musicPath)
        cmd.append("-filter_complex")
        // The filter reads [0:a], so the video must carry an audio stream. duration=first ends the
        // mix at the video's audio length, and the video stream is copied without re-encoding.
        cmd.append("[0:a][1:a]amix=inputs=2:duration=first[aout]")
        cmd.append("-map")
        cmd.append("[aout]")
        cmd.append("-c:v")
        cmd.append("copy")
        cmd.append("-map")
        cmd.append("0:v:0")
        cmd.append(outPath)

        // Completion is handled by the inherited createExportListener, which receives outPath.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.build()).subscribe(createExportListener(outPath))
    }

    override fun showError(msg: String?) {
        val builder = QMUIDialog.MessageDialogBuilder(activityContext)

        // A null or empty message falls back to the text shown for a failed music load.
        builder.setMessage(if (!msg.isNullOrEmpty()) msg else "添加音乐失败，视频或音频有误或格式不支持！")
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.addAction("确定", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
        builder.show()
    }

    override fun onExportSuccess(savePath: String) {
        // Scans the new file so it becomes visible to media browsing, then notifies any EventBus
        // subscribers before closing.
        MediaUtils.scanFile(activityContext, savePath)
        Toast.makeText(this@DubActivity, "导出成功~", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(ExportFinishedEvent())
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
