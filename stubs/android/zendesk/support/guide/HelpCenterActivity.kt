// Stand-in for Zendesk's help center screen (not served from Maven Central): a plain screen that
// names the help center.
package zendesk.support.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class HelpCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows only a title; no articles load.
        setContentView(TextView(this).apply { text = "Help Center" })
    }

    class Builder {
        fun show(context: Context) {
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
