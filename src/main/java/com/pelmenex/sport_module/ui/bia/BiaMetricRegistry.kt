/*
 * Turns one TB_bia_data body-composition record into a list of display models, one per metric, for
 * a BIA report screen. A fixed, immutable list of BiaMetricSpec entries holds for each metric its
 * key, title, unit, description, a getter into the record, optional male and female reference
 * ranges, and status and advice text per status kind. buildItems walks that list in order: it
 * reads each value, picks the range list for the given sex, classifies the value into a
 * BiaMetricStatusKind, formats the number, and builds a segmented range bar. The object keeps no
 * mutable state, so calls need no particular order and may repeat freely.
 */
package com.pelmenex.sport_module.ui.bia

import com.pelmenex.data_link.bia.TB_bia_data
import java.util.Locale

/**
 * Exposes only buildItems; every other member is private and serves that one method or the spec
 * table it reads.
 */
internal object BiaMetricRegistry {
    /**
     * Fallback notice text, attached to a model only for keys listed in noRangeHintMetricKeys and
     * only when that metric resolves to no range list.
     */
    private const val NO_RANGE_HINT = "该指标暂无统一参考范围，建议结合完整 BIA 报告综合判断。"
    /**
     * Entries must equal spec.key exactly or the hint never appears; neither of the two specs
     * named here passes any male or female ranges.
     */
    private val noRangeHintMetricKeys = setOf("ecw_kg", "extracellular_mass_kg")

    /**
     * List order is output order, since buildItems maps it one to one. Each range list is
     * ascending, and each segment's max equals the next segment's min. The range labels must be
     * the four literals that classifyStatus matches, because status comes from the label text, not
     * the position. Specs without ranges pass only key, title, unit, description and getter.
     * fat_free_mass_kg does not read a stored field; it derives its value from body fat
     * percentage. For example, 22.5 gives 100 − 22.5 = 77.5, which falls in the 70–85 segment. A
     * null percentage stays null.
     */
    private val specs = listOf(
        BiaMetricSpec(
            key = "body_fat_percentage",
            title = "体脂肪率",
            unit = "%",
            description = "脂肪量占体重的百分比，是评估脂肪堆积程度的核心指标。",
            getter = TB_bia_data::body_fat_percentage,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 10f),
                BiaMetricRange("标准", min = 10f, max = 20f),
                BiaMetricRange("偏高", min = 20f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 20f),
                BiaMetricRange("标准", min = 20f, max = 28f),
                BiaMetricRange("偏高", min = 28f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "严重偏低时内分泌紊乱，肌肉合成能力下降，性欲降低；免疫力大幅降低，易感染疾病；皮肤干燥、松弛，伤口愈合能力差。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "腹部、内脏脂肪易堆积，血脂、血糖异常，脂肪肝、高血压风险上升；心血管疾病发病概率增加，身体代谢负担加重，易出现乏力、嗜睡。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 增加健康脂肪摄入（坚果、牛油果、橄榄油），每日脂肪占比≥20%；\n" +
                    "2. 减少有氧训练量，以力量训练为主，维持肌肉量；\n" +
                    "3. 保证每日热量充足，避免过度节食；\n" +
                    "4. 定期检测激素水平，必要时专业调理。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "1. 减少精制碳水和添加糖，主食替换为粗粮，避免高油饮食；\n" +
                    "2. 每周≥150 分钟中等强度有氧（慢跑、骑行），配合核心训练减少腹部脂肪；\n" +
                    "3. 饮食控制热量缺口，保证蛋白摄入 1.2g/kg 体重，避免肌肉流失；\n" +
                    "4. 规律排便，减少腹部脂肪堆积。"
            )
        ),
        BiaMetricSpec(
            key = "body_fat_kg",
            title = "体脂肪质量",
            unit = "kg",
            description = "身体脂肪组织的总重量，其合理性需结合体脂肪率判断，无法单独作为健康评估标准。",
            getter = TB_bia_data::body_fat_kg
        ),
        BiaMetricSpec(
            key = "muscle_mass_kg",
            title = "肌肉量",
            unit = "kg",
            description = "身体骨骼肌、平滑肌、心肌的总质量，骨骼肌为主要可干预部分，是提升代谢、维持体型的核心。",
            getter = TB_bia_data::muscle_mass_kg,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 30f),
                BiaMetricRange("标准", min = 30f, max = 40f),
                BiaMetricRange("偏高", min = 40f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 25f),
                BiaMetricRange("标准", min = 25f, max = 30f),
                BiaMetricRange("偏高", min = 30f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "基础代谢大幅降低，脂肪易堆积，形成 “易胖体质”；身体力量、耐力下降，易疲劳，日常活动能力减弱；关节缺乏肌肉保护，磨损加剧，腰颈肩、膝关节疼痛风险升高；免疫力降低，因肌肉是重要的免疫组织之一。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，为肌肉量充足的表现，身体代谢、力量、免疫力均处于较好水平；专业健身人群肌肉量偏高属正常，无健康风险。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 每周 3-4 次全身力量训练（深蹲、硬拉、俯卧撑、划船），每次 30-60 分钟；\n" +
                    "2. 每日优质蛋白摄入 1.2-1.6g/kg 体重，分 3-4 餐，训练后及时补蛋白 + 碳水；\n" +
                    "3. 保证热量盈余，主食选复合碳水，为肌肉合成供能；4. 减少长时间有氧，避免肌肉流失。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to ""
            )
        ),
        BiaMetricSpec(
            key = "body_water_percentage",
            title = "身体水分率",
            unit = "%",
            description = "身体总水分占体重的百分比，水分是维持细胞代谢、血液循环的核心，肌肉组织含水量远高于脂肪。",
            getter = TB_bia_data::body_water_percentage,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 55f),
                BiaMetricRange("标准", min = 55f, max = 60f),
                BiaMetricRange("偏高", min = 60f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 50f),
                BiaMetricRange("标准", min = 50f, max = 55f),
                BiaMetricRange("偏高", min = 55f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "身体处于脱水状态，细胞代谢受阻，血液循环减慢，易出现头晕、乏力、便秘；肌肉含水量不足，肌肉量易流失，基础代谢降低；肾脏排毒能力下降，尿酸、代谢废物易堆积。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "身体存在水肿问题，细胞外液过多，加重心脏、肾脏代谢负担；水分分布异常，细胞内代谢受影响，易出现肢体浮肿、腹胀、乏力；长期水肿可能提示肾功能、心功能异常。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 每日饮水 1500-2000ml，少量多次饮用，晨起空腹喝 300ml 温水；\n" +
                    "2. 减少高盐食品（咸菜、加工肉），避免水分流失；\n" +
                    "3. 增加富含水分的蔬菜（黄瓜、番茄）和水果（梨、橙子）；\n" +
                    "4. 运动后及时补充电解质水，避免脱水。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "1. 先排查肾功能、心功能，排除器质性疾病；\n" +
                    "2. 每日盐摄入≤5g，增加高钾食物（香蕉、菠菜、牛油果）促钠排出；\n" +
                    "3. 避免一次性大量饮水，规律少量饮用；\n" +
                    "4. 增加轻度运动（散步、太极），促进水分循环，减少水肿。"
            )
        ),
        BiaMetricSpec(
            key = "body_water_kg",
            title = "身体水分质量",
            unit = "kg",
            description = "身体所有水分（细胞内+细胞外）的总质量，其合理性需结合身体水分率判断。",
            getter = TB_bia_data::body_water_kg
        ),
        BiaMetricSpec(
            key = "visceral_fat_level",
            title = "内脏脂肪等级",
            unit = "",
            description = "反映腹腔内内脏脂肪的堆积程度，内脏脂肪过高易导致高血压、糖尿病、高血脂等代谢疾病。",
            getter = TB_bia_data::visceral_fat_level,
            maleRanges = listOf(
                BiaMetricRange("标准", min = 1f, max = 10f),
                BiaMetricRange("偏高", min = 10f, max = 15f),
                BiaMetricRange("过高", min = 15f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("标准", min = 1f, max = 10f),
                BiaMetricRange("偏高", min = 10f, max = 15f),
                BiaMetricRange("过高", min = 15f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "内脏脂肪堆积，包裹肝脏、胰腺、心脏等脏腑，导致肝脏脂肪浸润（脂肪肝），胰腺胰岛素抵抗，血糖易升高（糖尿病前期）；心血管负担加重，血脂异常、高血压发病风险显著升高；脏腑功能受压迫，消化功能下降，易出现腹胀、便秘。",
                BiaMetricStatusKind.VERY_HIGH to "代谢综合征（高血压、高血糖、高血脂、高尿酸）确诊概率大幅升高；脂肪肝易发展为中度 / 重度，甚至肝硬化；心脏受内脏脂肪压迫，心肌缺血、冠心病、心肌梗死等心血管疾病风险急剧上升；胰腺胰岛素抵抗加重，易发展为 2 型糖尿病；还会增加结直肠癌、肝癌等癌症的潜在发病可能，同时影响呼吸功能，引发胸闷、气短。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "减少米饭、面条等精制碳水和奶茶、蛋糕等添加糖摄入，每周进行 150 分钟以上中等强度有氧运动，配合平板支撑、卷腹等核心训练。",
                BiaMetricStatusKind.VERY_HIGH to "需严格控制饮食，增加运动频率，戒烟限酒，避免熬夜，定期检测血糖、血脂。"
            )
        ),
        BiaMetricSpec(
            key = "bone_mass_kg",
            title = "骨量",
            unit = "kg",
            description = "骨骼的总矿物质质量，反映骨骼密度与强度，中老年易出现骨量流失，增加骨质疏松风险。",
            getter = TB_bia_data::bone_mass_kg,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 3f),
                BiaMetricRange("标准", min = 3f, max = 4f),
                BiaMetricRange("偏高", min = 4f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 2.5f),
                BiaMetricRange("标准", min = 2.5f, max = 3.5f),
                BiaMetricRange("偏高", min = 3.5f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "骨骼密度与强度不足，骨质疏松风险显著升高，易出现腰背痛、骨折（如脊柱、髋部、手腕）。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，多为骨骼发育良好、矿物质摄入充足的表现。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "日常补充牛奶、虾皮、豆制品等钙含量高的食物，搭配晒太阳或深海鱼补充维生素 D，促进钙吸收；中老年人每周进行 3 次以上低强度抗阻训练（太极、哑铃、靠墙静蹲），减少骨量流失，避免久坐与剧烈运动。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "若异常偏高，需排查骨骼钙化异常等问题。"
            )
        ),
        BiaMetricSpec(
            key = "protein_kg",
            title = "蛋白质量",
            unit = "kg",
            description = "身体所有蛋白质的总重量，是肌肉合成、细胞修复、代谢调节的基础物质。",
            getter = TB_bia_data::protein_kg
        ),
        BiaMetricSpec(
            key = "bmr_kcal",
            title = "基础代谢率",
            unit = "kcal",
            description = "人体静息状态下维持基础生命活动的最低热量消耗，肌肉量越高，基础代谢率越高。",
            getter = TB_bia_data::bmr_kcal,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 1500f),
                BiaMetricRange("标准", min = 1500f, max = 1800f),
                BiaMetricRange("偏高", min = 1800f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 1200f),
                BiaMetricRange("标准", min = 1200f, max = 1500f),
                BiaMetricRange("偏高", min = 1500f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "身体能量消耗能力弱，脂肪易堆积，减脂难度大；肌肉量持续流失，身体机能下降，易出现乏力、精神萎靡；基础生命活动供能不足，免疫力降低，易感冒、感染。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，多为肌肉量偏高的健康表现。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 减脂期摄入热量不低于基础代谢，增肌期在此基础 + 300-500kcal；\n" +
                    "2. 每周 3 次力量训练（深蹲、硬拉、划船），提升肌肉量；\n" +
                    "3. 保证每日 7-8 小时睡眠，避免熬夜导致代谢紊乱；\n" +
                    "4. 少食多餐，避免长时间空腹降低代谢。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "若非肌肉量导致的异常偏高，需排查甲状腺功能亢进等内分泌问题。"
            )
        ),
        BiaMetricSpec(
            key = "phase_angle_deg",
            title = "相位角",
            unit = "",
            description = "反映细胞膜健康度、细胞完整性、营养状态，数值越高通常代表细胞越健康。",
            getter = TB_bia_data::phase_angle_deg,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 5.7f),
                BiaMetricRange("标准", min = 5.7f, max = 7f),
                BiaMetricRange("偏高", min = 7f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 5.7f),
                BiaMetricRange("标准", min = 5.7f, max = 7f),
                BiaMetricRange("偏高", min = 7f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "细胞代谢活性低，身体整体机能下降，易疲劳、乏力；细胞修复能力弱，伤口愈合慢，免疫力降低，易感染疾病；代谢紊乱，脂肪堆积、肌肉流失风险升高；长期偏低可能提示慢性疾病（如糖尿病、心血管病）的潜在风险。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，是细胞膜完整、细胞代谢活性高的表现，身体免疫力、代谢能力均处于较好水平。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "提示细胞代谢不佳，需增加优质蛋白摄入促进细胞膜修复，搭配蓝莓、西兰花、枸杞等抗氧化食物，减少细胞氧化损伤；避免熬夜、久坐，每日保证 30 分钟以上轻度运动，提升身体活动量与细胞活性。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to ""
            )
        ),
        BiaMetricSpec(
            key = "impedance_ohm",
            title = "阻抗值",
            unit = "ohm",
            description = "BIA 测量的原始电阻抗数据，用于推算体成分，不作为独立分级指标。",
            getter = TB_bia_data::impedance_ohm
        ),
        BiaMetricSpec(
            key = "icw_kg",
            title = "细胞内液质量",
            unit = "kg",
            description = "细胞内液为细胞内的水分，其与细胞外液的比值反映水分分布合理性，影响细胞代谢功能。",
            getter = TB_bia_data::icw_kg
        ),
        BiaMetricSpec(
            key = "ecw_kg",
            title = "细胞外液质量",
            unit = "kg",
            description = "细胞外液为血管、组织间隙的水分，其与细胞内液的比值反映水分分布合理性，影响细胞代谢功能。",
            getter = TB_bia_data::ecw_kg
        ),
        BiaMetricSpec(
            key = "fat_free_mass_kg",
            title = "去脂体重",
            unit = "%",
            description = "除脂肪外的全部体成分重量，包括肌肉、水分、骨量和蛋白质量。",
            getter = { record -> record.body_fat_percentage?.let { 100f - it } },
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 70f),
                BiaMetricRange("标准", min = 70f, max = 85f),
                BiaMetricRange("偏高", min = 85f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 70f),
                BiaMetricRange("标准", min = 70f, max = 85f),
                BiaMetricRange("偏高", min = 85f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "肌肉量偏低是核心问题，导致基础代谢大幅降低，脂肪极易堆积；身体力量、耐力下降，易疲劳；骨骼、肌肉对身体的保护能力减弱，骨折、运动损伤风险升高。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，多为肌肉量偏高、体脂率偏低的健康肌肉型身材；若因脱水导致的异常偏高，会出现脱水相关不适（头晕、乏力）。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "去脂体重占比偏低时，通过力量训练 + 高蛋白饮食提升肌肉量，每日蛋白摄入 1.2-1.6g/kg 体重；减脂期优先保证去脂体重稳定，避免过度节食导致肌肉流失，可适当增加力量训练，减少有氧强度与时长。。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to ""
            )
        ),
        BiaMetricSpec(
            key = "body_cell_mass_kg",
            title = "体细胞质量",
            unit = "kg",
            description = "身体所有活性体细胞的总重量，是反映身体机能的核心指标，区别于脂肪、骨骼等非活性组织。。",
            getter = TB_bia_data::body_cell_mass_kg
        ),
        BiaMetricSpec(
            key = "intracellular_mass_kg",
            title = "细胞内质量",
            unit = "kg",
            description = "身体细胞内组织的总质量，主要包括肌肉细胞、内脏细胞等，反映身体代谢与机能水平。",
            getter = TB_bia_data::intracellular_mass_kg
        ),
        BiaMetricSpec(
            key = "extracellular_mass_kg",
            title = "细胞外质量",
            unit = "kg",
            description = "身体细胞外组织的总质量，包括骨骼、结缔组织、细胞外液等，与细胞内质量共同反映身体组织分布。",
            getter = TB_bia_data::extracellular_mass_kg
        ),
        BiaMetricSpec(
            key = "na_k_ratio",
            title = "钠钾比",
            unit = "",
            description = "身体内钠离子与钾离子的浓度比值，钠控水分潴留，钾促钠排出，比值偏高提示钠摄入过多/钾不足，越低越健康。",
            getter = TB_bia_data::na_k_ratio,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 1f),
                BiaMetricRange("标准", min = 1f, max = 2f),
                BiaMetricRange("偏高", min = 2f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 1f),
                BiaMetricRange("标准", min = 1f, max = 2f),
                BiaMetricRange("偏高", min = 2f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "无直接健康危害，是钠钾代谢均衡的健康表现，身体水分代谢、血压调节均处于良好状态。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "导致水钠潴留，引发肢体、面部水肿；血压易升高，增加高血压发病风险；肾脏排钠负担加重，长期可损伤肾功能；电解质紊乱，影响心肌收缩和神经传导，易出现心慌、肢体麻木、乏力。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "1. 严格控盐：每日≤5g，避免咸菜、加工肉、酱料等高盐食品；\n" +
                    "2. 增加高钾食物（香蕉、菠菜、土豆、牛油果），促进钠排出；\n" +
                    "3. 适当增加轻度运动（散步、慢跑），提升代谢，加速钠钾代谢平衡；\n" +
                    "4. 避免长期吃快餐、精加工食品，烹饪以蒸、煮、清炒为主。"
            )
        ),
        BiaMetricSpec(
            key = "bmi",
            title = "BMI",
            unit = "",
            description = "反映体重与身高的比例，用于评估体型是否正常，是国际通用的肥胖判断指标。",
            getter = TB_bia_data::bmi,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 18.5f),
                BiaMetricRange("标准", min = 18.5f, max = 24f),
                BiaMetricRange("偏高", min = 24f, max = 28f),
                BiaMetricRange("过高", min = 28f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 18.5f),
                BiaMetricRange("标准", min = 18.5f, max = 24f),
                BiaMetricRange("偏高", min = 24f, max = 28f),
                BiaMetricRange("过高", min = 28f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "身体营养摄入不足，肌肉量、免疫力偏低，易出现乏力、贫血；骨骼缺乏脂肪保护，骨折风险升高。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "身体代谢负担加重，血脂、血糖易出现异常，脂肪肝、高血压发病风险上升；关节承受额外体重压力，腰颈肩、膝关节磨损加剧，易引发疼痛。",
                BiaMetricStatusKind.VERY_HIGH to "代谢综合征（高血压、高血糖、高血脂、高尿酸）发病风险大幅升高；心血管疾病、糖尿病、脂肪肝、胆囊疾病概率显著增加；呼吸睡眠暂停综合征风险上升，增加骨关节病变可能。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 每日增加优质蛋白（鸡胸肉、鱼虾、鸡蛋）和复合碳水（糙米、红薯）摄入，提升热量；\n" +
                    "2. 每周 3-4 次力量训练（哑铃、深蹲、卧推），增肌而非单纯增脂；\n" +
                    "3. 少食多餐，避免空腹，保证每日热量盈余 300-500kcal。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "1. 控制每日 300-500kcal 热量缺口，减少精制碳水和添加糖；\n" +
                    "2. 每周 150 分钟中等强度有氧（慢跑、游泳）+2 次力量训练，避免肌肉流失；\n" +
                    "3. 饮食以高蛋白、高膳食纤维为主，每餐蔬菜占比≥50%。",
                BiaMetricStatusKind.VERY_HIGH to "1. 专业指导下控制热量缺口（不超过 500kcal），避免单一节食；\n" +
                    "2. 每周≥150 分钟有氧 + 3 次全身力量训练，优先降低内脏脂肪；\n" +
                    "3. 戒烟限酒，规律作息，定期检测血糖、血脂、血压；\n" +
                    "4. 减少高油、高盐、精加工食品，主食替换为粗粮。"
            )
        ),
        BiaMetricSpec(
            key = "body_cell_mass_index",
            title = "体细胞指数",
            unit = "",
            description = "体细胞（肌肉、内脏、血细胞等活性细胞）与体重的比值，体现身体核心活性组织的占比。",
            getter = TB_bia_data::body_cell_mass_index,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 11f),
                BiaMetricRange("标准", min = 11f, max = 15f),
                BiaMetricRange("偏高", min = 15f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 9.5f),
                BiaMetricRange("标准", min = 9.5f, max = 13f),
                BiaMetricRange("偏高", min = 13f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "细胞代谢能力弱，身体机能、免疫力下降；肌肉量偏低进一步导致基础代谢降低，脂肪堆积风险升高。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "无直接健康危害，多为肌肉量、内脏机能良好的表现，身体代谢与活性处于较高水平。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "1. 每日补充 1.2-1.6g/kg 体重优质蛋白，促进活性细胞合成；\n" +
                    "2. 每周 3-4 次抗阻训练（卧推、划船、引体向上），提升肌肉等活性组织；\n" +
                    "3. 每日饮水 1500-2000ml，促进细胞代谢；\n" +
                    "4. 增加抗氧化食物（蓝莓、西兰花），减少细胞氧化损伤。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to ""
            )
        ),
        BiaMetricSpec(
            key = "protein_factor",
            title = "蛋白质系数",
            unit = "",
            description = "提示细胞代谢不佳，需增加蛋白质+抗氧化食物（蓝莓、西兰花）摄入，减少熬夜、久坐，提升身体活动量。",
            getter = TB_bia_data::protein_factor,
            maleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 2.8f),
                BiaMetricRange("标准", min = 2.8f, max = 3.8f),
                BiaMetricRange("偏高", min = 3.8f, max = null)
            ),
            femaleRanges = listOf(
                BiaMetricRange("偏低", min = null, max = 2.8f),
                BiaMetricRange("标准", min = 2.8f, max = 3.8f),
                BiaMetricRange("偏高", min = 3.8f, max = null)
            ),
            statusTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "细胞修复、肌肉合成受阻，肌肉量易流失；细胞膜、组织器官的修复能力下降，身体机能、免疫力降低；代谢紊乱，基础代谢偏低，脂肪易堆积；长期偏低可能导致营养不良、脏腑功能减弱。",
                BiaMetricStatusKind.NORMAL to "请继续保持。",
                BiaMetricStatusKind.HIGH to "身体脱水、蛋白质浓度异常升高导致，易出现头晕、口干、便秘等脱水症状；长期蛋白质浓度过高，加重肾脏代谢负担，可能损伤肾功能。"
            ),
            adviceTextByKind = mapOf(
                BiaMetricStatusKind.LOW to "提升每日优质蛋白摄入至 1.6-2.0g/kg 体重，分 3-4 餐补充，促进蛋白质合成。",
                BiaMetricStatusKind.NORMAL to "",
                BiaMetricStatusKind.HIGH to "多为检测前脱水导致，饮用 300-500ml 白开水，30 分钟后复测，排除检测误差。"
            )
        ),
        BiaMetricSpec(
            key = "ideal_weight_kg",
            title = "理想体重",
            unit = "kg",
            description = "根据身高、性别、年龄计算出的健康目标体重。",
            getter = TB_bia_data::ideal_weight_kg
        )
    )

    /**
     * Always returns exactly one model per spec, even when the record lacks a value. A missing
     * value gives "--", null status, status text and advice, and no range bar.
     */
    fun buildItems(record: TB_bia_data, isMale: Boolean): List<BiaMetricUiModel> {
        return specs.map { spec ->
            val value = spec.getter(record)
            // Resolves the male or female list through the spec. A null result turns off
            // classification, the status texts and the range bar for this metric.
            val ranges = spec.ranges(isMale)
            // Null when either the value or the range list is missing. The three status-based
            // fields below all follow that null.
            val status = classifyStatus(value, ranges)
            // Status label, status text and suggestion are all derived from the same status kind,
            // so they are either all present or all null together.
            BiaMetricUiModel(
                key = spec.key,
                title = spec.title,
                valueText = formatValue(value, spec.unit),
                description = spec.description,
                noRangeHint = if (ranges == null && spec.key in noRangeHintMetricKeys) {
                    // Requires both conditions. A listed key that did get ranges shows a status
                    // instead of this hint, and an unlisted key without ranges shows neither.
                    NO_RANGE_HINT
                } else {
                    null
                },
                statusLabel = status?.label,
                statusText = status?.let { spec.statusText(it) },
                suggestionText = status?.let { spec.adviceText(it) },
                rangeBarModel = if (value != null && ranges != null) {
                    // The bar needs both a value and ranges. Segments keep the range order and are
                    // colored by position. markerTexts holds only the inner boundaries, taken from
                    // the min of every range after the first. For BMI that gives "18.5", "24" and
                    // "28". A later range with a null min would simply add no marker.
                    BiaRangeBarModel(
                        segments = ranges.mapIndexed { index, range ->
                            BiaRangeSegmentUi(
                                label = range.label,
                                color = rangeColor(index, ranges.size),
                                min = range.min,
                                max = range.max
                            )
                        },
                        markerTexts = ranges.drop(1).mapNotNull { range -> range.min?.let(::formatRangeValue) },
                        value = value
                    )
                } else {
                    null
                }
            )
        }
    }

    /**
     * Finds the first range that contains the value. min is inclusive and max is exclusive, except
     * on the last range, where max is inclusive too. So boundary values go to the upper segment.
     * For example, male body fat 20 fails 10–20 (20 < 20 is false) and matches 偏高, giving HIGH. A
     * visceral fat level of 15 gives 过高, which is VERY_HIGH.
     */
    private fun classifyStatus(value: Float?, ranges: List<BiaMetricRange>?): BiaMetricStatusKind? {
        // The empty check also guards ranges.first() and ranges.last() further down, which would
        // throw on an empty list.
        if (value == null || ranges.isNullOrEmpty()) return null

        val lastIndex = ranges.lastIndex
        // forEachIndexed is inline, so the return inside the lambda leaves classifyStatus itself,
        // not just the current iteration.
        ranges.forEachIndexed { index, range ->
            val matchStart = range.min?.let { min -> value >= min } ?: true
            val matchEnd = range.max?.let { max ->
                if (index == lastIndex) value <= max else value < max
            } ?: true
            if (matchStart && matchEnd) {
                // Maps by label text, and any label outside the four literals counts as NORMAL.
                // Renaming a label in the spec table changes the status silently.
                return when (range.label) {
                    "偏低" -> BiaMetricStatusKind.LOW
                    "偏高" -> BiaMetricStatusKind.HIGH
                    "标准" -> BiaMetricStatusKind.NORMAL
                    "过高" -> BiaMetricStatusKind.VERY_HIGH
                    else -> BiaMetricStatusKind.NORMAL
                }
            }
        }

        // Reached only when no range matched. That happens for a value below a closed first min, a
        // value above a closed last max, or a Float NaN, which fails every comparison that has a
        // bound. Example: visceral fat 0.5 is below the first min of 1; that first range is
        // labelled 标准, so the result is NORMAL.
        val first = ranges.first()
        if (first.min != null && value < first.min) {
            return when (first.label) {
                "偏低" -> BiaMetricStatusKind.LOW
                "偏高" -> BiaMetricStatusKind.HIGH
                "标准" -> BiaMetricStatusKind.NORMAL
                "过高" -> BiaMetricStatusKind.VERY_HIGH
                else -> BiaMetricStatusKind.NORMAL
            }
        }

        // Any other fall-through ends here. The label of the last range is ignored: an open-ended
        // last range yields VERY_HIGH even when that range is labelled 偏高, and a closed one yields
        // HIGH.
        return if (ranges.last().max == null) {
            BiaMetricStatusKind.VERY_HIGH
        } else {
            BiaMetricStatusKind.HIGH
        }
    }

    /**
     * Prints whole numbers without decimals and everything else with one decimal. Locale.US keeps
     * the dot separator whatever the device locale. The whole-number test looks at the raw value,
     * so 3.96 prints as "4.0", not "4". Examples: 1650 with kcal gives "1650kcal", and 22.46 with
     * % gives "22.5%". The unit is appended with no space, and a blank unit adds nothing.
     */
    private fun formatValue(value: Float?, unit: String): String {
        if (value == null) return "--"
        val valueText = if (value % 1f == 0f) {
            value.toInt().toString()
        } else {
            String.format(Locale.US, "%.1f", value)
        }
        return if (unit.isBlank()) valueText else "$valueText$unit"
    }

    /**
     * Returns ARGB colors as Int. The 0xFF… literals are Long, and toInt keeps their low 32 bits.
     * Color depends only on position, so the first segment gets the same color whether it is
     * labelled 偏低 or 标准.
     */
    private fun rangeColor(index: Int, size: Int): Int {
        return when {
            // In the four-segment BMI lists, the fourth segment gets the same color as the else
            // branch. Indexes 0 to 2 always get three distinct colors, and any index beyond them
            // shares that last color.
            size == 4 && index == 3 -> 0xFFFF2A2A.toInt()
            index == 0 -> 0xFFF59E0B.toInt()
            index == 1 -> 0xFF1CCFC9.toInt()
            index == 2 -> 0xFFFF5A6B.toInt()
            else -> 0xFFFF2A2A.toInt()
        }
    }

    /**
     * Uses the same whole-number and one-decimal rule as formatValue but adds no unit. Used for
     * the bar markers, so 1500f becomes "1500" and 5.7f becomes "5.7".
     */
    private fun formatRangeValue(value: Float): String {
        return if (value % 1f == 0f) {
            value.toInt().toString()
        } else {
            String.format(Locale.US, "%.1f", value)
        }
    }
}
