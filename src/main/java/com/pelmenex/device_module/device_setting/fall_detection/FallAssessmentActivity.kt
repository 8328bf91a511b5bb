/*
 * Runs a six-question fall-risk questionnaire for the cached device. initData builds the questions
 * from string resources and restores earlier choices from the answer string stored through
 * HealthySharedUtil. showQuestionView then adds one FallQuestionLayout per question plus a finish
 * button. The button requires every question to have at least one choice; only then does saveScore
 * total the points and store both the score and the answer string, after which the result screen
 * opens and this activity finishes. questionList is the shared state: its order fixes the
 * answer-string order, and each question's number selects its scoring rule.
 */
package com.pelmenex.device_module.device_setting.fall_detection

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.databinding.DeviceModuleFallAssessmentMainBinding
import com.pelmenex.device_module.device_setting.fall_detection.data.FallQuestionData
import com.pelmenex.device_module.device_setting.fall_detection.view.FallQuestionLayout
import com.pelmenex.lib_common.DensityUtil

class FallAssessmentActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: DeviceModuleFallAssessmentMainBinding
    /**
     * Reset to zero on each saveScore call, so it ranges from 0 to 125 (25+15+30+20+20+15).
     */
    private var questionScore = 0

    /**
     * Filled once in initData; a question's list position doubles as its index into the stored
     * answer string.
     */
    private val questionList = mutableListOf<FallQuestionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleFallAssessmentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initData()
    }

    private fun initToolbar() {
        setTitleText(getString(R.string.fall_evaluate_str))
        setLeftBackTo()
    }

    private fun initData() {
        var answerListQuestion1 = mutableListOf<String>()
        answerListQuestion1.add(getString(R.string.fall_question1_choose1))
        answerListQuestion1.add(getString(R.string.fall_question1_choose2))
        // The third argument runs from 0 to 5 across the six questions, in the same order they are
        // added to questionList.
        var questionBean = FallQuestionData(0, getString(R.string.fall_question1_title), 0, answerListQuestion1)
        var answerListQuestion2 = mutableListOf<String>()
        answerListQuestion2.add(getString(R.string.fall_question2_choose1))
        answerListQuestion2.add(getString(R.string.fall_question2_choose2))
        answerListQuestion2.add(getString(R.string.fall_question2_choose3))
        answerListQuestion2.add(getString(R.string.fall_question2_choose4))
        answerListQuestion2.add(getString(R.string.fall_question2_choose5))
        answerListQuestion2.add(getString(R.string.fall_question2_choose6))
        var questionBean2 = FallQuestionData(1, getString(R.string.fall_question2_title), 1, answerListQuestion2)
        var answerListQuestion3 = mutableListOf<String>()
        answerListQuestion3.add(getString(R.string.fall_question3_choose1))
        answerListQuestion3.add(getString(R.string.fall_question3_choose2))
        answerListQuestion3.add(getString(R.string.fall_question3_choose3))
        var questionBean3 = FallQuestionData(0, getString(R.string.fall_question3_title), 2, answerListQuestion3)
        var answerListQuestion4 = mutableListOf<String>()
        answerListQuestion4.add(getString(R.string.fall_question4_choose1))
        answerListQuestion4.add(getString(R.string.fall_question4_choose2))
        answerListQuestion4.add(getString(R.string.fall_question4_choose3))
        answerListQuestion4.add(getString(R.string.fall_question4_choose4))
        answerListQuestion4.add(getString(R.string.fall_question4_choose5))
        answerListQuestion4.add(getString(R.string.fall_question4_choose6))
        answerListQuestion4.add(getString(R.string.fall_question4_choose7))
        answerListQuestion4.add(getString(R.string.fall_question4_choose8))
        var questionBean4 = FallQuestionData(1, getString(R.string.fall_question4_title), 3, answerListQuestion4)
        var answerListQuestion5 = mutableListOf<String>()
        answerListQuestion5.add(getString(R.string.fall_question5_choose1))
        answerListQuestion5.add(getString(R.string.fall_question5_choose2))
        answerListQuestion5.add(getString(R.string.fall_question5_choose3))
        answerListQuestion5.add(getString(R.string.fall_question5_choose4))
        var questionBean5 = FallQuestionData(0, getString(R.string.fall_question5_title), 4, answerListQuestion5)
        var answerListQuestion6 = mutableListOf<String>()
        answerListQuestion6.add(getString(R.string.fall_question6_choose1))
        answerListQuestion6.add(getString(R.string.fall_question6_choose2))
        var questionBean6 = FallQuestionData(0, getString(R.string.fall_question6_title), 5, answerListQuestion6)
        questionList.add(questionBean)
        questionList.add(questionBean2)
        questionList.add(questionBean3)
        questionList.add(questionBean4)
        questionList.add(questionBean5)
        questionList.add(questionBean6)
        // Stored answers are per device: the cached device keys both this read and the writes in
        // saveScore.
        var answerStr = HealthySharedUtil(this).getFallAnswer(ContextUtil.getMyCacheDevice())
        AwLog.i("JaneDoe", "答案是: ${answerStr}")
        if (!TextUtils.isEmpty(answerStr)) {
            // Pieces are matched to questions by position, e.g. "a&b" restores only the first two
            // questions; pieces past the sixth are dropped by the size check below.
            var answerStrArray = answerStr.split("&")
            for (number in 0 until answerStrArray.size) {
                var questionChooseResult = JsonUtils.getIntListJson(answerStrArray[number])
                if (number < questionList.size      ) {
                    questionList.get(number).chooseResult = questionChooseResult
                }
            }
        }

        showQuestionView()
    }

    /**
     * Must run only when every chooseResult is non-empty, since most rules read chooseResult[0];
     * the finish button checks this first. It builds the answer string in list order with &
     * between items and no trailing separator, so initData can split it back.
     */
    private fun saveScore() {
        questionScore = 0
        var answerStr = StringBuilder()
        for (number in 0 until questionList.size) {
            var result = JsonUtils.toJson(questionList[number].chooseResult)
            var questionNumber = questionList[number].questionNumber
            answerStr.append(result)
            if (number != (questionList.size - 1)) {
                answerStr.append("&")
            }
            // Scoring by question number: 0 adds 25 when choice 1 is first; 1 adds 15 unless
            // choice 5 is picked; 2 adds 15 or 30 for first choice 1 or 2; 3 adds 20 unless choice
            // 7 is picked; 4 adds 10 or 20 for 1 or 2; 5 adds 15 for 1. Example: first choices
            // 1,0,2,3,0,1 with no 5 or 7 anywhere give 25+15+30+20+0+15 = 105.
            when (questionNumber) {
                0 -> {
                    if (questionList[number].chooseResult[0] == 1) {
                        questionScore += 25
                    }
                }

                1 -> {
                    if (!questionList[number].chooseResult.contains(5)) {
                        questionScore += 15
                    }
                }

                2 -> {
                    if (questionList[number].chooseResult[0] == 1) {
                        questionScore += 15
                    } else if (questionList[number].chooseResult[0] == 2) {
                        questionScore += 30
                    }
                }

                // Picking choice 7 adds nothing here; any selection without it adds 20.
                3 -> {
                    if (questionList[number].chooseResult.contains(7)) {
                    } else {
                        questionScore += 20
                    }
                }

                4 -> {
                    if (questionList[number].chooseResult[0] == 1) {
                        questionScore += 10
                    } else if (questionList[number].chooseResult[0] == 2) {
                        questionScore += 20
                    }
                }

                5 -> {
                    if (questionList[number].chooseResult[0] == 1) {
                        questionScore += 15
                    }
                }
            }
        }
        // The timestamp is stored in seconds, not milliseconds.
        val mHealthySharedUtil = HealthySharedUtil(this)
        mHealthySharedUtil.setFallScore(
            ContextUtil.getMyCacheDevice(),
            questionScore,
            System.currentTimeMillis() / 1000
        )
        mHealthySharedUtil.setFallAnswer(
            ContextUtil.getMyCacheDevice(),
            answerStr.toString()
        )
    }

    /**
     * Layouts are appended in questionList order, so the display order matches the scoring and
     * answer-string order; the finish button goes last, below all questions.
     */
    private fun showQuestionView() {
        for (fallQuestionData in questionList){
            var questionLayout = FallQuestionLayout(this)
            questionLayout.addQuestionView(fallQuestionData)
            binding.fallQuestionLayout.addView(questionLayout)
        }
        if (questionList.size > 0) {
            var mRefreshModuleBtn = Button(this)
            mRefreshModuleBtn.text = getString(R.string.sport_module_blood_over)
            mRefreshModuleBtn.setTextColor(ContextCompat.getColor(this, R.color.textColor))
            mRefreshModuleBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                17F
            )
            mRefreshModuleBtn.setBackgroundResource(R.drawable.refresh_btn_bg)
            // 设置按钮的布局参数
            val buttonLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The side and bottom margins are raw pixels, while the top margin is converted from
            // 20 dp.
            buttonLayoutParams.setMargins(
                40,
                DensityUtil.dip2px(this,20F),
                40,
                10
            ) // 设置边距
            mRefreshModuleBtn.layoutParams = buttonLayoutParams
            binding.fallQuestionLayout.addView(mRefreshModuleBtn)
            mRefreshModuleBtn.setOnClickListener {
                // Collects the 1-based numbers of unanswered questions for the toast, e.g.
                // "【2】【5】" when the second and fifth have no choice.
                var haveNoResultQuestion = ""
                for (question in questionList) {
                    if (question.chooseResult.size == 0){
                        haveNoResultQuestion += "【${question.questionNumber+1}】"
                    }
                    AwLog.i("JaneDoe", question)
                }
                // Nothing is saved while any question is unanswered; the toast names the missing
                // ones instead.
                if (haveNoResultQuestion.isEmpty()) {
                    saveScore()
                    goResultActivity()
                } else {
                    Toast.makeText(this, getString(R.string.fall_question_no_result_tip, haveNoResultQuestion), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * finish() removes the questionnaire from the back stack, so returning from the result screen
     * does not reopen it.
     */
    private fun goResultActivity() {
        startActivity(Intent(this, FallAssessmentResultActivity::class.java))
        finish()
    }
}
