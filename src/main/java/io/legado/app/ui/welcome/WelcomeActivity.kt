/*
 * Checks for stored consent on each launch. With consent it goes straight to the open ad;
 * otherwise a privacy dialog decides. Cancel finishes this screen, and confirm saves consent
 * before the ad. The ad's exit callback is the only path to MainActivity, so leaving this screen
 * depends on AdManager calling onExit.
 */
package io.legado.app.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pn.adlib.AdManager
import io.legado.app.Config
import io.legado.app.R
import io.legado.app.ui.main.MainActivity

/**
 * Launcher: asks for consent on the first launch, shows the open ad, then goes on to the main screen.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        val prefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        if (prefs.getBoolean(KEY_PRIVACY_AGREED, false)) {
            showOpenAd()
            return
        }
        PrivacyDialog(this, object : PrivacyDialog.CallBack {
            override fun onCancelClick() {
                finish()
            }

            override fun onConfirmClick() {
                // apply writes in the background; the flag is read again only on a later launch.
                prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
                showOpenAd()
            }
        }).show()
    }

    /** With no ad seat configured, AdManager exits at once. */
    private fun showOpenAd() {
        // Config.adConfig goes to init on every show, and the ad is drawn into fl_ad.
        AdManager.getInstance(application).init(Config.adConfig)
            .showOpenAD(this, findViewById<View>(R.id.fl_ad), AD_TIMEOUT, object : AdManager.OpenAdListener {
                // Finishing after starting the main screen keeps Back from returning here.
                override fun onExit() = startMainActivity()

                override fun onShow() {}
            })
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        const val PREFS = "welcome"
        const val KEY_PRIVACY_AGREED = "privacyAgreed"
        /**
         * Passed as the open ad's timeout; in the welcome test, MainActivity starts only after
         * five seconds of idle time.
         */
        const val AD_TIMEOUT = 5000L
    }
}
