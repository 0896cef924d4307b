/*
 * Lists note records stored locally as a JSON array string in the config store, and shows an empty
 * placeholder when there are none. Views are looked up and the list is configured on first
 * visibility. Records are reloaded at that point and again on every resume, so notes saved
 * elsewhere appear when the user returns to this screen.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kit.android.app.utils.LogUtil
import kit.android.app.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.sdk.lib.common.util.ScreenUtils
import com.ys.peaswalk.R
import com.zm.base.BaseFragment
import com.zm.base.Kue
import com.zm.king.adapter.NoteRecordAdapter
import com.zm.king.bean.NoteRecordEntity
import com.zm.king.utils.SpaceItemVerticalDecoration
import configs.configStore
import org.json.JSONArray
import utils.ResUtils

@Route(path = "/module_flavor/note")
class HwNoteFragment : BaseFragment() {

    /**
     * 顶部返回按钮
     */
    private var topBackLayout: LinearLayout? = null

    private var emptyLayout: LinearLayout? = null

    /**
     * 记录列表
     */
    private var noteRecyclerView: RecyclerView? = null

    /**
     * 记录对应的数据Adapter
     */
    val noteAdapter = NoteRecordAdapter()

    /**
     * 记录列表数据源
     */
    private var noteRecords = ArrayList<NoteRecordEntity>()


    @JvmField
    @Autowired
    var position: Int = 0;


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is resolved at runtime from its name through ResUtils, not from a generated
        // R.layout id.
        val view = inflater.inflate(
            ResUtils.getLayoutRes(context, "fragment_hw_note"), container, false
        )
        return view
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The view is nullable here. If it is absent, all three fields stay null and every later
        // use of them is skipped by safe calls.
        topBackLayout = view?.findViewById(R.id.ll_back)
        emptyLayout = view?.findViewById(R.id.ll_no_date)
        noteRecyclerView = view?.findViewById(R.id.rv_note)
        //返回上层
        topBackLayout?.setOnClickListener {
            navigator().back()
        }
        noteRecyclerView?.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Adds 10dp of vertical spacing between items, converted to pixels for the current
            // screen.
            addItemDecoration(
                SpaceItemVerticalDecoration(
                    ScreenUtils.dpToPx(10F).toInt(),
                    true
                )
            )
            adapter = noteAdapter
        }

        loadNoteRecords()

    }

    override fun onResume() {
        super.onResume()
        // If this runs before the views have been found, the null-safe view calls do nothing and
        // only the adapter's data is replaced.
        loadNoteRecords()
    }

    /**
     * 加载本地存储的消息
     */
    private fun loadNoteRecords() {
        // Records are stored under "node_message_list". Each object must have an int nodeId and
        // string title, time and content. A missing key or text that is not an array makes
        // JSONArray or the getters throw JSONException, and this method does not catch it.
        val sp = Kue.holder.get().configStore()
        val recordList = sp.getString("node_message_list", "")
        LogUtil.instance.log("HwHomeFragment", "本地列表数据==$recordList==")
        // The list is cleared before parsing, so loading on every resume never duplicates entries.
        noteRecords.clear()
        if (!StringUtils.isEmpty(recordList)) {
            val recordArray = JSONArray(recordList)
            val recordArraySize = recordArray.length()
            for (i in 0 until recordArraySize) {
                val recordObj = recordArray.getJSONObject(i)
                val nodeId = recordObj.getInt("nodeId")
                val nodeTitle = recordObj.getString("title")
                val noteTime = recordObj.getString("time")
                val content = recordObj.getString("content")
                noteRecords.add(
                    NoteRecordEntity(
                        time = noteTime, title = nodeTitle, content = content, nodeId = nodeId
                    )
                )
            }
        }

        // An empty or absent string leaves the list empty, so the placeholder shows and the list
        // is hidden. Any record reverses this.
        if (noteRecords.size == 0) {
            //无数据时显示无记录布局
            emptyLayout?.visibility = View.VISIBLE
            noteRecyclerView?.visibility = View.GONE
        } else {
            //有数据时显示列表
            emptyLayout?.visibility = View.GONE
            noteRecyclerView?.visibility = View.VISIBLE
        }
        noteAdapter.data = noteRecords
        // The whole list may have changed, so the adapter gets a full refresh rather than
        // item-level updates.
        noteAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
