package io.legado.app.help.glide

import com.bumptech.glide.load.Option

/**
 * The option is memory-only, so it never enters the disk cache key; unset means false.
 */
object OkHttpModelLoader {

    /**
     * Asks a cover load to go to the network only over Wi-Fi.
     */
    val loadOnlyWifiOption: Option<Boolean> = Option.memory("loadOnlyWifi", false)
}
