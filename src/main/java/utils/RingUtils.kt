package utils

import android.content.Context
import android.media.AudioManager
import com.zm.base.BaseApplication

object RingUtils {
    /** Plays the system key-click sound for a button press. */
    @JvmStatic
    fun startBtnRing() {
        val audio = BaseApplication.app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The system plays this only when sound effects are enabled in the user's settings.
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
