/*
 * Shows one bundled HTML page from assets in a web view, titled to match.
 */
package io.legado.app.ui.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.legado.app.R
import io.legado.app.databinding.ActivityPaperBinding

/**
 * Shows one document from assets: extra kind 1 is the disclaimer, 2 the privacy policy.
 */
class PaperActivity : AppCompatActivity() {

    private val binding by lazy { ActivityPaperBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra counts as 1 and gives the disclaimer; any other value, 2 included, gives
        // the privacy page.
        val disclaimer = intent.getIntExtra("kind", 1) == 1
        binding.titleBar.setTitle(getString(if (disclaimer) R.string.disclaimer else R.string.privacy_policy))
        // The title and the asset file are chosen from the same flag, so they always match.
        binding.web.loadUrl("file:///android_asset/" + if (disclaimer) "disclaimer.html" else "privacy.html")
    }
}
