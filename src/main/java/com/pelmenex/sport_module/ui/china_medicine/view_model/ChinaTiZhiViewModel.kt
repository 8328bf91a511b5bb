/*
 * Fetches the user's constitution-type reports through PelmenexMedicineReportLoader, keeps only
 * those with a non-blank detail, orders them by endTime descending and shows one at a time. To
 * show a report, the code parses it twice with PelmenexMedicineReportParser: the advice goes into
 * currentAdvice and the parsed detail is pushed to oneReportMLD. Failures and empty results reach
 * errorMLD as text. Both LiveData values are set inside viewModelScope coroutines on the main
 * dispatcher, so the loader callback can call in from any thread. The remaining methods are lookup
 * tables keyed by the exact constitution name, returning food advice, six characteristic strings,
 * pie-chart slices and matching slice colours; only the characteristic lookup reads report state,
 * through currentAdvice.
 */
package com.pelmenex.sport_module.ui.china_medicine.view_model

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.PieEntry
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeData
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailCode
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportLoader
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportParser
import com.pelmenex.sport_module.ui.china_medicine.model.TiZhiAdvice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the report list, the index of the shown report and the last parsed advice; getTiZhiList
 * must run first, since getNextTiZhiDetail does nothing while the list is empty.
 */
class ChinaTiZhiViewModel : ViewModel() {

    // 分析报告列表
    var tiZhiDataList = mutableListOf<YylReportRangeData>()
    // 报告生成当前用户昵称
    var userName = "我"
    // 当前显示的报告序号
    var nowNumber = 0
    // 用于记录当前数据是否加载中
    var isDowningData = false

    // 一份报告详情
    var oneReportMLD = MutableLiveData<YunyilianTiZhiDetailCode>()
    // 当前显示的体制建议
    var currentAdvice: TiZhiAdvice? = null
    // 传出当前处理错误信息
    var errorMLD = MutableLiveData<String>()

    // 发送错误信息
    private fun showError(errorStr: String) {
        // Setting LiveData.value must happen on the main thread; launching on Dispatchers.Main
        // lets network callbacks report errors, and the message is delivered after the current
        // main-thread work finishes rather than at once.
        viewModelScope.launch(Dispatchers.Main) {
            // Assigning the same text twice still notifies observers, so a repeated failure is
            // shown again.
            errorMLD.value = errorStr
        }
    }

    // 加载报告列表
    fun getTiZhiList() {
        // The flag is raised before the request and cleared in both onSuccess and onFail, so it
        // stays true only while a request is outstanding; a second call while loading is not
        // blocked here.
        isDowningData = true
        PelmenexMedicineReportLoader.load(object : CloudNetworkCallback<YylReportRangeCode> {
            override fun onSuccess(retCode: YylReportRangeCode?) { retCode!!
                isDowningData = false

                tiZhiDataList.clear()
                // The list is cleared and refilled in place rather than replaced, so any holder of
                // the same list object sees the new contents. Entries with a blank tiZhiDetail are
                // dropped before sorting, and sortedByDescending compares endTime as text, so the
                // order is newest first only as far as the endTime strings sort in time order.
                tiZhiDataList.addAll(
                    retCode.data
                        .filter { it.tiZhiDetail.isNotBlank() }
                        .sortedByDescending { it.endTime }
                )

                // With nothing left after filtering, only the error is posted; nowNumber,
                // tiZhiTime, currentAdvice and oneReportMLD keep the values from any earlier
                // report.
                if (tiZhiDataList.isEmpty()) {
                    showError("报告还未生成")
                    return
                }

                // Resetting to 0 makes each fresh load show the first entry after sorting, the one
                // with the greatest endTime.
                nowNumber = 0
                // Starts the parse-and-publish path for that first entry; a parse failure there
                // surfaces through errorMLD, not through onFail.
                getNextTiZhiDetail()
            }

            // Failure clears the loading flag but leaves the previous list untouched, and falls
            // back to a fixed message when the exception carries none.
            override fun onFail(e: Throwable) {
                e.printStackTrace()
                isDowningData = false
                showError(e.message ?: "报告加载失败")
            }
        })
    }

    // 得到下一份报告
    fun getNextTiZhiDetail() {
        // Shows the report at nowNumber; it never advances nowNumber itself, so a caller wanting
        // another report must set the index first. An index at or past the list size, including
        // any index on an empty list, is ignored without an error.
        if (nowNumber < tiZhiDataList.size) {
            val item = tiZhiDataList[nowNumber]
            // Keeps the text before the first space, so an endTime of "A B" gives "A", and an
            // endTime with no space is kept whole. tiZhiTime is set before parsing, so it changes
            // even if parsing then fails.
            tiZhiTime = item.endTime.split(" ")[0]
            getOneTiZhiDetail(item)
        }
    }

    // 准备好一份报告的数据
    private fun getOneTiZhiDetail(item: YylReportRangeData) {
        // Both parses run inside one runCatching, so an exception from either reaches onFailure.
        // currentAdvice is assigned before parseTiZhi runs, so if only parseTiZhi throws,
        // currentAdvice already belongs to the new report while oneReportMLD still holds the old
        // one.
        runCatching {
            currentAdvice = PelmenexMedicineReportParser.parseTiZhiAdvice(item)
            PelmenexMedicineReportParser.parseTiZhi(item)
        }.onSuccess {
            refreshUi(it)
        }.onFailure {
            // The exception itself is dropped and a fixed message is posted; oneReportMLD keeps
            // its previous value.
            showError("报告解析失败")
        }
    }

    // 刷新数据
    fun refreshUi(oneReport: YunyilianTiZhiDetailCode) {
        // Logs the parsed report before publishing it; logging has no effect on the flow.
        AwLog.i("ZhaoMingYuan", "准备船只种子种子自组织")
        AwLog.i("ZhaoMingYuan", oneReport)

        // Also public, so a caller can push a report without parsing; the value reaches observers
        // on the main thread after this method returns.
        viewModelScope.launch(Dispatchers.Main) {
            oneReportMLD.value = oneReport
        }
    }

    // 报告推出时间
    var tiZhiTime = ""

    // 获得一份体制检测报告中的宜吃和忌吃数据
    fun getTiZhiEatWhat(tiZhi: String): List<String> {
        // Each branch appends to both builders exactly once, so the result always has two strings:
        // index 0 is what to eat and index 1 what to avoid.
        val yiList = StringBuilder()
        val jiList = StringBuilder()

        // Matching is exact on the full constitution name; any other text, including an empty or
        // padded name, takes the else branch and yields "--" for both. Some lists end with a
        // trailing newline, which a caller displaying the text sees as a final empty line.
        when (tiZhi) {
            "平和体质" -> {
                // 平和体质 gives general care advice rather than food lists, yet fills the same two
                // slots.
                yiList.append(
                    "保养为主，不宜过于强调进补，少用药物为宜。\n" +
                            "保持健康的生活状态，劳逸结合，生活规律，坚持锻炼。"
                )
                jiList.append("少食过于油腻及辛辣食品。不要过饥过饱，也不要进食过冷过烫或不干净食物。")
            }

            "气虚体质" -> {
                yiList.append(
                    "主食类：小米、糯米、粳米、花生、红薯\n" +
                            "鱼肉类：鸡肉、牛肉、鳝鱼\n" +
                            "蔬菜类：蘑菇、山药、南瓜、白扁豆\n" +
                            "水果类：葡萄、樱桃、香蕉、苹果、柚子\n"
                )
                jiList.append("槟榔、山渣、空心菜、生萝卜、香菜、薄荷、胡椒")
            }

            "气郁体质" -> {
                yiList.append("主食类：大麦、荞麦、粳米、糯米\n" +
                        "鱼肉类：海带、猪肝、瘦肉、鸡肉\n" +
                        "蔬菜类：芹菜、白菜、金针菇、莴苣、茴香菜\n" +
                        "水果类：佛手、柑橘、橙子、木瓜、樱桃")
                jiList.append("西瓜、冬瓜、苦瓜、绿豆、炸鸡、五花肉、杨桃、乌梅、青梅、辣椒、生姜、大蒜")
            }

            "阳虚体质" -> {
                yiList.append("鱼肉类：羊肉、鹿肉、鸡肉、草鱼\n" +
                        "坚果类：板栗、核桃、花生、腰果\n" +
                        "水果类：荔枝、龙眼、榴莲\n" +
                        "其他类：韭菜、茴香、辣椒、红茶")
                jiList.append("生海鲜、冷饮、冰啤酒、西瓜、苦瓜、黄瓜、绿豆、绿茶、鸭肉、甲鱼、蟹肉")
            }

            "阴虚体质" -> {
                yiList.append(
                    "奶制品：牛奶、羊奶、酸奶\n" +
                            "鱼肉类：鸭肉、海参、甲鱼、海蜇\n" +
                            "水果类：西瓜、黄瓜、桃子、梨、葡萄"
                )
                jiList.append("羊肉、韭菜、茴香、辣椒、蒜、瓜子、酒、咖啡、浓茶、荔枝、龙眼、樱桃、杏、大枣、核桃、栗子")
            }

            "血虚体质" -> {
                yiList.append("主食类：小米、小麦、红豆、黑豆\n" +
                        "鱼肉类：鸡肉、牛肉、鸡蛋、鱼肉\n" +
                        "蔬菜类：山药、南瓜、胡萝卜、木耳、菠菜\n" +
                        "果类：葡萄、桑葚、荔枝、大枣、猕猴桃")
                jiList.append("少摄盐、味精，以及步食辣椒、肉桂、胡椒、芥末等辛辣热性之品。")
            }

            "血瘀体质" -> {
                yiList.append("主食类：玉米、生花生、小麦、小米\n" +
                        "鱼肉类：乌鸡、带鱼、黑鱼、黄鳝\n" +
                        "豆制品：黑豆、黄豆\n" +
                        "水果类：柠檬、葡萄、黄桃、菠萝")
                jiList.append("乌梅、柿子、石榴、苦瓜、冷饮、蛋黄、虾、鳗鱼、蟹黄、鱼籽、猪头肉、猪脑、奶酪、奶油、巧克力、油炸食品")
            }

            "湿热体质" -> {
                yiList.append("主食类：薏米、燕麦、小米\n" +
                        "鱼肉类：鸡肉、鸭肉、鲫鱼\n" +
                        "豆制品：绿豆、白扁豆\n" +
                        "蔬菜类：玉米须、绿豆芽、冬瓜、苦瓜、黄瓜、丝瓜、芹菜\n" +
                        "水果类：西瓜、甘蔗、梨、木瓜、枇杷\n")
                jiList.append("辛辣类食物：辣椒、白酒、胡椒、生葱、生蒜\n" +
                        "高脂类食物：奶油、肥肉、羊脂、蛋黄、烧烤\n" +
                        "腥发类食物：海鳗、海虾、海蟹、带鱼等海鲜类、羊肉、牛肉、狗肉")
            }

            "痰湿体质" -> {
                yiList.append("主食类：小米、燕麦、玉米、红薯\n" +
                        "鱼肉类：牛肉、鸡肉、鲈鱼、鲤鱼\n" +
                        "蔬菜类：冬瓜、白萝卜、茼蒿\n" +
                        "水果类：苹果、柠檬、枇杷、木瓜、柚子\n")
                jiList.append("少食肥、甜、油、黏（腻）的食物。\n" +
                        "如西瓜、冰激凌、肥肉、炸鸡、蛋糕、巧克力、麻辣小龙虾、火锅、烧烤等")
            }

            else -> {
                yiList.append("--")
                jiList.append("--")
            }
        }

        // Returns a mutable list, though the declared type is the read-only List.
        return mutableListOf(yiList.toString(), jiList.toString())
    }

    // 获得一份体制检测报告中的特征数据
    fun getTiZhiCharacteristic(tiZhi: String): List<String> {
        // The parsed advice is used only when its type equals the requested name, so a lookup for
        // any other name, or one made before any report has been parsed, falls through to the
        // fixed text below.
        val advice = currentAdvice?.takeIf { it.type == tiZhi }
        if (advice != null) {
            val causes = advice.causes
            // Six slots in fixed order: title, description, first cause, second cause, the
            // remaining causes joined with "、", and conditioning. Blank fields become "--" and a
            // blank title becomes the requested name. For causes ["a","b","c","d"] the cause slots
            // are "a", "b" and "c、d"; for ["a"] the second and third cause slots are both "--".
            return mutableListOf(
                advice.title.ifBlank { tiZhi },
                advice.description.ifBlank { "--" },
                causes.getOrNull(0) ?: "--",
                causes.getOrNull(1) ?: "--",
                causes.drop(2).joinToString("、").ifBlank { "--" },
                advice.conditioning.ifBlank { "--" }
            )
        }

        // The fallback always produces six strings, the same count as the advice-based list, so
        // callers can read by index whichever path ran.
        val tiZhiTeZhengList = ArrayList<String>()
        when (tiZhi) {
            "平和体质" -> {
                tiZhiTeZhengList.add("阴阳气血调和")
                tiZhiTeZhengList.add("指先天禀赋良好，后天调养得当，以体态适中，面色红润，精力充沛，脏腑功能状态强健、壮实为主要特征的一种体质状态")
                tiZhiTeZhengList.add("体形匀称健壮")
                tiZhiTeZhengList.add("性格随和开朗")
                tiZhiTeZhengList.add("面色、肤色润泽，头发稠密有光泽，目光有神，鼻色明润，嗅觉通利，味觉正常，唇色红润，精力充沛，不易疲劳，耐受寒热，睡眠安和，胃纳良好，二便正常，舌色淡红，苔薄白，脉和有神。")
                tiZhiTeZhengList.add("对自然环境和社会环境适应能力较强。")
            }
            "气虚体质" -> {
                tiZhiTeZhengList.add("元气不足 气息低落")
                tiZhiTeZhengList.add("由于自身元气不足、以气息虚弱,人体脏腑功能失调为主要特征")
                tiZhiTeZhengList.add("常见肌肉松软")
                tiZhiTeZhengList.add("性格多内向、胆小不爱冒险、不喜多言")
                tiZhiTeZhengList.add("气短懒言,精神萎靡、易疲劳乏力、爱出虚汗、目光光少神,头晕目眩,大便不成形,便后仍觉未尽。")
                tiZhiTeZhengList.add("不喜冬天和夏天。")
            }
            "气郁体质" -> {
                tiZhiTeZhengList.add("易失眠抑郁")
                tiZhiTeZhengList.add("由于长期情志不畅、气机郁滞而形成的以性格内向不稳定、忧郁脆弱、敏感多疑为主要表现的体质状态")
                tiZhiTeZhengList.add("形体偏瘦")
                tiZhiTeZhengList.add("性格内向不稳定，忧郁脆弱，敏感多疑")
                tiZhiTeZhengList.add("神情多烦闷不乐、胸胁胀满，嗳气呃逆，或咽间有异物感，乳房胀痛，失眠多梦，食欲减退，惊悸怔忡，健忘痰多。")
                tiZhiTeZhengList.add("对精神刺激适应能力较差，不喜欢阴雨天气。")
            }
            "湿热体质" -> {
                tiZhiTeZhengList.add("体内湿热易出油长痘")
                tiZhiTeZhengList.add("以湿热内蕴为主要特征的体质状态")
                tiZhiTeZhengList.add("形体偏胖")
                tiZhiTeZhengList.add("性格多急躁易怒")
                tiZhiTeZhengList.add("面垢油光，易生痤疮，口苦口干，身重困倦。心烦懈怠，大便燥结或黏滞，小便短赤。男性：阴囊潮湿。女性：带下量多。")
                tiZhiTeZhengList.add("对外界环境适应能力：对湿环境或气温偏高，尤其夏末秋初，湿热交蒸气候较难适应。")
            }
            "痰湿体质" -> {
                tiZhiTeZhengList.add("胖人多痰湿")
                tiZhiTeZhengList.add("由于水液内停而痰湿凝聚，以黏滞重浊为主要特征的体质状态")
                tiZhiTeZhengList.add("体形肥胖，腹部肥满松软")
                tiZhiTeZhengList.add("性格偏温和，沉稳谦虚，多善于忍耐")
                tiZhiTeZhengList.add("油光满面，多汗且黏，痰多胸闷。眼胞微浮，容易困倦，口黏腻或甜，身重不爽，喜食肥腻、大便黏腻。")
                tiZhiTeZhengList.add("对梅雨季节及潮湿环境适应能力差，易患湿证。")
            }
            "血瘀体质" -> {
                tiZhiTeZhengList.add("血瘀易长暗斑")
                tiZhiTeZhengList.add("体内有血液运行不畅的潜在倾向或瘀血内阻的病理基础，以血瘀表现为主要特征的体质状态")
                tiZhiTeZhengList.add("瘦人居多")
                tiZhiTeZhengList.add("性格内郁，心情不快易烦，急躁健忘")
                tiZhiTeZhengList.add("面色晦黯，皮肤瘀斑，身体无故疼痛，头发干枯易脱，心烦气躁。女性多见痛经、闭经、或经色紫黑有块、崩漏。")
                tiZhiTeZhengList.add("不耐受风邪、寒邪。")
            }
            "血虚体质" -> {
                tiZhiTeZhengList.add("血液亏虚 形体失养")
                tiZhiTeZhengList.add("血液生成不足或血液的濡养功能减退，导致脏腑生理功能的失调，从而表现出多种不适症状")
                tiZhiTeZhengList.add("体型偏瘦、肌肉松软、面色苍白")
                tiZhiTeZhengList.add("性格内向、胆怯，免疫力较低")
                tiZhiTeZhengList.add("面色萎黄，发爪枯萎，气短无力，精神恍惚，多梦，健忘，眼睛干涩，易疲劳")
                tiZhiTeZhengList.add("不喜冬天和夏天。")
            }
            "阳虚体质" -> {
                tiZhiTeZhengList.add("耐夏不耐冬 手脚冰冷")
                tiZhiTeZhengList.add("由于阳气不足，以畏寒怕冷，手足不温等虚寒表现为主要特征")
                tiZhiTeZhengList.add("多形体白胖，肌肉松软")
                tiZhiTeZhengList.add("性格多沉静、偏内向")
                tiZhiTeZhengList.add("平素怕冷，手脚冰凉，慢性腹泻、消化不良。男性：易脱发、阳痿早泄，生育障碍。女性：痛经、白带增多、宫寒不孕。")
                tiZhiTeZhengList.add("不耐受寒邪，耐夏不耐冬；易感湿邪。")
            }
            "阴虚体质" -> {
                tiZhiTeZhengList.add("喜热怕冷 易上火")
                tiZhiTeZhengList.add("由于体内津液精血等阴液亏少，以阴虚内热等表现为主要特征的体质状态")
                tiZhiTeZhengList.add("体形多瘦长")
                tiZhiTeZhengList.add("多性情急躁，外向好动，活泼")
                tiZhiTeZhengList.add("手足心热，易口燥咽干，鼻微干，口渴喜冷饮，大便干燥。两目干涩，皮肤干燥，易生皱纹，眩晕耳鸣，睡眠偏少。")
                tiZhiTeZhengList.add("平素不耐热邪，耐冬不耐夏；不耐受燥邪。")
            }
            else -> {
                // Unknown names still give six entries, so index-based reads stay in range.
                tiZhiTeZhengList.add("--")
                tiZhiTeZhengList.add("--")
                tiZhiTeZhengList.add("--")
                tiZhiTeZhengList.add("--")
                tiZhiTeZhengList.add("--")
                tiZhiTeZhengList.add("--")
            }
        }
        return tiZhiTeZhengList
    }

    // 获得一份体制检测报告中的饼状图数据
    fun getTiZhiPieEntryList(tiZhi: String): List<PieEntry> {
        // Slice values are fixed per name and not taken from the report. Every branch's values add
        // up to 100, for example 18+18+18+5+30+11 for 气虚体质, so each slice reads directly as a
        // percentage.
        val pieEntryList = ArrayList<PieEntry>()
        // Unlike the other lookups, an unknown name does not give "--" but falls back to the same
        // two equal halves as 平和体质.
        when (tiZhi) {
            "平和体质" -> {
                pieEntryList.add(PieEntry(50f, "先天禀赋良好"))
                pieEntryList.add(PieEntry(50f, "后天调养得当"))
            }
            "气虚体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "偏食挑食或饮食不规律"))
                pieEntryList.add(PieEntry(18f, "大病过后"))
                pieEntryList.add(PieEntry(5f, "年老体衰"))
                pieEntryList.add(PieEntry(30f, "过度疲劳"))
                pieEntryList.add(PieEntry(11f, "脾胃虚弱"))
            }
            "气郁体质" -> {
                pieEntryList.add(PieEntry(34f, "先天不足"))
                pieEntryList.add(PieEntry(14f, "生活压抑"))
                pieEntryList.add(PieEntry(20f, "性格敏感、多愁善感"))
                pieEntryList.add(PieEntry(4f, "长期失眠"))
                pieEntryList.add(PieEntry(28f, "肝气郁结"))
            }
            "湿热体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "居住环境潮湿、闷热"))
                pieEntryList.add(PieEntry(18f, "缺乏运动"))
                pieEntryList.add(PieEntry(5f, "长期酗酒"))
                pieEntryList.add(PieEntry(30f, "吸烟"))
                pieEntryList.add(PieEntry(11f, "喜食辛辣、油腻"))
            }
            "痰湿体质" -> {
                pieEntryList.add(PieEntry(34f, "先天不足"))
                pieEntryList.add(PieEntry(14f, "居住环境潮湿、闷热"))
                pieEntryList.add(PieEntry(20f, "缺乏运动"))
                pieEntryList.add(PieEntry(4f, "暴饮暴食"))
                pieEntryList.add(PieEntry(28f, "喜食油腻、甜食"))
            }
            "血瘀体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "长期久坐不动"))
                pieEntryList.add(PieEntry(18f, "饮食油腻、重盐"))
                pieEntryList.add(PieEntry(5f, "喜食寒凉"))
                pieEntryList.add(PieEntry(30f, "经络不畅"))
                pieEntryList.add(PieEntry(11f, "情绪压力大"))
            }
            "血虚体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "女性更年期"))
                pieEntryList.add(PieEntry(18f, "过度操劳"))
                pieEntryList.add(PieEntry(5f, "营养不良"))
                pieEntryList.add(PieEntry(30f, "过度减肥"))
                pieEntryList.add(PieEntry(11f, "饮食不规律"))
            }
            "阳虚体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "爱寒凉饮食"))
                pieEntryList.add(PieEntry(16f, "暴饮暴食"))
                pieEntryList.add(PieEntry(6f, "过度纵欲"))
                pieEntryList.add(PieEntry(30f, "居住环境阴寒"))
                pieEntryList.add(PieEntry(12f, "长期熬夜"))
            }
            "阴虚体质" -> {
                pieEntryList.add(PieEntry(18f, "先天不足"))
                pieEntryList.add(PieEntry(18f, "工作生活压力大"))
                pieEntryList.add(PieEntry(16f, "喜食煎炸烧烤"))
                pieEntryList.add(PieEntry(6f, "性格急躁"))
                pieEntryList.add(PieEntry(30f, "过度补阳"))
                pieEntryList.add(PieEntry(12f, "长期熬夜"))
            }
            else -> {
                pieEntryList.add(PieEntry(50f, "先天禀赋良好"))
                pieEntryList.add(PieEntry(50f, "后天调养得当"))
            }
        }
        return pieEntryList
    }

    // 获得一份体制检测报告中饼状图的颜色
    fun getTiZhiColorList(tiZhi: String): List<Int> {
        // Each branch returns as many colours as getTiZhiPieEntryList returns slices for the same
        // name, six, five or two, in slice order. A change to one table needs the same change in
        // the other to keep slices and colours paired.
        val colorList = ArrayList<Int>()
        when (tiZhi) {
            "平和体质" -> {
                // Color.rgb packs the three channels with full alpha, so every slice colour is
                // opaque.
                colorList.add(Color.rgb(101, 161, 255))
                colorList.add(Color.rgb(93, 216, 82))
            }
            "气虚体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }
            "气郁体质" -> {
                // The five-colour lists are the six-colour sequence started at its fifth colour
                // and wrapped around, with (93, 216, 182) left out, one colour per slice of the
                // five-slice branches.
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
            }

            "湿热体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }

            "痰湿体质" -> {
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
            }

            "血瘀体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }

            "血虚体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }

            "阳虚体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }

            "阴虚体质" -> {
                colorList.add(Color.rgb(109, 212, 0))
                colorList.add(Color.rgb(236, 61, 80))
                colorList.add(Color.rgb(237, 99, 5))
                colorList.add(Color.rgb(93, 216, 182))
                colorList.add(Color.rgb(243, 182, 2))
                colorList.add(Color.rgb(101, 161, 255))
            }

            else -> {
                // Unknown names get the same two colours as 平和体质, matching the two fallback
                // slices.
                colorList.add(Color.rgb(101, 161, 255))
                colorList.add(Color.rgb(93, 216, 82))
            }
        }
        return colorList
    }

}
