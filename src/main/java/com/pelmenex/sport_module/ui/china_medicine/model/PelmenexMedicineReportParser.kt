/*
 * Converts stored report records into the screen models used by the traditional-medicine pages,
 * covering the five-qi, constitution (tizhi) and five-organ (wuzang) reports. Each public parse
 * method reads one JSON string field from a YylReportRangeData with the shared Gson instance, then
 * copies the decoded values into the display beans. Text lists are joined with newlines. Section
 * severity words are mapped to small integer ranges through levelRange. Values the source does not
 * carry, such as sex, age and curves, are filled with fixed placeholders. The parse methods keep
 * no state between calls, so they can be called in any order.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

import com.google.gson.Gson
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeData
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailData
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiReportItem
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZDetailData
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZCardiovascular
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZColdHeat
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZLife
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSleep
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSpirit
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSynthesis
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZViscera
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZVitality
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWzScoreList
import com.pelmenex.sport_module.ui.china_medicine.bean.WuQiItemData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

internal object PelmenexMedicineReportParser {

    /**
     * One Gson instance is reused by every parse method; Gson instances are thread-safe, so
     * concurrent callers can share it.
     */
    private val gson = Gson()

    /**
     * Decodes item.wuQiDetail. An axis that is absent from the report gives 0 for its field.
     */
    fun parseWuQi(item: YylReportRangeData): WuQiItemData {
        val report = gson.fromJson(item.wuQiDetail, WuQiRoot::class.java)
            .fiveQiReport
        // If two axes share a name, associate keeps the last one. Values are rounded, so 3.5
        // becomes 4.
        val axes = report.axes.associate { it.name to it.value.roundToInt() }
        // Blank category or advice strings are dropped, and each symptom sits between them. For
        // category "X", symptoms ["s1"] and advice "", the result is "X\ns1".
        val advice = listOfNotNull(
            report.categoryCn.takeIf { it.isNotBlank() },
            *report.symptoms.toTypedArray(),
            report.advice.takeIf { it.isNotBlank() }
        ).joinToString("\n")

        return WuQiItemData(
            date = item.endTime,
            score = report.healthScore.roundToInt(),
            wqHan = axes["han"] ?: 0,
            wqHuo = axes["huo"] ?: 0,
            wqShi = axes["shi"] ?: 0,
            wqXue = axes["xue"] ?: 0,
            wqQi = axes["qi"] ?: 0,
            result = advice
        )
    }

    /**
     * Wraps the decoded constitution data in a code-0 envelope, so callers can treat it like a
     * successful network response.
     */
    fun parseTiZhi(item: YylReportRangeData): YunyilianTiZhiDetailCode {
        val report = gson.fromJson(item.tiZhiDetail, TiZhiRoot::class.java).physiqueReport
        val data = YunyilianTiZhiDetailData().also {
            it.sex = "--"
            it.age = 0
            // Each of these lists holds zero or one name: empty when the type name is blank.
            it.mainTzName = listOfNotNull(report.primary.typeCn.takeIf(String::isNotBlank))
            it.qxTzName = listOfNotNull(report.secondary.typeCn.takeIf(String::isNotBlank))
            it.userTzReportListVos = report.scores.map { score ->
                YunyilianTiZhiReportItem().also { vo ->
                    vo.tzType = score.typeCn
                    // Percent is rounded half up, so 62.5 gives 63. Every score row carries the
                    // report's end time.
                    vo.tzScore = score.percent.roundToInt()
                    vo.createTime = item.endTime
                }
            }
        }

        return YunyilianTiZhiDetailCode().also {
            it.code = 0
            it.data = data
        }
    }

    /**
     * Reads the same tiZhiDetail JSON as parseTiZhi but returns only the detail block's advice
     * texts.
     */
    fun parseTiZhiAdvice(item: YylReportRangeData): TiZhiAdvice {
        val detail = gson.fromJson(item.tiZhiDetail, TiZhiRoot::class.java).physiqueReport.detail
        return TiZhiAdvice(
            type = detail.typeCn,
            title = detail.titleCn.ifBlank { detail.title },
            description = detail.description,
            causes = detail.causes,
            conditioning = detail.conditioning,
            recommendedDiet = detail.recommendedDiet,
            avoidDiet = detail.avoidDiet
        )
    }

    /**
     * The trend pairs are supplied by the caller and are copied unchanged into the synthesis score
     * list. Every other field comes from item.wuZangDetail.
     */
    fun parseWuZang(
        item: YylReportRangeData,
        trend: List<Pair<String, Int>>
    ): YunyilianWZDetailData {
        val report = gson.fromJson(item.wuZangDetail, WuZangRoot::class.java)
        // Missing sections contribute nothing, so the average covers only the sections that are
        // present.
        val scores = listOfNotNull(
            report.cardiovascular?.score,
            report.mentalState?.score,
            report.vitality?.score,
            report.coldHeat?.score,
            report.autonomicCoordination?.score,
            report.sleepQuality?.score,
            report.circadianRhythm?.score
        )

        return YunyilianWZDetailData().apply {
            sex = "--"
            age = 0
            dataValidity = 100f
            reportTime = parseUnixTime(item.endTime)
            synthesis = YunWZSynthesis().also {
                // The empty check keeps average from returning NaN, which roundToInt cannot
                // convert. For scores [70, 81] the average is 75.5, which rounds to 76.
                it.reportSumScore = if (scores.isEmpty()) 0 else scores.average().roundToInt()
                it.scoreList = trend.map { (date, score) ->
                    YunWzScoreList().also { vo ->
                        vo.date = date
                        vo.score = score
                    }
                }
            }
            cardiovascular = report.cardiovascular?.let { section ->
                YunWZCardiovascular().also {
                    it.cardiovascularScore = section.score
                    it.cardiovascularRequali = section.summary
                    // Section-level entries come first, then each metric's entries. distinct keeps
                    // the first occurrence, so ["A"] plus a metric with ["A","B"] gives "A\nB".
                    it.cardiovascularSymptom = (section.symptoms + section.metrics.flatMap(Metric::symptoms))
                        .distinct()
                        .joinToString("\n")
                    it.cardiovascularWarning = (section.risks + section.metrics.flatMap(Metric::risks))
                        .distinct()
                        .joinToString("\n")
                    it.cardiovascularSuggestion = (section.advice + section.metrics.flatMap(Metric::advice))
                        .distinct()
                        .joinToString("\n")
                    // The programme text is the same merged suggestion string.
                    it.healthyProgramme = it.cardiovascularSuggestion
                    it.cardRange = levelRange(section.level)
                    it.cardsc = section.score
                    // Looks up a metric by its exact name. When no metric matches or its value is
                    // null, "--" is shown.
                    it.xbar = metric(section, "myocardialContractility")?.value?.toString() ?: "--"
                    it.xaar = metric(section, "peripheralResistance")?.value?.toString() ?: "--"
                    it.ecgCurve = ""
                    it.pmCurve = ""
                    it.pulseCurve = ""
                }
            }
            // Each section that is absent leaves its bean property null instead of creating an
            // empty bean.
            spirit = report.mentalState?.let(::toSpirit)
            vitality = report.vitality?.let(::toVitality)
            coldHeat = report.coldHeat?.let(::toColdHeat)
            viscera = report.autonomicCoordination?.let(::toViscera)
            sleep = report.sleepQuality?.let(::toSleep)
            life = report.circadianRhythm?.let(::toLife)
        }
    }

    /**
     * Averages the same seven section scores as parseWuZang, but any failure yields 0: bad JSON,
     * or no sections at all, where the NaN average makes roundToInt throw.
     */
    fun wuZangScore(item: YylReportRangeData): Int = runCatching {
        val report = gson.fromJson(item.wuZangDetail, WuZangRoot::class.java)
        listOfNotNull(
            report.cardiovascular?.score,
            report.mentalState?.score,
            report.vitality?.score,
            report.coldHeat?.score,
            report.autonomicCoordination?.score,
            report.sleepQuality?.score,
            report.circadianRhythm?.score
        ).average().roundToInt()
    }.getOrDefault(0)

    private fun toSpirit(section: Section) = YunWZSpirit().also {
        it.spiritScore = section.score
        it.spisc = section.score
        it.mentalstateRequali = section.summary
        it.mentalstateSymptom = section.symptoms.joinToString("\n")
        it.mentalstateWarning = section.risks.joinToString("\n")
        it.mentalstateSuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.mentalstateSuggestion
        it.spiscRange = levelRange(section.level)
    }

    private fun toVitality(section: Section) = YunWZVitality().also {
        it.energyScore = section.score
        it.svl = section.score.toString()
        it.lifeenergyRequali = section.summary
        it.lifeenergySymptom = section.symptoms.joinToString("\n")
        it.lifeenergyWarning = section.risks.joinToString("\n")
        it.lifeenergySuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.lifeenergySuggestion
        it.energyRange = levelRange(section.level)
    }

    private fun toColdHeat(section: Section) = YunWZColdHeat().also {
        it.sympatheticScore = section.score
        it.smr = section.rawValue.toString()
        it.hanrestateRequali = section.summary
        it.hanrestateSymptom = section.symptoms.joinToString("\n")
        it.hanrestateWarning = section.risks.joinToString("\n")
        it.hanrestateSuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.hanrestateSuggestion
        it.hanrestateSmrRange = levelRange(section.level)
    }

    private fun toViscera(section: Section) = YunWZViscera().also {
        it.autonersScore = section.score
        // A raw value that is null or exactly 0 falls back to the score. With rawValue 0 and score
        // 72, autoners becomes 72.0.
        it.autoners = section.rawValue?.takeIf { value -> value != 0f } ?: section.score.toFloat()
        it.autonerRequali = section.summary
        it.autonerSymptom = section.symptoms.joinToString("\n")
        it.autonerWarning = section.risks.joinToString("\n")
        it.autonerSuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.autonerSuggestion
        it.poincare = ""
        it.ecgCurve = ""
        // Autonomic sections rank differently from levelRange: "normal" maps to 3 here instead of
        // 2, and "sympathetic-overactive" maps to 1. Other levels go through levelRange.
        it.autonersRange = when (section.level) {
            "sympathetic-overactive" -> 1
            "normal" -> 3
            else -> levelRange(section.level)
        }
    }

    /**
     * Uses the sleep-specific section type, which adds rest, effective-sleep, deep-sleep and
     * dream-awaken fields to the common texts.
     */
    private fun toSleep(section: SleepSection) = YunWZSleep().also {
        it.sleepqualiScore = section.score
        it.sleepqualityRequali = section.summary
        it.sleepqualitySymptom = section.symptoms.joinToString("\n")
        it.sleepqualityWarning = section.risks.joinToString("\n")
        it.sleepqualitySuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.sleepqualitySuggestion
        it.rst = section.restHours
        it.xst = section.effectiveSleepHours
        it.xvla = section.deepSleepIndex.toString()
        it.xsb = section.dreamAwakenIndex
        it.sleepRange = levelRange(section.level)
    }

    private fun toLife(section: Section) = YunWZLife().also {
        it.diurnalrhythmScore = section.score
        // Same rule as autoners: a null or zero raw value is replaced by the score.
        it.xasrd = section.rawValue?.takeIf { value -> value != 0f } ?: section.score.toFloat()
        it.rhythmdisRequali = section.summary
        it.rhythmdisSymptom = section.symptoms.joinToString("\n")
        it.rhythmdisWarning = section.risks.joinToString("\n")
        it.rhythmdisSuggestion = section.advice.joinToString("\n")
        it.healthyProgramme = it.rhythmdisSuggestion
        it.diurnalRange = levelRange(section.level)
    }

    /**
     * Returns the first metric with the given name, or null if none match.
     */
    private fun metric(section: Cardiovascular, name: String): Metric? =
        section.metrics.firstOrNull { it.name == name }

    /**
     * Ranks severity words from 1 (best) to 5 (worst). Any unknown word, including an empty one,
     * falls into the middle value, 3.
     */
    private fun levelRange(level: String): Int = when (level) {
        "excellent" -> 1
        "balanced", "good", "normal" -> 2
        "poor" -> 4
        "critical" -> 5
        else -> 3
    }

    /**
     * Parses with the device's default locale and returns seconds since the epoch, since Date.time
     * is in milliseconds. Text that does not match the pattern, such as a value without the time
     * part, gives 0.
     */
    private fun parseUnixTime(value: String): Long = runCatching {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .parse(value)!!.time / 1000
    }.getOrDefault(0L)
}
