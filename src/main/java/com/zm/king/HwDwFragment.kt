/*
 * Shows one of thirteen fixed Chinese texts, picked by the injected position, and lets the reader
 * save a note about it as a JSON entry in shared preferences before moving to the note screen.
 * onCreateView inflates the layout by name. onFragmentFirstVisible then binds the views, sets the
 * section label and fills in the texts. Tapping the note view opens HwTipsDialogFragment, whose
 * confirm callback hands the typed text to saveNodeMessage. That method stamps the entry with a
 * weekday from getWeekday and a formatted time, and stores it with the title field. Only the
 * position switch sets that field, so a note saved for an unmatched position carries an empty
 * title.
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
import java.util.Calendar
import java.util.Date
import kit.android.app.utils.LogUtil
import kit.android.app.utils.StringUtils
import org.json.JSONArray
import org.json.JSONObject
import utils.ResUtils

@Route(path = "/module_flavor/dw")
class HwDwFragment : BaseFragment() {
    /**
     * Bound in onFragmentFirstVisible and null until then; every use goes through a safe call, so
     * a view missing from the layout is skipped rather than causing a crash.
     */
    private var backLayout: LinearLayout? = null
    private var titleView: AppCompatTextView? = null
    private var descView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var wzTitleView: AppCompatTextView? = null
    private var noteView: AppCompatTextView? = null

    @JvmField
    @Autowired
    var position = 0

    /**
     * Written by the position switch and read by saveNodeMessage, which stores it in each entry it
     * writes; for fables it is saved even though the title view is hidden.
     */
    private var title = ""

    /**
     * 获取指定日期的星期几名称
     *
     * @param date 指定日期
     * @return 中文星期名称（如"星期一"）
     */
    private fun getWeekday(date: Date): String {
        val weekDays = arrayOf(
            "星期日", "星期一", "星期二",
            "星期三", "星期四", "星期五", "星期六"
        )

        // Calendar.getInstance uses the device's default time zone and locale, so the weekday
        // follows local time.
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Calendar.DAY_OF_WEEK 的返回值范围是[1-7]（1=星期日）
        // 而数组索引是[0-6]，所以需要减1
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        // Example: a Wednesday gives DAY_OF_WEEK 4, index 3, "星期三"; a Saturday gives 7, index 6,
        // "星期六".
        return weekDays[if (dayOfWeek < 0) 0 else dayOfWeek]
    }

    /**
     * Either updates the stored entry whose nodeId equals relNodeId or appends a new entry, then
     * rewrites the whole list under "node_message_list" and navigates to the note screen. The only
     * call passes no id, so relNodeId is -1. The ids this method assigns start at 0 and only grow,
     * so such a call never matches one of them and appends instead.
     */
    private fun saveNodeMessage(content: String, relNodeId: Int = -1) {
        val json: JSONObject
        val sharedPreferences = getSharedPrefs(Kue.getContext())
        // A missing key yields "", which sends control to the else branch. A stored value that is
        // not a JSON array makes the JSONArray constructor throw JSONException, and an entry
        // without an int nodeId makes getInt throw; neither is caught here.
        val localNodeListJson = sharedPreferences.getString("node_message_list", "")
        LogUtil.log("HwHomeFragment", "本地数据==$localNodeListJson==$content")
        // Weekday name, a space, then the date and minute-precision time in the pattern given,
        // with the Chinese year, month and day characters between the numbers.
        val time = getWeekday(Date(System.currentTimeMillis())) + " " +
                TimeFormatUtil.currentTime("yyyy年MM月dd日 HH:mm")
        if (!StringUtils.isEmpty(localNodeListJson)) {
            val localNodeList = JSONArray(localNodeListJson)
            var hasLocal = false
            var i = 0
            // Read once before the loop; the loop only reads or mutates entries and breaks before
            // any append, so the count stays valid.
            val n: Int = localNodeList.length()
            while (i < n) {
                val local = localNodeList.getJSONObject(i)
                // The increment must come before continue, otherwise the loop would re-read the
                // same entry forever.
                if (relNodeId != local.getInt("nodeId")) {
                    i++
                    continue
                }
                LogUtil.log("HwHomeFragment", "有本地数据")
                // getJSONObject returns the object held inside the array, so these puts change
                // localNodeList itself and are written out below; nodeId is set to the value it
                // already had.
                local.put("nodeId", relNodeId)
                local.put("time", time)
                local.put("title", title)
                local.put("content", content)
                hasLocal = true
                // Stops at the first match, so if ids repeat only the earliest such entry is
                // updated.
                break
            }
            if (!hasLocal) {
                LogUtil.log("HwHomeFragment", "无本地数据")
                json = JSONObject()
                // The new id is the list length before the append. With three stored entries it
                // gets 3, and the list then holds four.
                json.put("nodeId", localNodeList.length())
                json.put("time", time)
                json.put("title", title)
                json.put("content", content)
                localNodeList.put(json)
            }
            // The whole array is serialized and replaces the previous string; core-ktx edit
            // applies by default, so the write finishes asynchronously.
            getSharedPrefs(Kue.getContext()).edit {
                putString("node_message_list", localNodeList.toString())
            }
        } else {
            // First note: a fresh array whose single entry gets nodeId 0, the same shape as the
            // appended entries above.
            val list = JSONArray()
            json = JSONObject()
            json.put("nodeId", list.length())
            json.put("time", time)
            json.put("title", title)
            json.put("content", content)
            list.put(json)

            getSharedPrefs(Kue.getContext()).edit {
                putString("node_message_list", list.toString())
            }
        }
        // Runs after either branch, so the note screen opens only once the new list has been
        // handed to the preferences editor.
        navigator().navigate("/module_flavor/note")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is looked up by name through ResUtils instead of an R constant; no view is
        // touched here, since binding waits for onFragmentFirstVisible.
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_hw_dw"), container, false)
    }

    /**
     * All binding and text filling happen here, so the views stay null and title stays empty until
     * the fragment is first shown.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        backLayout = view?.findViewById(R.id.ll_back)
        // tv_title and tv_content come from selviria.ad.R, unlike the other ids, so the layout must
        // define views with those ids.
        titleView = view?.findViewById(selviria.ad.R.id.tv_title)
        descView = view?.findViewById(R.id.tv_desc)
        contentView = view?.findViewById(selviria.ad.R.id.tv_content)
        wzTitleView = view?.findViewById(R.id.tv_wz_title)
        noteView = view?.findViewById(R.id.tv_note)
        backLayout?.setOnClickListener {
            navigator().back()
        }
        // Positions above 4, the fable cases 5 to 12, get the fable label; 0 to 4 and any negative
        // value get the short-essay label.
        if (position > 4) {
            wzTitleView?.setText("寓言故事")
        } else {
            wzTitleView?.setText("短文")
        }
        // The dialog is shown on childFragmentManager under a fixed tag. Its confirm callback
        // gives the entered text to saveNodeMessage, which reads title at the moment of
        // confirming, as set by the switch below.
        noteView?.setOnClickListener {
            val dialog = HwTipsDialogFragment()
            dialog.setOnConfirmListener {
                saveNodeMessage(it)
            }
            dialog.show(childFragmentManager, "hwTipsDialogFragment")
        }
        // Essay cases 0 to 4 show the title and description views and fill all three. Fable cases
        // 5 to 12 hide both and fill only the content, but still set title so saved notes keep the
        // story name. The empty else branch leaves the views as inflated and keeps title empty.
        when (position) {
            0 -> {
                titleView?.visibility = View.VISIBLE
                descView?.visibility = View.VISIBLE
                title = "拥有淡泊的心胸"
                titleView?.setText(title)
                descView?.text = "选择淡泊，然后准备走一段山路。"
                // Paragraphs here are separated only by two leading spaces inside one string, with
                // a single newline at the very end, so the essay shows as running text.
                contentView?.setText(("这世间，完美的东西实在数可是来了，我们总是期望得到的太多，让尽可能多的东西为自我所拥有。" +
                        "人生如白驹过隙一样短暂，生命在拥有和失去之间，不经意地流干了。如果你失去了太阳，你还有星光的照耀，" +
                        "失去了金钱，还会得到友情，当生命也离开你的时候，你却拥有了大地的亲吻。" +
                        "  拥有时，倍加珍惜；失去了，就权当是理解生命真知的考验，权当是坎坷人生奋斗诺言的承付。" +
                        "  拥有诚实，就舍弃了虚伪；拥有充实，就舍弃了无聊；拥有踏实，就舍弃了浮躁。不论是有意的丢弃，还是意外的失去，只要以往真实的拥有，在一些时候，大度的舍弃不也是一种境界吗？" +
                        "  在不经意所失去的，你还能够重新去争取。丢掉了爱心，你能够在春天里寻觅，丢掉了意志，你要在冬天重新磨砺。可是丢掉了懒惰，你却不能把它拾起。" +
                        "  欲望太多，反成了累赘，还有什么比拥有淡泊的心胸，更能让自我充实、满足呢？\n"))
            }

            // Same pattern as case 0: title is assigned first so that both the title view and any
            // later saved note use the same string.
            1 -> {
                title = "抉择"
                titleView?.visibility = View.VISIBLE
                descView?.visibility = View.VISIBLE
                titleView?.setText(title)
                descView?.setText("一个人抉择力的有无，能够显示其人格成熟与否。")

                contentView?.setText("人的一生常处于抉择之中，如：念哪一间大学？选哪一种职业？" +
                        "娶哪一种女子？……等等伤脑筋的事情。一个人抉择力的有无，能够显示其人格成熟与否。" +
                        "倒是哪些胸无主见的人，不受抉择之苦。因为逢到需要决定的时候，他总是求询别人说：" +
                        "\"嘿，你看怎样做？\"" +
                        "  大凡能够成大功业的人，都是抉择力甚强的人。他明白事之成败，全在乎已没有人能够代劳，更没有人能代你决定。" +
                        "  在抉择的哪一刻，成败实已露出端倪。")
            }

            2 -> {
                title = "乐于安享的花花世界"
                titleView?.visibility = View.VISIBLE
                descView?.visibility = View.VISIBLE
                titleView?.setText(title)
                descView?.setText("一个人的处境是苦是乐常是主观的。")
                contentView?.setText("有人安于某种生活，有人不能。所以能安于自已目前处境的不妨就如此生活下去，不能的只好努力另找出路。你无法断言哪里才是成功的，也无法肯定当自已到达了某一点之后，会不会欢乐。有些人永远不会感到满足，他的欢乐只建立在不断地追求与争取的过程之中，所以，他的目标不断地向远处推移。这种人的欢乐可能少，但成就可能大。" +
                        "  苦乐全凭自已确定，这和客观环境并不必须有直接关系，正如一个不爱珠宝的女人，即使置身在极其重视虚荣的环境，也无伤她的自尊。" +
                        "  拥有万卷书的穷书生，并不想去和百万富翁交换钻石或股票。满足于田园生活的人也并不艳羡任何学者的荣誉头衔，或高官厚禄。" +
                        "  你的爱好就是你的方向，你的兴趣就是你的资本，你的性情就是你的命运。各人有各人梦想的乐园，有自已所乐于安享的花花世界。")
            }

            3 -> {
                title = "冬日寒风，春日暖阳"
                titleView?.visibility = View.VISIBLE
                descView?.visibility = View.VISIBLE
                titleView?.setText(title)
                descView?.setText("人生的大起大落衬托出一种美丽与背景。")
                contentView?.setText(("冬天的寒潮到来的时候，南方雾状的天空上变得寒冷而明丽。看上去，蓝得不认识。" +
                        "阳光像锐利的箭一样，冰凉地射过来，在路上走一圈，觉得前额已经被冻得昏起来了。这才是真正的冬天。" +
                        "  我想，我喜欢四季鲜明，热就是热，冷就是冷。有一年冬天在广州，看着那里的树千辛万苦地支撑着绿，所有的叶子却绿得又旧又累，心里真正是惊异与遗憾，为它们觉得累，四季如春。我想，春天是必须太黑太乏味。所以，天虽然冷下来，大家走在路上虽然缩手缩脚，但还是能够感觉到季节的生动。" +
                        "  随之而来的春天，才会被人在这寒风中千百次地被人幻想。人生也是这样，有大起大落，才衬托出一种美丽与背景。"))
            }

            4 -> {
                title = "宽容的态度"
                titleView?.visibility = View.VISIBLE
                descView?.visibility = View.VISIBLE
                titleView?.setText(title)
                descView?.setText("不要期望人们一点也不虚伪。")
                contentView?.setText("不要期望人类是完美无缺的，不要期望每一个人都像圣人一样是完全舍已为人的，不要这样期望！我认为，我们这样承认，并没有什么不好。并且惟有这样承认了之后，我们才能够对人间多存几分原谅，少受一点失望的打击。假如你为人间冷酷而难过，那么你唯一能做的事就是由你自我发出光和热，使人间减少一分冷酷，增加一分温暖。假如人人都停止抱怨别人，而由自我本身去发光生热，这人间就温暖得多了！不要期望人们一点也不虚伪。你只能期望人们在虚伪之中仍不忘善意，并且期望人们能在该诚恳的时候诚恳，这就够了。不要对人类失望！我们生就是这个样貌的。有好处，也有缺点；有可爱的地方，也有令人失望的地方。能承认这些，我们才能够用宽容的态度来对待人生。")
            }

            // From this case on, the title and description views are set to GONE, so only the
            // content is visible; title is assigned for saveNodeMessage alone.
            5 -> {
                title = "曹操称象"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                // Fable texts use "\n" between paragraphs, some followed by full-width spaces for
                // indentation, unlike the essay cases.
                contentView?.setText("曹冲的父亲曹操是个大官，有人送给他一只大象，他想知道大象有多重，就叫他手下的官员想办法把大象称一称。官员们都围着大象发愁，谁也想不出秤象的办法。\n" +
                        "　　这时候曹冲说：“我有办法！”官员们嘴里不说，心里在想：哼！大人都想不出办法来，一个五、岁的小孩子，会有什么办法!\n" +
                        "　　曹冲说：“把大象放到大船上，在齐水面的地方做上记号，再让船装上石头，等到这些石头把船压到露出水面的位置跟刚刚大象在船上做记号的位置一样时，再把这些石头搬下船，一点一点称一下，加起来的重量就是大象的重量啦。”\n" +
                        "　　大家都说，这办法看起来简单，可是要不是曹冲做给大家看，大人还真想不出来呢。曹冲真聪明！\n\t" +
                        "这个故事告诉我们，小孩子的智慧也是无穷的，只要我们肯动脑筋，总能想到奇妙的办法。也告诉大人们，不要小看小孩子的聪明才智。")

            }

            6 -> {
                title = "铁杵磨成针"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText("唐代大诗人李白，小的时候很贪玩，不爱学习。他的父亲为了让他成材，就把他送到学堂去读书，可是，那些经史、诸子百家的书很不好学，李白学起来很困难，就更加不愿意学了，有的时候还偷偷跑出学堂去玩。\n" +
                        "有一天，李白没有上学，跑到一条小河边去玩。忽然他看见一位白发苍苍的老婆婆蹲在小河边的一块磨石旁，一下一下地磨着一根铁棍。\n" +
                        "李白好奇地来到老婆婆身边，问道：“老婆婆，您在干什么?”“我在磨针。”老婆婆没有抬头，她一边磨一边回答。\n" +
                        "“磨针!用这么粗的铁棍磨成细细的绣花针。这什么时候能磨成啊!”李白脱口而出。而老婆婆这时抬起头，停下手，亲切地对李白说：“孩子，铁棒虽粗，可挡不住我天天磨，滴水能穿石，难道铁棒就不能磨成针吗?”\n" +
                        "李白听了老婆婆的话，很受感动。心想：“是呀，做事只要有恒心，不怕困难，天天坚持做，什么事都能做好。读书不也是一样吗?”李白转身跑回学堂。\n" +
                        "从此以后，他刻苦读书，历代诗词歌赋，诸子百家，他见到就读，终于成为一名著名的诗人。\n" +
                        "这句成语比喻只要长期努力不懈，再难的事也能成功。")

            }

            7 -> {
                title = "滥竽充数"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText(("古时候，齐国的国君齐宣王爱好音乐，尤其喜欢听吹竽，手下有300个善于吹竽的乐师。\n" +
                        "南郭先生听说了齐宣王的这个癖好，觉得有机可乘，就跑到齐宣王那里去，吹嘘自己说：“大王啊，我是个有名的乐师，听过我吹竽的人没有不被感动的，就是鸟兽听了也会翩翩起舞，我愿把我的绝技献给大王。”齐宣王不加考察，就收下了他。\n" +
                        "其实南郭先生压根儿不会吹竽。演奏的时候，他就捧着竽混在队伍中，人家摇晃身体他也摇晃身体，脸上装出一副动情忘我的样子，看上去和别人一样吹奏得投入。南郭先生就这样靠着蒙骗混过了一天又一天，不劳而获地白拿薪水。\n" +
                        "过了几年，齐宣王死了，他的儿子继承了王位。也爱听吹竽，可是他和齐宣王不一样，他喜欢听独奏。于是他让它300人一个个地吹竽给他听。南郭先生急得像热锅上的蚂蚁。他想来想去，觉得这次再也混不过去了，只好连夜收拾行李逃走了。\n" +
                        "像南郭先生这样靠蒙骗混饭吃的人，骗得了一时，骗不了一世。假的就是假的，最终逃不过实践的检验。想要成功，唯一的办法就是勤奋学习，只有练就一身过硬的真本领，才能经受得住一切考验。"))

            }

            8 -> {
                title = "狐假虎威"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText("在茂密的森林里，老虎是最凶猛的野兽，号称森林之王。它每天都要捕吃其它动物。\n" +
                        "一天，它碰到了一只狐狸，狐狸刚要溜走，已被它一把捉住。狡猾的狐狸看见自己无法逃脱，就耍了一个花招。它一本正经地斥责老虎说：“你怎么敢吃我？我是天帝任命来管理所有的野兽的，你要吃了我，就是违抗天帝的命。”老虎一听愣住了。狐狸马上接着说：“你要是不信，就跟在我后面走一趟，看看是不是所有的野兽见了我都赶快逃命。”老虎听狐狸说话的口气很大，态度也很强硬，有几分相信了，决定跟着狐狸去看看。\n" +
                        "森林里大大小小的野兽们，看见狐狸大摇大摆，耀武扬威地走过来，后面跟着一只张牙舞爪的大老虎，都吓得要命，四处奔逃。老虎看着，不知道野兽们怕得是自己，以为真是被狐狸的威风吓跑的，彻底相信了狐狸的话。它怕狐狸怪罪自己，做出什么对自己不利的举动，于是也慌忙逃走了。\n" +
                        "\u201c狐假虎威\u201d就是由这个故事而来，现在，人们用它来比喻倚仗别人的势力欺压人。")
            }

            9 -> {
                title = "画蛇添足"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText("有个楚国贵族，把一壶祭酒赏给门客们喝。这么多人到底给谁好呢？于是，门客们商量了一个好主意，就是每个人各自在地上画一条蛇，谁先画好了这壶酒就归谁喝。\n" +
                        "　　于是大家都开始在地上画蛇。有一个人画得很快，不一会儿，他就把蛇画好了，于是他把酒壶拿了过来。正待他要喝酒时，他看见其他人还没画完，便十分得意地又拿起小棍，说：“看我再来给蛇添上几只脚，他们也未必画完。”边说边给画好的蛇画脚。\n" +
                        "　　不料，这个人给蛇画脚还没完，手上的酒壶便被旁边一个人一把抢了过去，原来，那个人的蛇画完了。他不服气道：“我最先画完蛇，酒应归我喝！”那人笑着说：“你到现在还在画，而我已完工，酒当然是我的！”他争辩说：“我早就画完了，不过是给蛇添几只脚而已。”那人说：“蛇本来就没有脚，你要给它添几只脚那你就添吧，酒反正你是喝不成了！”\n" +
                        "　　那个给蛇画脚的人只能眼巴巴看着本属自己而现在已被别人拿走的酒，后悔不已。\n" +
                        "　　有些人自以为是，喜欢卖弄自己，结果往往弄巧成拙，不正像这个画蛇添足的人吗？")

            }

            10 -> {
                title = "邯郸学步"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText(("战国时期，燕国寿陵有个少年，听说赵国都城邯郸的人走路姿势非常优美，就决定前去学习。他风尘仆仆地来到邯郸，果然见到大街上的人走路姿势十分优雅，走起路来仪态万千，举手投足间都流露出翩翩风度。少年赶紧跟着路上的行人模仿起来，人家迈左脚，他跟着迈左脚；人家迈右脚，他也跟着迈右脚。可是学了几天，他却怎么也学不会，而且越走越别扭，姿势比以前更难看了。\n" +
                        "少年心想：肯定是我之前的走路方式太有问题了，我一定要把它彻底抛弃，才能学会新姿势。于是他开始从头学走路，每迈出一步都要仔细推敲下一步的动作。就这样废寝忘食地学习了三个月，他每天刻苦练习，却始终没有学会邯郸人的走路姿势，反而把自己原来的走路方式也忘得精光。最后，少年彻底不知道该怎么走路了，只好爬着回到了燕国。\n" +
                        "燕国人努力向别人学习，应该肯定，但是他依样画葫芦的生搬硬套并不可取，不但没学到别人的精髓，反而连自己原有的也丢了。"))

            }

            11 -> {
                title = "守株待兔"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText("宋国有个农夫种着几亩地，他的地头上有一棵大树。一天，他在地里干活，忽然看见一只兔子箭一般地飞奔过来，猛的撞在那棵大树上，一下子把脖子折断了，蹬蹬腿就死了。这个农夫飞快的跑过去，把兔子捡起来，高兴地说：“这真是一点劲没费，白捡了个大便宜，回去可以美美地吃上一顿了。”他拎着兔子一边往家走，一边得意地想：“我的运气真好，没准明天还会有兔子跑来，我可不能放过这样的便宜。”\n" +
                        "  第二天，他到地里，也不干活，只守着那棵大树，等着兔子撞过来。结果，等了一天什么也没等到。他却不甘心，从此，天天坐在那棵大树下等着兔子来撞死。他等呀等呀，直等到地里的野草长得比庄稼都高了，连个兔子影也没有再见到。\n" +
                        "  “守株待兔”的成语就是从这个故事来的。人们用它来比喻不想努力，而希望获得成功的侥幸心理。")

            }

            12 -> {
                title = "拔苗助长"
                titleView?.visibility = View.GONE
                descView?.visibility = View.GONE
                contentView?.setText("有一天，齐王上朝的时候，郑重其事地对大臣们说：“我国地处几个强国之间，军务防备的问题，年年都要搞。这次我想来个大的行动，彻底解决问题。”\n" +
                        " 谋臣艾子上前问道：“不知大王有何打算?”\n" +
                        " 齐王说：“我要抽调大批壮丁，沿国境线修起一道长长的城墙。这道城墙东起大海，西经太行，连起轘辕山，接上武关，绵延4000里，同各个强国隔绝开来。从此，秦国无法窥伺我西部，楚国难以威胁我南边，韩国、魏国不敢牵制我左右。你们说，这不是一件很伟大、很有价值的事吗?”\n" +
                        " 艾子说：“大王，这样大的工程，百姓们能承受得了吗?”\n" +
                        " 齐王说：“是的，百姓筑城的确要吃很多苦头，但这样做能从此减少战争带来的灾难，这一劳永逸的事，谁会不拥护呢?”\n" +
                        " 艾子沉吟片刻，认真而恳切地对齐王说：“昨天一大早，天下起了大雪，我在赶赴早朝的途中，看见道旁躺着一个人，他光着身子，都快要冻僵了，却仰望着老天唱赞歌。我十分奇怪，便问他为什么这样做，他回答说：‘老天爷这场雪下得真好啊，可以料到明年麦子大丰收，人们可以吃到廉价的麦子了。可是，明年却离我太遥远，眼下我就要被冻死了!’大王，臣以为，这件事正像您今天说的筑城墙，老百姓眼下正生活得朝不保夕，哪能奢望将来有什么大福呢?他们还不知道能不能等到修好城墙的那一天，享受永逸的将会是什么人呢!”\n" +
                        " 齐王无言以对。\n" +
                        " 所以我们在想问题、做计划时，一定要从实际出发，既要考虑将来，也要顾及当前，统筹兼顾，切实可行。否则，再美好的打算也只能流于幻想。\n")
            }

            else -> {

            }
        }
    }


    /**
     * Only calls the base implementation; the bound view fields are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
