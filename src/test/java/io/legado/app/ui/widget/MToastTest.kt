/*
 * Checks that MToast shows its text in its own tv view and that setText changes that same view.
 */
package io.legado.app.ui.widget

import android.widget.TextView
import android.widget.Toast
import androidx.test.core.app.ApplicationProvider
import io.legado.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MToastTest {

    @Test
    fun showsItsMessageAndChangesIt() {
        val toast = MToast(ApplicationProvider.getApplicationContext(), "已加入书架", Toast.LENGTH_SHORT)
        toast.show()
        val tv = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv)
        assertEquals("已加入书架", tv.text)
        toast.setText("已移出书架")
        assertEquals("已移出书架", tv.text)
        // show() and setText each add one shown toast, so setText also shows the toast again.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
