/*
 * Shows one sample video that arrives as a Serializable extra: its title goes into a text view,
 * and Glide loads its cover URL, centre-cropped, showing the launcher icon until the image
 * arrives.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.R
import tai.mengzhu.circle.entity.VideoModel

/**
 * A video's detail: its cover and title.
 */
class ArticleDetailActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, video: VideoModel) {
            // A null context starts nothing; the extra's key must match the one onCreate reads.
            context?.startActivity<ArticleDetailActivity>("Video" to video)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_detail)
        val video = intent.getSerializableExtra("Video") as VideoModel
        findViewById<TextView>(R.id.item_title).text = video.title
        Glide.with(this).load(video.img).centerCrop().placeholder(R.mipmap.ic_launcher)
            .into(findViewById<ImageView>(R.id.item_img))
    }
}
