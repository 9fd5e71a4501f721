package tai.mengzhu.circle.activty

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import tai.mengzhu.circle.R

/**
 * Base of the screens that edit the video given in the "Video" extra: a top bar with back and export
 * buttons, tips, a loading dialog while ffmpeg runs, and the ad slot.
 */
abstract class BaseFunctionActivity : AppCompatActivity() {

    protected val activityContext: Context
        get() = this

    protected var videoPath = ""

    private var loading: QMUITipDialog? = null

    protected abstract fun getLayoutResId(): Int

    protected abstract fun exportVideo()

    protected abstract fun showError(msg: String?)

    protected abstract fun onExportSuccess(savePath: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        videoPath = intent.getStringExtra("Video") ?: ""
        initViews()
    }

    protected open fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("导出", View.generateViewId()).setOnClickListener { exportVideo() }
    }

    // The ad slot. No ad SDK is part of this app, so the slot stays empty and takes no room.
    protected fun showBanner(bannerView: FrameLayout) {
        bannerView.removeAllViews()
        bannerView.visibility = View.GONE
    }

    protected fun showTopBarTip(topBar: QMUITopBarLayout, tip: String) {
        val dialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create()
        dialog.show()
        topBar.postDelayed({ dialog.dismiss() }, 1500)
    }

    protected fun showLoading(tip: String) {
        loading = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tip).create(false)
        loading?.show()
    }

    protected fun createExportListener(outPath: String) = object : RxFFmpegSubscriber() {
        override fun onFinish() {
            loading?.dismiss()
            onExportSuccess(outPath)
        }

        override fun onError(message: String?) {
            loading?.dismiss()
            showError(message)
        }
    }
}
