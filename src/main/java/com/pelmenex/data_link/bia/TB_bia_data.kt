package com.pelmenex.data_link.bia

import org.litepal.crud.DataSupport

/**
 * 功能介绍: 体测结果数据表
 */
class TB_bia_data : DataSupport() {
    /**
     * Every column is nullable. Readers must expect rows where any measurement or key field is
     * missing.
     */
    var uid: Long? = null
    /**
     * 数据格式为年-月-日，比如：2023-05-23
     */
    var record_date: String? = null
    /**
     * TbBiaUtil sorts by this column for newest-first order. Together with uid and data_from, it
     * picks out a single record.
     */
    var time_stamp: Long? = null
    var seq: Int? = null
    /** 记录数据来源 */
    var data_from: String? = null
    /** BMI 体质指数（body mass index）、BMI=体重(kg)/身高(m)的平方 */
    var bmi: Float? = null
    /** 内脏脂肪等级 */
    var visceral_fat_level: Float? = null
    /** 脂肪 / 体脂率, % */
    var body_fat_percentage: Float? = null
    /** 去脂体重(除去脂肪剩余的体重) */
    var fat_free_mass_kg: Float? = null
    /** 脂肪重量, kg */
    var body_fat_kg: Float? = null
    /** 肌肉重量, kg */
    var muscle_mass_kg: Float? = null
    /** 骨骼重量, kg */
    var bone_mass_kg: Float? = null
    /** 基础代谢, kcal/day */
    var bmr_kcal: Float? = null
    /** 水分 / 身体水分, % */
    var body_water_percentage: Float? = null
    /** 水分, kg */
    var body_water_kg: Float? = null
    /** 蛋白质, % */
    var protein_factor: Float? = null
    /** 蛋白, kg */
    var protein_kg: Float? = null
    /** 细胞内的水重, kg */
    var icw_kg: Float? = null
    /** 细胞外的水重, kg */
    var ecw_kg: Float? = null
    /** 细胞内质量, kg */
    var intracellular_mass_kg: Float? = null
    /** 细胞外质量, kg */
    var extracellular_mass_kg: Float? = null
    /** 体细胞重量, kg */
    var body_cell_mass_kg: Float? = null
    /** 体细胞质量指数 */
    var body_cell_mass_index: Float? = null
    /** 钠钾比例 */
    var na_k_ratio: Float? = null
    /** 相位角 */
    var phase_angle_deg: Float? = null
    /** 阻抗值(Ω) */
    var impedance_ohm: Float? = null
    /** 标准体重，也叫理想体重 */
    var ideal_weight_kg: Float? = null
}
