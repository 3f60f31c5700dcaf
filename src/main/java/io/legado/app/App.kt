/*
 * Initialises the XGBookRoomUtil singleton with the application when the process creates its
 * Application.
 */
package io.legado.app

import android.app.Application
import io.legado.app.utils.XGBookRoomUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        XGBookRoomUtil.getInstance().init(this)
    }
}
