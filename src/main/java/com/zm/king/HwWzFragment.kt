/*
 * Shows one of ten classical ci poems, chosen by the routed `position` argument, by filling the
 * title, tune description, poem title, author and text views the first time the fragment becomes
 * visible. Tapping the note view opens HwTipsDialogFragment. Its confirm callback passes the
 * entered text to saveNodeMessage, which stores it in a JSON array in shared preferences and then
 * opens the note route. The `title` field links the two paths: the position switch sets it and the
 * save reads it, so saving depends on onFragmentFirstVisible having run first.
 */
package com.zm.king

import helper.TimeFormatUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.peaswalk.R
import com.zm.base.BaseFragment
import com.zm.base.Kue
import configs.getSharedPrefs
import kit.android.app.utils.LogUtil
import kit.android.app.utils.StringUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import utils.ResUtils

@Route(path = "/module_flavor/wz")
class HwWzFragment : BaseFragment() {

    /**
     * View references stay null until onFragmentFirstVisible looks them up; every later use goes
     * through `?.`, so a missing id leaves that view untouched instead of throwing.
     */
    private var backLayout: LinearLayout? = null
    private var topTitle: AppCompatTextView? = null
    private var titleContent: AppCompatTextView? = null
    private var wzTitle: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var authView: AppCompatTextView? = null
    private var noteView: AppCompatTextView? = null

    /**
     * Stays empty unless `position` matches one of the cases 0 to 9, and saved entries copy
     * whatever it holds at confirm time.
     */
    private var title: String = ""

    //获取星期名称
    private fun getWeekdayName(date: Date): String {
        val weekdays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array directly; for example Wednesday is 4, giving index 3 and 星期三.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 // 调整为从星期日开始计数
        // Any negative index is clamped to 0 (Sunday) before the array is read.
        return weekdays[if (dayOfWeek < 0) 0 else dayOfWeek]
    }

    /**
     * 存储信息
     * nodeId 本地暂用-1表示
     */
    private fun saveNodeMessage(content: String, nodeId: Int = -1) {
        // An absent key yields the empty default, which routes to the else branch that starts a
        // fresh array.
        val messageData = getSharedPrefs(Kue.getContext()).getString("node_message_list", "")
        LogUtil.log("HwHomeFragment", "本地数据==$messageData==$content")
        //当前日期
        val date = Date(System.currentTimeMillis())
        val format = TimeFormatUtil.currentTime("yyyy年MM月dd日 HH:mm")
        // The stored time is the weekday name, a space, then TimeFormatUtil's year-month-day
        // hour:minute text; both use the current moment.
        val time = "${getWeekdayName(date)} $format"
        var existFlag = false
        if (!StringUtils.isEmpty(messageData)) {
            // The stored string is parsed as-is; a value that is not a JSON array makes this
            // constructor throw, and nothing in this method catches it.
            val jsonArray = JSONArray(messageData)
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                // getInt throws if an entry has no "nodeId". New entries get ids 0, 1, 2…, so with
                // the default -1 a match happens only if some stored entry already holds -1;
                // otherwise every call appends.
                if (nodeId == obj.getInt("nodeId")) {
                    LogUtil.log("HwHomeFragment", "有本地数据")
                    existFlag = true
                    // obj is the element held inside jsonArray, so these puts change the array in
                    // place and show up in its later toString.
                    obj.put("nodeId", nodeId)
                    obj.put("time", time)
                    obj.put("title", title)
                    obj.put("content", content)
                    break
                }
            }
            if (!existFlag) {
                LogUtil.log("HwHomeFragment", "无本地数据")
                val addObj = JSONObject().apply {
                    // The new id is the count before appending; with three stored entries it
                    // becomes 3. It is unique only while ids still equal their indices.
                    put("nodeId", jsonArray.length())
                    put("time", time)
                    put("title", title)
                    put("content", content)
                }
                jsonArray.put(addObj)
            }
            // The core-ktx edit block applies by default, so the write is queued asynchronously
            // before navigation continues.
            getSharedPrefs(Kue.getContext()).edit {
                putString("node_message_list", jsonArray.toString())
            }
        } else {
            val nodeMessageJsonArray = JSONArray()
            val json = JSONObject().apply {
                // The array is empty here, so the first saved entry always gets nodeId 0.
                put("nodeId", nodeMessageJsonArray.length())
                put("time", time)
                put("title", title)
                put("content", content)
            }
            nodeMessageJsonArray.put(json)
            getSharedPrefs(Kue.getContext()).edit {
                putString("node_message_list", nodeMessageJsonArray.toString())
            }
        }
        //跳转到笔记页面
        navigator().navigate("/module_flavor/note")
    }

    @Autowired
    @JvmField
    var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is found by its resource name at runtime through ResUtils instead of through
        // an R constant.
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_hw_wz"), container, false)
    }

    /**
     * All lookups and text setup wait until the fragment is first visible, so `view` is already
     * inflated here.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        backLayout = view?.findViewById(R.id.ll_back)
        topTitle = view?.findViewById(R.id.tv_top_title)
        titleContent = view?.findViewById(R.id.tv_title_content)
        wzTitle = view?.findViewById(R.id.tv_wz_title)
        // This view id comes from the selviria.ad R class, not from the app's own R.
        contentView = view?.findViewById(selviria.ad.R.id.tv_content)
        authView = view?.findViewById(R.id.tv_auth)
        noteView = view?.findViewById(R.id.tv_note)

        backLayout?.setOnClickListener {
            // Back goes through the shared navigator instead of finishing the activity directly.
            navigator().back()
        }
        // There is no else branch: a position outside 0 to 9 leaves the layout's own texts and
        // keeps `title` empty.
        when (position) {
            0 -> {
                topTitle?.text = "如梦令"
                // Each case sets `title` to the same tune name shown in the top bar; this is the
                // value saveNodeMessage records.
                title = "如梦令"
                titleContent?.text = "原名《忆仙姿》，相传后唐庄宗李存勖自制曲，因曲中有“如梦，如梦，残月落花烟重”一句而得名。又名《宴桃园》，《不见》，《如意令》，《无梦令》，《比梅》等，有单双调。单调正体33字，7句5仄韵1叠韵。双调66字，上下片各7句5仄韵1叠韵。"
                wzTitle?.text = "《如梦令 常记溪亭日暮》"
                authView?.text = "李清照"
                contentView?.text = "常记溪亭日暮，\n沉醉不知归路。\n兴尽晚回舟，\n误入藕花深处。\n争渡，争渡，\n惊起一滩鸥鹭。"
            }

            1 -> {
                topTitle?.text = "雨霖铃"
                title = "雨霖铃"
                titleContent?.text =
                    "一作《雨淋铃》，唐教坊曲名。相传唐玄宗因安史之乱逃入蜀地，进斜谷，霖雨连下十数天，在栈道中闻见铃声，思念起杨贵妃，便制曲一阙，名为《雨霖铃》。双调一百零三字，前后阕各五仄韵，本调常用入声韵，且多用拗句。"
                wzTitle?.text = "《雨霖铃 寒蝉凄切》"
                authView?.text = "柳永"
                contentView?.text = "寒蝉凄切，对长亭晚，骤雨初歇。\n都门帐饮无绪，方留恋处，兰舟催发。\n执手相看泪眼，竟无语凝噎。\n念去去、千里烟波，暮霭沉沉楚天阔。\n多情自古伤离别，更那堪、冷落清秋节！\n今宵酒醒何处？杨柳岸，晓风残月。\n此去经年，应是良辰好景虚设。\n便纵有千种风情，更与何人说？"
            }

            2 -> {
                topTitle?.text = "蝶恋花"
                title = "蝶恋花"
                titleContent?.text =
                    "原唐教坊曲名，取自梁简文帝诗句“翻阶峡蝶恋花情”，又名《黄金缕》、《鹊踏枝》、《凤栖梧》、《卷珠帘》、《一箩金》。其词牌始于宋。双片六十字，前后片各四仄韵。"
                wzTitle?.text = "《蝶恋花 伫倚危楼风细细》"
                authView?.text = "柳永"
                contentView?.text = "伫倚危楼风细细，望极春愁，\n黯黯生天际。\n草色烟光残照里，无言谁会凭阑意。\n\n拟把疏狂图一醉，对酒当歌，\n强乐还无味。\n衣带渐宽终不悔，为伊消得人憔悴。"
            }

            3 -> {
                topTitle?.text = "点绛唇"
                title = "点绛唇"
                titleContent?.text =
                    "此调因梁江淹《咏美人春游》诗中有“白雪凝琼貌，明珠点绛唇”句而取名。又有《点樱桃》《十八香》《南浦月》《沙头雨》《寻瑶草》《万年春》异名。四十一字。上阕四句，从第二句起用三仄韵；下阕五句，亦从第二句起用四仄韵。"
                wzTitle?.text = "《点绛唇 蹴罢秋千》"
                authView?.text = "李清照"
                contentView?.text = "蹴罢秋千，起来慵整纤纤手。\n露浓花瘦，薄汗轻衣透。\n\n见有人来，袜刬金钗溜，和羞走。\n倚门回首，却把青梅嗅。"
            }

            4 -> {
                topTitle?.text = "清平乐"
                title = "清平乐"
                titleContent?.text = "原为唐教坊曲名，取用汉乐府“清乐”、“平乐”这两个乐调而命名。又名《清平乐令》、《醉东风》、《忆萝月》。"
                wzTitle?.text = "《清平乐 红笺小字》"
                authView?.text = "晏殊"
                contentView?.text = "红笺小字，说尽平生意。\n鸿雁在云鱼在水，惆怅此情难寄。\n斜阳独倚西楼，遥山恰对帘钩。\n人面不知何处，绿波依旧东流。"
            }

            5 -> {
                topTitle?.text = "虞美人"
                title = "虞美人"
                titleContent?.text =
                    "此调原为唐教坊曲，初咏项羽宠姬虞美人，因以为名。又名《一江春水》、《玉壶水》、《巫山十二峰》等。双调，五十六字，上下片各四句，皆为两仄韵转两平韵。"
                wzTitle?.text = "《虞美人 春花秋月何时了》"
                authView?.text = "李煜"
                contentView?.text =
                    "春花秋月何时了，往事知多少！\n小楼昨夜又东风，故国不堪回首月明中。\n\n雕栏玉砌应犹在，只是朱颜改。\n问君能有几多愁？恰似一江春水向东流。"
            }

            6 -> {
                topTitle?.text = "玉楼春"
                title = "玉楼春"
                titleContent?.text = "取白乐天“玉楼宴罢醉和春”。又作《木兰花》《西湖曲》等。唐和五代词人所填《木兰花》，句式参差不一。宋人定为七言八句。双调五十六字，前后阕格式相同，各三仄韵，一韵到底。"
                wzTitle?.text = "《玉楼春 春景》"
                authView?.text = "宋祁"
                contentView?.text = "东城渐觉风光好，\n縠皱波纹迎客棹。\n绿杨烟外晓寒轻，\n红杏枝头春意闹。"
            }

            7 -> {
                topTitle?.text = "钗头凤"
                title = "钗头凤"
                titleContent?.text =
                    "原名《撷芳词》、《折红英》。相传取自北宋政和间宫苑撷芳园之名。后因陆游有“可怜孤似钗头凤”词句，故名。六十字，上下片各七仄韵，两叠韵，两部递换。声情凄紧，显示一种情急调苦的姿态，是恰宜表达作者当时当地的苦痛心情。"
                wzTitle?.text = "《钗头凤 红酥手》"
                authView?.text = "陆游"
                contentView?.text = "红酥手，黄縢酒。\n满城春色宫墙柳。\n东风恶，欢情薄。\n一怀愁绪，几年离索。\n错、错、错。"
            }

            8 -> {
                topTitle?.text = "青玉案"
                title = "青玉案"
                titleContent?.text =
                    "取于东汉张衡《四愁诗》：“美人赠我锦锈段，何以报青玉案”一诗。“案”的读音，同“碗”。又名《横塘路》、《西湖路》,双调六十七字，前后阕各五仄韵，上去通押。"
                wzTitle?.text = "《青玉案 元夕》"
                authView?.text = "辛弃疾"
                contentView?.text = "东风夜放花千树，\n更吹落，星如雨。\n宝马雕车香满路。\n凤箫声动，玉壶光转，\n一夜鱼龙舞。\n\n蛾儿雪柳黄金缕，\n笑语盈盈暗香去。\n众里寻他千百度，\n蓦然回首，\n那人却在，灯火阑珊处。"
            }

            9 -> {
                topTitle?.text = "浣溪沙"
                title = "浣溪沙"
                titleContent?.text =
                    "唐教坊曲，《金奁集》入“黄钟宫”，《张子野词》入“中吕宫”。四十二字，上片三平韵，下片两平韵，过片二句多用对偶。别有《摊破浣溪沙》，又名《山花子》，上下片各增三字，韵全同。"
                wzTitle?.text = "《浣溪沙 一曲新词酒一杯》"
                authView?.text = "晏殊"
                contentView?.text = "一曲新词酒一杯，\n去年天气旧亭台。\n夕阳西下几时回？\n\n无可奈何花落去，\n似曾相识燕归来。\n小园香径独徘徊。"
            }
        }

        noteView?.setOnClickListener {
            // Each tap builds a new dialog, and the confirm lambda gets the entered text as `it`
            // and saves it as the content.
            val fragment = HwTipsDialogFragment()
            fragment.setOnConfirmListener {
                saveNodeMessage(it)
            }
            // The child fragment manager ties the dialog to this fragment's lifecycle; the string
            // is only the transaction tag.
            fragment.show(childFragmentManager, "hwTipsDialogFragment")
        }
    }

    /**
     * Only delegates to the base class; no view fields are reset here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
