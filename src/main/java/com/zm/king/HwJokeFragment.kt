/*
 * Shows a fixed list of ten jokes in a horizontally scrolling RecyclerView, with a title naming
 * which joke is in view. Views are looked up and filled on the first-visible callback, not in
 * onCreateView, which only inflates the layout. When the scroll state changes, a listener reads
 * the last visible position and looks it up in a ten-entry list of Chinese numerals to build the
 * title text.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.peaswalk.R
import com.zm.base.BaseFragment
import com.zm.king.adapter.JokeAdapter

@Route(path = "/module_flavor/joke")
class HwJokeFragment : BaseFragment() {
    
    private var rvJoke: RecyclerView? = null
    private var titleView: AppCompatTextView? = null
    val adapter = JokeAdapter()
    private var jokes = mutableListOf<String>()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Position i maps to the numeral for i + 1, so position 0 gives "一" and position 9 gives "十".
     * There are only ten entries, one for each joke added below.
     */
    private var chineseNumbers = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    /**
     * The position last written to the title. Starting at -1 means the first valid position seen
     * always updates the title.
     */
    private var lastPosition = -1
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hw_joke, container, false)
    }
    
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The views are set up only when the fragment's view exists at this point.
        view?.let {
            initViews(it)
        }
    }
    
    private fun initViews(view: View) {
        rvJoke = view.findViewById(R.id.rv_joke)
        // The title view comes from the selviria.ad resources, not this module's R.
        titleView = view.findViewById(selviria.ad.R.id.tv_title)
        // The rl_back row shares the single back listener instance.
        view.findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(BackClickListener.instance)
        jokes.add("一天，小王和妻子一起看电视，电视上有一则报道：“据调查，男人中有70%希望有一次婚外恋......小王忙向妻子解释道：“我是另外那30%当中的！话音刚落，电视里继续报道道：“另外的30%希望有多次婚外恋！")
        jokes.add("我没法再忍受了，这屋子怎么老是漏水？”房客对房东说。真有意思，你只付那么一点房租，难道还想漏香槟酒不成。")
        jokes.add("5岁的女儿不明白妈妈的肚皮为什么有一个疤痕，妈妈向女儿解释说：“这是医生割了一刀，把你取出来。女儿想了一会儿，很认真地问妈妈：“那你为什么要吃我”")
        jokes.add("和老爸聊天：“爸，如果你年轻那会儿多吃点苦。可能我就是富二代、官二代了”。老爸：“你现在吃点苦，你儿子就是富二代了、官二代了”。我：“凭什么我吃苦让那小兔崽子享福？”老爸：“我当时就是那么想的........")
        jokes.add("晚上和妈妈逛街，到商厦门口，妈妈对我说：“一会进去你就装傻。我：“为什么？妈妈说：“卖衣服的没准看你可怜，就好讲价。”")
        jokes.add("一同学脑子迷糊。上个月丢了手表，QQ签名改成了：手表找小偷去了;这个月在公交车上丢了手机，QQ签名改成了：手机找手表去了;今天自己上街迷了路，后来QQ签名改成了：我去找手机了……")
        jokes.add("刚上大学那会儿天天旷课，有天突然心血来潮跑去听课，刚好遇到老师点名，全部点完了居然没有我的名字，我气得一拍桌子站起来质问老师：“瞧不起人撒!为什么不点我的名!”同桌见状扯了扯我说：“同学，你可能走错教室了!")
        jokes.add("自打入考场以来，就独得试卷恩宠，我告诉试卷，一定要雨露均沾。可是试卷偏不听呢~就出我不会的~就出我不会的~")
        jokes.add("新来了一个挺漂亮的女同事。一男同事在她面前咳了两声，她温柔地说：“感冒了？”，同事有点兴奋：“嗯，有点！”女同事：“那你离我远点。”")
        jokes.add("一个年轻男子长年在外工作，已经有好几年没和未婚妻见面了，而且近来书信也越来越少。有一天，他突然收到未婚妻发来的一封电报：“无法再等下去了，只好与你父结婚，请原谅，母字。")
        // Assigning the list to the adapter is paired with notifyDataSetChanged below, so the
        // jokes are drawn once the RecyclerView has both an adapter and a layout manager.
        adapter.data = jokes
        rvJoke?.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        // Horizontal orientation lays the jokes out side by side, so swiping moves from one joke
        // to the next.
        layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        rvJoke?.layoutManager = layoutManager
        adapter.notifyDataSetChanged()
        
        rvJoke?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Show the number of the last visible joke in the title
                val findLastVisibleItemPosition =
                    layoutManager?.findLastVisibleItemPosition() ?: -1
                // Skips -1 (no visible item, or a null layout manager) and skips a position
                // already shown, so the title changes only on a real move. For example, settling
                // on the third joke gives position 2, and the title becomes "第三则笑话".
                if (findLastVisibleItemPosition != -1 && lastPosition != findLastVisibleItemPosition) {
                    lastPosition = findLastVisibleItemPosition
                    titleView?.text = "第${chineseNumbers[findLastVisibleItemPosition]}则笑话"
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
}
