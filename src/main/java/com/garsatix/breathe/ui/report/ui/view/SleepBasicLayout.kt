/*
 * Fills a sleep report card from the most recent day's record held by UserInfoUtils: a composite
 * score ring, two 0–10 bars, a time range and duration, trend arrows against the previous record,
 * a three-step risk row and snoring stats. loadData writes both the views and the private fields
 * date, rmLevel, whLevel, zonghe and dengji. The four click listeners set up in init read those
 * fields only when tapped. So each dialog shows the values from the most recent loadData call, or
 * the initial defaults if loadData has not run yet.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.ui.dialog.HealthDialog
import com.garsatix.breathe.ui.report.ui.dialog.SuiMianWeiHaiDialog
import com.garsatix.breathe.ui.report.ui.dialog.ZhiLiaoHealthDialog
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.widget.CircleHealthProgressBar
import com.garsatix.breathe.widget.LinearProgressBar

/**
 * The JvmOverloads constructor lets the view be inflated from XML with an AttributeSet or created
 * in code with only a Context.
 */
class SleepBasicLayout @JvmOverloads constructor (context: Context, attr: AttributeSet? = null) : FrameLayout(context,attr) {

    /**
     * Whole-number values of snore disturb and apnea lesionlevel, cached so the two HealthDialog
     * listeners can pass them. Both stay 0 until loadData finds a record.
     */
    private var rmLevel = 0
    private var whLevel = 0

    /**
     * The three colours for the 8..10, 0..3 and 4..7 bands of txtRm and txtJkwh, chosen in
     * loadData.
     */
    private val color1 = Color.WHITE //严重
    private val color2 = Color.WHITE //良好
    private val color3 = Color.WHITE //较差
    /**
     * The record's start time as MM.dd. It is passed to all four dialogs and used as the prefix of
     * txtTitle.
     */
    private var date = ""
    /**
     * The composite score as text for ZhiLiaoHealthDialog. It stays "0" until a record is loaded.
     */
    private var zonghe = "0"
    /**
     * The risk level text for SuiMianWeiHaiDialog, set from the stop-bang value. It keeps its old
     * value when stopBang is null.
     */
    private var dengji = ""

    init {
        View.inflate(context, R.layout.sleep_basic_layout, this)
        ShapeCreator.create().setSolidColor(0x10FFFFFF).setCornerRadius(10F).into(findViewById<LinearLayout>(R.id.llDh))
        // Both linear bars are scaled to 10 to match the 0..10 bands used for disturb and
        // lesionlevel. The ring is scaled to 100 for the composite score, and all start empty.
        findViewById<LinearProgressBar>(R.id.progress_test).setMaxCount(10F)
        findViewById<LinearProgressBar>(R.id.progress_test).setCurrentCount(0F)

        findViewById<LinearProgressBar>(R.id.progress_test1).setMaxCount(10F)
        findViewById<LinearProgressBar>(R.id.progress_test1).setCurrentCount(0F)

        findViewById<CircleHealthProgressBar>(R.id.progress_health).setMaxCount(100F)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCurrentCount(0F)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCircleThickness(50F)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCrrentLevel("")




        // The dialogs are built inside the lambdas, so the fields are read at tap time, not at
        // init time.
        findViewById<LinearLayout>(R.id.imgRMTips).setOnClickListener {
            HealthDialog(context,1,date,rmLevel).showDialog()
        }

        findViewById<LinearLayout>(R.id.imgWhTips).setOnClickListener {
            HealthDialog(context,2,date,whLevel).showDialog()
        }

        findViewById<LinearLayout>(R.id.tv_health_desc_layout).setOnClickListener {
            ZhiLiaoHealthDialog(context,date,zonghe).showDialog()
        }

        findViewById<LinearLayout>(R.id.fengxianlayout).setOnClickListener {
            SuiMianWeiHaiDialog(context,date,dengji).showDialog()
        }
    }

    /**
     * 根据指数分级
     */
    @SuppressLint("SetTextI18n")
    fun loadData(){

        // When lastOneDayInfo is null, the score, bar and arrow views keep their previous content.
        // The risk and snoring sections run on their own checks.
        LogUtils.write("loadData in SleepBasicLayout")
        val oneDayInfo = UserInfoUtils.lastOneDayInfo

        //左侧数据
        if(null != oneDayInfo){
            // The score is used in three forms: as the ring's fill, as txtJkzs text and as zonghe
            // for the dialog.
            findViewById<CircleHealthProgressBar>(R.id.progress_health).setCurrentCount(oneDayInfo.synthesize.toFloat())
            findViewById<TextView>(R.id.txtJkzs).text = oneDayInfo.synthesize.toString()
            zonghe = oneDayInfo.synthesize.toString()

            findViewById<TextView>(R.id.txtFen).text = "分"
            findViewById<TextView>(R.id.txtTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_dec_layout).visibility = View.VISIBLE
            date = DateTimeUtils.formatTime("MM.dd",oneDayInfo.startTime)
            // The score picks one of three title bands: 80 and up, 60 to 79, below 60. Inside each
            // band, apneatimes above 0 picks the apnea message. In the top band only, a disturb
            // above 3 picks the snoring message. Example: score 85, apneatimes 0, disturb 4.2
            // gives toInt 4, which is above 3, so the second message is chosen.
            if(oneDayInfo.synthesize >=80){
                findViewById<TextView>(R.id.txtTitle).text = date+" 您的鼾症评估结果较好"

                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"
                if(oneDayInfo.apnea?.apneatimes!! >0){
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在憋气、打鼾情况，建议继续进行日常监测，如发现睡眠问题可尽早进行干预"
                }else if(oneDayInfo.snore!!.disturb.toInt() > 3){
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在打鼾情况，建议继续进行日常监测，如发现睡眠问题可尽早进行干预"
                }else{
                    findViewById<TextView>(R.id.txtDesc).text = "建议继续进行日常监测，如发现睡眠问题请尽早进行干预。"
                }

            }else if(oneDayInfo.synthesize >=60){
                findViewById<TextView>(R.id.txtTitle).text = date+" 您的鼾症评估结果欠佳"
                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"

                if(oneDayInfo.apnea?.apneatimes!! >0){
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在憋气、打鼾及鼾声较响的情况，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                }else{
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在打鼾的情况，且鼾声较响，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                }

            }else{
                findViewById<TextView>(R.id.txtTitle).text = date+" 您的鼾症评估结果较差"
                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"

                if(oneDayInfo.apnea?.apneatimes!! >0){
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在较为严重的憋气、打鼾及鼾声响亮的情况，建议您及时前往医院进行专业的睡眠监测并尽快进行治疗。"
                }else{
                    findViewById<TextView>(R.id.txtDesc).text = "您存在打鼾的情况，且鼾声响亮，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                }
            }

            // 时长：不足一小时时只显示分钟
            val seconds = oneDayInfo.duration/1000
            // duration is treated as milliseconds. Example: 5,430,000 ms gives 5430 s, so 1 h and
            // 30 m, shown as "1h30m". 1,800,000 ms gives 0 h, so only "30m" is shown.
            val hours = seconds/3600
            val minutes = seconds%3600/60
            val durationText = StringBuilder()
            if(hours > 0){
                durationText.append("${hours}h")
            }
            durationText.append("${minutes}m")
            // The end clock time is startTime plus duration, formatted the same way as the start.
            findViewById<TextView>(R.id.txxTime).text = "${DateTimeUtils.formatTime("HH:mm",oneDayInfo.startTime)}-${DateTimeUtils.formatTime("HH:mm",oneDayInfo.startTime+oneDayInfo.duration)}\n$durationText"

            // The bar gets the float disturb, but rmLevel and txtRm get the truncated Int. For
            // example, 6.8 fills the bar to 6.8 but shows "6".
            findViewById<LinearProgressBar>(R.id.progress_test).setCurrentCount(oneDayInfo.snore!!.disturb)
            rmLevel = oneDayInfo.snore!!.disturb.toInt()
            findViewById<TextView>(R.id.txtRm).text = rmLevel.toString()

            whLevel = oneDayInfo.apnea!!.lesionlevel

            findViewById<LinearProgressBar>(R.id.progress_test1).setCurrentCount(whLevel.toFloat())

            // This default colour stays on txtJkwh unless old and apnea are both present, in which
            // case the lesionlevel band below replaces it.
            findViewById<TextView>(R.id.txtJkwh).setTextColor(color2)
            findViewById<TextView>(R.id.txtJkwh).text = oneDayInfo.apnea?.lesionlevel.toString()

            // Trend arrows and band colours are only updated when a previous record exists.
            // Otherwise the arrows keep their earlier visibility, and txtRm keeps its earlier
            // colour.
            if(null != oneDayInfo.old){
                // Equal values hide the arrow. Unequal values pick icon_up_jt or icon_down_jt,
                // depending on which side of old the current value is.
                if(oneDayInfo.synthesize<oneDayInfo.old!!.synthesize){
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_up_jt)
                    findViewById<ImageView>(R.id.imgJk).visibility = View.VISIBLE
                }else if(oneDayInfo.synthesize>oneDayInfo.old!!.synthesize){
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_down_jt)
                    findViewById<ImageView>(R.id.imgJk).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.imgJk).visibility = View.GONE

                }

                if(null != oneDayInfo.snore){
                    if(oneDayInfo.snore!!.disturb <oneDayInfo.old!!.disturb){
                        findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_down_jt)
                        findViewById<ImageView>(R.id.imgRM).visibility = View.VISIBLE
                    }else if(oneDayInfo.snore!!.disturb>oneDayInfo.old!!.disturb){
                        findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_up_jt)
                        findViewById<ImageView>(R.id.imgRM).visibility = View.VISIBLE
                    }else{
                        findViewById<ImageView>(R.id.imgRM).visibility = View.GONE
                    }


                    // The colour band is taken from the truncated disturb. Values outside 0..10,
                    // such as 11 or -1, fall into the else branch and get color2.
                    val disturb = oneDayInfo.snore!!.disturb.toInt()
                    if(disturb in 8..10){
                        findViewById<TextView>(R.id.txtRm).setTextColor(color1)
                    }else if(disturb in 4..7){
                        findViewById<TextView>(R.id.txtRm).setTextColor(color3)
                    }else{
                        findViewById<TextView>(R.id.txtRm).setTextColor(color2)
                    }
                }



                if(null != oneDayInfo.apnea){
                    if(oneDayInfo.apnea!!.lesionlevel <oneDayInfo.old!!.lesionlevel){
                        findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_down_jt)
                        findViewById<ImageView>(R.id.imgWh).visibility = View.VISIBLE
                    }else if(oneDayInfo.apnea!!.lesionlevel>oneDayInfo.old!!.lesionlevel){
                        findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_up_jt)
                        findViewById<ImageView>(R.id.imgWh).visibility = View.VISIBLE
                    }else{
                        findViewById<ImageView>(R.id.imgWh).visibility = View.GONE
                    }

                    // lesionlevel uses the same 8..10 and 4..7 bands as disturb, with everything
                    // else getting color2.
                    val lesionlevel = oneDayInfo.apnea!!.lesionlevel
                    if(lesionlevel in 8..10){
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color1)
                    }else if(lesionlevel in 4..7){
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color3)
                    }else{
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color2)
                    }
                }

            }


        }

        //风险评级
        val jkzs = findViewById<TextView>(R.id.txtJkzs)
        // loadData only overwrites txtJkzs when a record exists, so the risk row is skipped while
        // that text still reads "--".
        if(jkzs.text.toString() != "--"){
            // When stopBang is null, the three risk labels keep their earlier colours and dengji
            // keeps its earlier value.
            val stopBang = UserInfoUtils.stopBang
            if(null != stopBang){
                // Exactly one of the three labels is white and the others are white_30. A value
                // above 4 selects disandang, exactly 4 selects dierdang, and anything lower
                // selects diyidang. Example: stopbang 5 highlights disandang and sets dengji to
                // "高".
                if(stopBang.stopbang!! >4){
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white))

                    dengji = "高"

                }else if(stopBang.stopbang!! ==4) {
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white_30))

                    dengji = "中"
                }else{
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white_30))

                    dengji = "低"
                }
            }
        }

        //打鼾情况
        val oneDay = UserInfoUtils.lastOneDayInfo
        // The snoring stats are only written when both the record and its snore data are present.
        // Otherwise the views keep their earlier text.
        if(null != oneDay){
            oneDay.snore?.let {snor->
                LogUtils.write("当前打鼾: ${snor.total} 次， ${snor.snoretime} 秒")
                setSpan(findViewById(R.id.dhCs),snor.total.toString(),"次")

                // snoretime is treated as milliseconds. Example: 125,000 ms gives minute 2 and
                // second 5, shown as "2m5s". 120,000 ms drops the seconds and shows "2m". 45,000
                // ms drops the minutes and shows "45s". 0 ms shows "0s".
                val minute = snor.snoretime/1000/60
                val second = snor.snoretime/1000-minute*60
                var desContext = String.format("%dm%ds",minute,second)
                if(minute == 0){
                    desContext = String.format("%ds",second)
                }else if(second == 0){
                    desContext = String.format("%dm",minute)
                }

                findViewById<TextView>(R.id.dhSc).text = desContext
                // Each call passes a value and a unit, so the unit lands at an odd index and is
                // drawn smaller by setSpan.
                setSpan(findViewById(R.id.dhMaxdB),snor.maxdb.toString(),"dB")
                setSpan(findViewById(R.id.dhAvgdB),snor.avgdb.toString(),"dB")
            }
        }
    }


    /**
     * Appends the pieces in order to one spannable bound to text. Every piece at an odd index gets
     * text size 12. Example: ("37", "次") leaves "37" at the default size and shrinks "次". show()
     * must come after all add calls for the combined text to be displayed.
     */
    private fun setSpan(text: TextView, vararg value: String) {
        val helper = SpannableHelper.bind(text)
        value.forEachIndexed { index, s ->
            helper.add(s)
            // Only the piece just added is resized, because setTextSize is called right after add
            // and before the next piece is appended.
            if(index%2==1){
                helper.setTextSize(12)
            }
        }
        helper.show()
    }
}
