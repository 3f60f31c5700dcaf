package io.legado.app.ui.welcome

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.legado.app.ui.main.MainActivity

/**
 * Launcher: asks for consent on the first launch, then goes on to the main screen.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        if (prefs.getBoolean(KEY_PRIVACY_AGREED, false)) {
            startMainActivity()
            return
        }
        PrivacyDialog(this, object : PrivacyDialog.CallBack {
            override fun onCancelClick() {
                finish()
            }

            override fun onConfirmClick() {
                prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
                startMainActivity()
            }
        }).show()
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        const val PREFS = "welcome"
        const val KEY_PRIVACY_AGREED = "privacyAgreed"
    }
}
