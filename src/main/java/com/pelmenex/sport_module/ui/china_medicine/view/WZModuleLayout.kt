/*
 * Renders one scored report item into an inflated item layout. setViewData turns the item's
 * 1-based range into a 0-based index. That index picks the status colour, the score image and the
 * chart position. The call also rebuilds the row of evaluation labels and the list of target rows,
 * and fills four text blocks, three of them from HTML. Repeated calls rebuild the dynamic children
 * from scratch.
 */
package com.pelmenex.sport_module.ui.china_medicine.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleWzItemBinding
import com.pelmenex.sport_module.ui.china_medicine.bean.WZModuleGridData
import com.pelmenex.sport_module.ui.china_medicine.bean.WZModuleItemData

class WZModuleLayout : ConstraintLayout {
    /**
     * Assigned by initView from both constructors, so it is ready before any setter runs.
     */
    private lateinit var layoutBinding: SportModuleWzItemBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the item layout becomes a child of this view.
        layoutBinding = SportModuleWzItemBinding.inflate(inflater, this, true)
    }

    /**
     * Chooses the image set by the item title, then the entry by index. For example, "bmi" with
     * index 2 gives report_score_img1. Any index outside a set's cases, including -1, falls back
     * to report_score_img1.
     */
    private fun getScoreImg(typeStr: String, range: Int): Int {
        return when (typeStr) {
            "bmi", "viscera" -> {
                when (range) {
                    0 -> R.mipmap.report_weight_img1
                    1 -> R.mipmap.report_weight_img2
                    2 -> R.mipmap.report_score_img1
                    3 -> R.mipmap.report_weight_img4
                    4 -> R.mipmap.report_weight_img5
                    else -> R.mipmap.report_score_img1
                }
            }
            "coldHeat" -> {
                when (range) {
                    0 -> R.mipmap.clod_hot1
                    1 -> R.mipmap.report_score_img4
                    2 -> R.mipmap.clod_hot3
                    3 -> R.mipmap.report_score_img1
                    4 -> R.mipmap.clod_hot5
                    5 -> R.mipmap.clod_hot6
                    6 -> R.mipmap.clod_hot7
                    else -> R.mipmap.report_score_img1
                }
            }
            else -> {
                when (range) {
                    0 -> R.mipmap.report_score_img1
                    1 -> R.mipmap.report_score_img2
                    2 -> R.mipmap.report_score_img3
                    3 -> R.mipmap.report_score_img4
                    4 -> R.mipmap.report_score_img5
                    else -> R.mipmap.report_score_img1
                }
            }
        }

    }

    fun setTitle(title: String) {
        layoutBinding.wZSpiritTitle.text = title
    }

    @SuppressLint("SetTextI18n")
    fun setViewData(data: WZModuleItemData) {
        val score = data.score
        // Shifts the 1-based range to a 0-based index. For example, a range of 3 gives 2, and a
        // range of 0 gives -1, which every lookup below treats as its default.
        val range = data.range - 1
        layoutBinding.wzStatusTitle.text = data.result
        layoutBinding.wzStatusTitle.setBackgroundColor(getScoreColor(range));
        layoutBinding.wzStatusScoreImg.setImageResource(getScoreImg(data.title, range))
        layoutBinding.wzStatusScoreView.text = score.toString()

        //评分颜色
        if (range >= 0 && range < data.evaluateColorList.size) {
            // The item's own colour list wins when it has an entry for this index.
            layoutBinding.wzStatusTitle.setBackgroundColor(data.evaluateColorList[range]);
        } else {
            // Otherwise the fixed palette from getScoreColor is used.
            layoutBinding.wzStatusTitle.setBackgroundColor(getScoreColor(range));
        }

        if (data.evaluateColorList.size > 0) {
            // An empty list leaves whatever colours the chart already had.
            layoutBinding.statueFiveChart.setColorList(data.evaluateColorList);
        }



        layoutBinding.statueFiveChart.setChartRange(range)
        // Clearing first keeps repeated calls from stacking duplicate labels.
        layoutBinding.wzStatueLayout.removeAllViews()
        // Zero width with weight 1 gives each label an equal share of the row; one params object
        // is reused for all labels.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        for (title in data.evaluateTitleList) {
            val item = TextView(context)
            item.text = title
            item.gravity = Gravity.CENTER
            item.setPadding(2, 2, 2, 2)
            // The size is read as dp from the item data.
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.textSize.toFloat());
            item.setTextColor(0xFF8B8B8B.toInt());
            item.layoutParams = params
            layoutBinding.wzStatueLayout.addView(item)
        }

        //添加
        layoutBinding.statusAddLayout.removeAllViews()
        // Adds one WZModuleAddLayout per target, after the container was cleared just above.
        for (target in data.targetList) {
            val addLayout = WZModuleAddLayout(context)
            addLayout.setViewData(target.title, target.value, target.scope)
            layoutBinding.statusAddLayout.addView(addLayout)
        }

        layoutBinding.bodyReasonTips1Msg.text = data.result
        // Rewrites paragraph tags as anchor tags and drops "<br/>" tags before parsing, so
        // paragraphs render inline rather than as separate blocks.
        layoutBinding.bodyReasonTips2Msg.text =
            getHtmlSpanned(
                data.symptom.replace("<p", "<a")
                    .replace("<br/>", "")
                    .replace("</p>", "</a>")
            )
        layoutBinding.bodyReasonTips3Msg.text =
            getHtmlSpanned(
                data.disease.replace("<p", "<a")
                    .replace("<br/>", "")
                    .replace("</p>", "</a>")
            )
        layoutBinding.bodyReasonTips4Msg.text = getHtmlSpanned(
            data.suggestion.replace("<p", "<a")
                .replace("<br/>", "")
                .replace("</p>", "</a>")
        )
    }

    /**
     * Shared HTML parsing for the three text blocks, using compact mode.
     */
    private fun getHtmlSpanned(str: String): Spanned {
        return Html.fromHtml(
            str,
            Html.FROM_HTML_MODE_COMPACT
        )
    }

    /**
     * Maps indices 0 to 4 to fixed colours; any other index, such as -1, gets the same colour as
     * 0.
     */
    private fun getScoreColor(range: Int): Int {
        return when (range) {
            0 -> 0xFF0773F9.toInt()
            1 -> 0xFF5CD4AF.toInt()
            2 -> 0xFFffbc00.toInt()
            3 -> 0xFFFFA29C.toInt()
            4 -> 0xFFF2404D.toInt()
            else -> 0xFF0773F9.toInt()
        }
    }

    fun setGridViewData(gridList: List<WZModuleGridData>) {
    }
}
