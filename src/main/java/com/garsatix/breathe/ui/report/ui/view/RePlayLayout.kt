/*
 * Shows a collapsible card listing replayable sound segments from the latest night, either snoring
 * or breath-holding episodes. The init block inflates the card, gives it a rounded background,
 * wires the header click that opens or closes the list and attaches an empty RePlayAdapter.
 * loadData picks segments from UserInfoUtils.lastOneDayInfo and hides the card when none qualify.
 * showList then waits for the resumed lifecycle, looks up the last recording's path, and hands
 * scope, path and rows to the adapter.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.single

class RePlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var adapter: RePlayAdapter
    /**
     * Recording path passed to the adapter; it is empty until showList's coroutine runs, and stays
     * empty when the lookup returns a null record.
     */
    private var path: String

    init {
        inflate(context, R.layout.replay_layout, this)
        ShapeCreator.create()
            .setSolidColor(0xFF181D3A.toInt())
            .setCornerRadius(10f)
            .into(findViewById(R.id.llReplay))
        findViewById<RelativeLayout>(R.id.rlReplay).setOnClickListener {
            // Expanded state is read before toggling: any visibility other than VISIBLE counts as
            // closed, so a click opens the list and turns the arrow to 180 degrees.
            val boolean = findViewById<LinearLayout>(R.id.llReplayContent).visibility == View.VISIBLE
            findViewById<LinearLayout>(R.id.llReplayContent).run {
                visibility = if (boolean) GONE else VISIBLE
            }
            if (boolean) {
                findViewById<ImageView>(R.id.imgJtRight).rotation = 0f
            } else {
                findViewById<ImageView>(R.id.imgJtRight).rotation = 180f
            }
        }
        adapter = RePlayAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        path = ""
    }

    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * Set to 1 or 2 by loadData to match the branch taken; any other type leaves it unchanged.
     */
    private var zhanshitype = 0



    /**
     * Type 1 lists snoring segments and type 2 lists apnea segments. Any other type, a null
     * lastOneDayInfo, or a null snore or apnea leaves the view exactly as it was.
     */
    fun loadData(lifecycleScope: LifecycleCoroutineScope, type: Int) {
        this.lifecycleScope = lifecycleScope
        UserInfoUtils.lastOneDayInfo?.let<OneDayInfo, Unit> { oneDayInfo ->
            if (type == 1) {
                zhanshitype = 1
                oneDayInfo.snore?.let { snore ->
                    if (snore.area.isNotEmpty()) {
                        visibility = View.VISIBLE
                        // keep the six loudest segments, shown in time order
                        val list = if (snore.area.size > 6) {
                            // With 8 segments, the 6 with the highest maxdb are kept and then
                            // sorted again by starttime, so the rows stay in time order.
                            snore.area.sortedByDescending { it.maxdb }.subList(0, 6)
                                .sortedBy { it.starttime }
                        } else {
                            snore.area
                        }
                        findViewById<TextView>(R.id.txtTitle).text = "鼾声回放(部分)"
                        findViewById<TextView>(R.id.txtDesc).text = "${list.size}段"
                        // Each row gets the night's startTime plus the segment offset, the id, the
                        // length endtime minus starttime, and the raw offset; for example,
                        // startTime 1000 and a segment from 30 to 45 give 1030, id, 15, 30.
                        val map = list.map {
                            RePlayData(
                                oneDayInfo.startTime + it.starttime,
                                it.id,
                                it.endtime - it.starttime,
                                it.starttime
                            )
                        }
                        showList(map)
                    } else {
                        visibility = View.GONE
                    }
                }
            } else if (type == 2) {
                zhanshitype = 2
                oneDayInfo.apnea?.let { apnea ->
                    val list1 = apnea.area.asSequence().filter { it.obvious == 1 }.map {
                        RePlayData(
                            oneDayInfo.startTime + it.starttime,
                            it.id,
                            it.endtime - it.starttime,
                            it.starttime
                        )
                    }.toMutableList()
                    if (list1.isNotEmpty()) {
                        visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtTitle).text = "憋气片段(部分)"
                        findViewById<TextView>(R.id.txtDesc).text = "${list1.size}段"
                        showList(list1)
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }


    private fun showList(list1: List<RePlayData>) {
        // The block runs only once the lifecycle is at least resumed; loadData always sets
        // lifecycleScope before this call is reached.
        lifecycleScope?.launchWhenResumed {
            adapter.lifecycleScope = lifecycleScope
            // single() expects the flow to emit exactly one value and throws if it emits none or
            // more than one. A null record falls back to an empty path.
            RecordDBManager.getLastRecordInfo(2).single().also {
                LSLogI(it.toString())
                path = it?.path ?: ""
            }
            // The path is assigned before the rows are replaced, so the adapter already has it
            // when the new items bind.
            adapter.path = path
            adapter.setNewInstance(list1.toMutableList())
        }
    }

}

/**
 * Pads values below 10 with a leading zero: 5 gives "05", and 12 gives "12".
 */
fun Int.formatString(): String {
    return if (this < 10) "0$this" else this.toString()
}
