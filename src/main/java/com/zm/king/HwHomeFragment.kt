/*
 * A routed fragment that inflates a layout by name, then in onFragmentFirstVisible looks up its
 * views and wires their click handlers. Three tab labels decide which of three panels is shown and
 * swap their own background shapes to mark the selected one. Items in the first two panels and
 * every child of a grid call navigator().navigate with a route and a "position" index. A voice
 * area toggles playback of a bundled asset through the one MediaPlayer kept in mediaPlayer.
 * playVoice always calls stopVoice first, and onDestroyView calls stopVoice before the views go
 * away.
 */
package com.zm.king

import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseApplication
import com.zm.base.BaseFragment

import utils.ResUtils

import platform.ad.log.AdLog

/**
 * ARouter registers the fragment under this path, so other modules can open it by the string
 * instead of by class.
 */
@Route(path = "/module_flavor/home")
class HwHomeFragment : BaseFragment() {
companion object{
    const val TAG="HwHomeFragment"
    const val NODE_MESSAGE_LIST="node_message_list"
}
    // 三个标签页
    private var tvOne: AppCompatTextView? = null
    private var tvTwo: AppCompatTextView? = null
    private var tvThree: AppCompatTextView? = null
    private var ivOne: AppCompatImageView? = null


    private var tvNote: AppCompatTextView? = null

    /**
     * The three tab panels; after any tab click exactly one of them is VISIBLE and the other two
     * are GONE.
     */
    private var llDw: LinearLayout?=null
    private var llYy: LinearLayout?=null
    private var llSc: LinearLayout?=null

    /**
     * The five entries of the first panel, which open the same route with positions 0 to 4.
     */
    private var llDwOne: LinearLayout?=null
    private var llDwTwo: LinearLayout?=null
    private var llDwThree: LinearLayout?=null
    private var llDwFour: LinearLayout?=null
    private var llDwFive: LinearLayout?=null

    /**
     * The eight images of the second panel continue that numbering with positions 5 to 12 on the
     * same route.
     */
    private var ivYyOne: AppCompatImageView?=null
    private var ivYyTwo: AppCompatImageView?=null
    private var ivYyThree: AppCompatImageView?=null
    private var ivYyFour: AppCompatImageView?=null
    private var ivYyFive: AppCompatImageView?=null
    private var ivYySix: AppCompatImageView?=null
    private var ivYySeven: AppCompatImageView?=null
    private var ivYyEight: AppCompatImageView?=null
    //语音播放
    private var ivVoiceStart: AppCompatImageView?=null
    private var ivVoicePause: AppCompatImageView?=null
    private var rlVoice:RelativeLayout?=null
    /**
     * Each child of this grid opens the wz route with its own child index as the position.
     */
    private var gvContent: GridLayout?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is looked up by name at runtime through ResUtils, and attachToRoot is false
        // because the fragment's container adds the returned view itself.
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "fragment_hw_home"),
            container,
            false
        )
    }


    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // All lookups go through view?, so if the view is null every field stays null and no
        // handler below gets set.
        tvOne=view?.findViewById(R.id.tv_one)
        tvTwo=view?.findViewById(R.id.tv_two)
        tvThree=view?.findViewById(R.id.tv_three)
        ivOne=view?.findViewById(R.id.iv_one)

        llDw=view?.findViewById(R.id.ll_dw)
        llYy=view?.findViewById(R.id.ll_yy)
        llSc=view?.findViewById(R.id.ll_sc)

        llDwOne=view?.findViewById(R.id.ll_dw_one)
        llDwTwo=view?.findViewById(R.id.ll_dw_two)
        llDwThree=view?.findViewById(R.id.ll_dw_three)
        llDwFour=view?.findViewById(R.id.ll_dw_four)
        llDwFive=view?.findViewById(R.id.ll_dw_five)

        ivYyOne=view?.findViewById(R.id.iv_yy_one)
        ivYyTwo=view?.findViewById(R.id.iv_yy_two)
        ivYyThree=view?.findViewById(R.id.iv_yy_three)
        ivYyFour=view?.findViewById(R.id.iv_yy_four)
        ivYyFive=view?.findViewById(R.id.iv_yy_five)
        ivYySix=view?.findViewById(R.id.iv_yy_six)
        ivYySeven=view?.findViewById(R.id.iv_yy_seven)
        ivYyEight=view?.findViewById(R.id.iv_yy_eight)

        gvContent=view?.findViewById(R.id.gv_content)
        tvNote=view?.findViewById(R.id.tv_note)

        rlVoice=view?.findViewById(R.id.rl_voice)
        ivVoiceStart=view?.findViewById(R.id.iv_voice_start)
        ivVoicePause=view?.findViewById(R.id.iv_voice_pause)

        // The tapped tab gets the white rounded shape and the other two get the stroked shape, and
        // the matching panel is shown; the other two handlers mirror this for their own tab.
        tvOne?.setOnClickListener {
            tvOne?.setBackgroundResource(R.drawable.shape_white_top_6_radios)
            tvTwo?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            tvThree?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            llDw?.visibility=View.VISIBLE
            llYy?.visibility=View.GONE
            llSc?.visibility=View.GONE
        }

        tvTwo?.setOnClickListener {
            tvOne?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            tvTwo?.setBackgroundResource(R.drawable.shape_white_top_6_radios)
            tvThree?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            llDw?.visibility=View.GONE
            llYy?.visibility=View.VISIBLE
            llSc?.visibility=View.GONE
        }

        tvThree?.setOnClickListener {
            tvOne?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            tvTwo?.setBackgroundResource(R.drawable.shape_e6e6e6_top_6_stroke)
            tvThree?.setBackgroundResource(R.drawable.shape_white_top_6_radios)
            llDw?.visibility=View.GONE
            llYy?.visibility=View.GONE
            llSc?.visibility=View.VISIBLE
        }

        // If the start icon shows, the icons flip to pause and playback begins; otherwise playback
        // stops first and the icons flip back, so a second tap always undoes the first.
        rlVoice?.setOnClickListener{
            if(ivVoiceStart?.visibility==View.VISIBLE){
                ivVoiceStart?.visibility=View.GONE
                ivVoicePause?.visibility=View.VISIBLE
                playVoice()
            }else{
                stopVoice()
                ivVoicePause?.visibility=View.GONE
                ivVoiceStart?.visibility=View.VISIBLE
            }
        }

        ivOne?.setOnClickListener {
            navigator().navigate(  "/module_flavor/joke")
        }

        // For example, tapping the third entry of this panel sends position 2, and the first image
        // of the second panel sends position 5.
        llDwOne?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 0)
                )
            )
        }

        llDwTwo?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 1)
                )
            )
        }

        llDwThree?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 2)
                )
            )
        }

        llDwFour?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 3)
                )
            )
        }

        llDwFive?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position",4)
                )
            )
        }

        ivYyOne?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 5)
                )
            )
        }

        ivYyTwo?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 6)
                )
            )
        }

        ivYyThree?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 7)
                )
            )
        }

        ivYyFour?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 8)
                )
            )
        }

        ivYyFive?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 9)
                )
            )
        }

        ivYySix?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 10)
                )
            )
        }

        ivYySeven?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 11)
                )
            )
        }

        ivYyEight?.setOnClickListener {
            navigator().navigate( "/module_flavor/dw" ,
                mapOf(
                    Pair("position", 12)
                )
            )
        }

        tvNote?.setOnClickListener {
            navigator().navigate( "/module_flavor/note")
        }
        // Listeners are set only on the children present at this moment; each lambda captures its
        // own index, so tapping child 3 sends position 3.
        gvContent?.apply {
            for(index in 0 until childCount){
                getChildAt(index)?.setOnClickListener {
                    navigator().navigate( "/module_flavor/wz" ,
                        mapOf(
                            Pair("position", index)
                        )
                    )
                }
            }
        }
    }

    /**
     * The player currently in use, or null when nothing is playing; stopVoice sets it back to null
     * after releasing it.
     */
    var mediaPlayer: MediaPlayer?=null

    /**
     * Builds a fresh player for the bundled voice1.mp3 asset and starts it synchronously on the
     * calling thread.
     */
    fun playVoice() {
        // Releases any earlier player first, so at most one player exists and repeated calls don't
        // overlap audio.
        stopVoice()
        Log.e("-------------->","------------>voiceIndex=")
        val player = MediaPlayer()
        val file: AssetFileDescriptor = BaseApplication.app().assets.openFd("voice1.mp3")
        Log.e("-------------->","------------>file=${file.length}")
        // openFd gives a descriptor into the packaged file together with an offset and a length,
        // so all three must be passed to address just this asset.
        player.setDataSource(file.fileDescriptor,file.startOffset,file.length)
        file.close()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Looping is off, so the clip plays through a single time.
        player.setLooping(false)
        mediaPlayer = player
        // prepare blocks until the source is ready, and start is only valid after it; the error
        // listener is attached before both so failures during them are reported.
        mediaPlayer?.run {
            setOnErrorListener(MediaErrorListener)
            prepare()
            start()
        }
    }

    /**
     * Logs the error codes and returns true, which tells MediaPlayer the error was handled, so it
     * does not go on to call a completion listener.
     */
    object MediaErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            AdLog.tag("MediaError").d("what = $what mp = $mp extra = $extra")
            return true
        }
    }

    /**
     * Runs stop, reset and release on the current player and then clears the field, so later calls
     * do nothing; any Throwable raised along the way is swallowed.
     */
    fun stopVoice(){
        try {
            mediaPlayer?.run {
                stop()
                reset()
                release()
                mediaPlayer = null
            }
        }catch (e: Throwable){
        }

    }

    /**
     * Stopping before super ends and releases playback while the fragment's views are being torn
     * down, so no player is left running without them.
     */
    override fun onDestroyView() {
        stopVoice()
        super.onDestroyView()
    }

}
