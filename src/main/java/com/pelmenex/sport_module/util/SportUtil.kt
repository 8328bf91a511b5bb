/*
 * Maps the numeric sport-type codes used across the sport module to display data, and turns a
 * measured ratio into a feedback level. getSportNameAndImgResources turns a code into a string
 * resource and two image resources. getSportCardType sorts the same codes into a small set of card
 * categories. getStepFeedbackLevel moves a starting sensitivity up or down by how far a ratio sits
 * from 1.0. The object holds no fields, so the three functions share no state, need no call order
 * and return the same result for the same input.
 */
package com.pelmenex.sport_module.util

import com.pelmenex.sport_module.R

/**
 * Codes handled here come from scattered ranges: 1..7, 128..268 with gaps, 2097 and 2098,
 * 4096..4104, 4352 and 4608; a new code has to be added to both lookups below if it needs both a
 * name and a card type.
 */
object SportUtil {

    /**
     * 获取运动的（名称，灰色图，彩色图）
     * @param sportType Int
     * @return IntArray
     */
     fun getSportNameAndImgResources(sportType: Int) = when (sportType) {
        // The array layout is index 0 the name string, index 1 the grey image and index 2 the
        // coloured image, and each call builds a new array. Code 1 puts sport_n_walk in both image
        // slots, and this same triple is what the else branch returns for any unlisted code, such
        // as 0, 150 or -1.
        1 -> intArrayOf(R.string.sport_module_walking, R.mipmap.sport_n_walk, R.mipmap.sport_n_walk)
        2 -> intArrayOf(R.string.sport_name_sit_up, R.mipmap.sport_n_sit_ups, R.mipmap.sport_r_sit_ups)
        3 -> intArrayOf(R.string.sport_name_push_up, R.mipmap.sport_n_pushups, R.mipmap.sport_r_pushups)
        4 -> intArrayOf(R.string.sport_name_rope_jumping, R.mipmap.sport_n_rope_skipping, R.mipmap.sport_r_rope_skipping)
        5 -> intArrayOf(R.string.sport_name_mountaineering, R.mipmap.sport_n_climbing, R.mipmap.sport_r_climbing)
        6 -> intArrayOf(R.string.sport_name_pull_ups, R.mipmap.sport_n_pull_ups, R.mipmap.sport_r_pull_ups)
        7 -> intArrayOf(R.string.sport_name_running, R.mipmap.sport_n_run, R.mipmap.sport_r_run)
        // Codes 128 to 149 form an unbroken block, but 150 to 153 and 155 are not listed, so they
        // fall to the else branch and show the walking name and image.
        128 -> intArrayOf(R.string.sport_name_badminton, R.mipmap.sport_n_badminton, R.mipmap.sport_r_badminton)
        129 -> intArrayOf(R.string.sport_name_basketball, R.mipmap.sport_n_basketball, R.mipmap.sport_r_basketball)
        130 -> intArrayOf(R.string.sport_name_soccer, R.mipmap.sport_n_soccer, R.mipmap.sport_r_soccer)
        131 -> intArrayOf(R.string.sport_name_swimming, R.mipmap.sport_n_swim, R.mipmap.sport_r_swim)
        132 -> intArrayOf(R.string.sport_name_volleyball, R.mipmap.sport_n_volleyball, R.mipmap.sport_r_volleyball)
        133 -> intArrayOf(R.string.sport_name_pingpong, R.mipmap.sport_n_pingpong, R.mipmap.sport_r_pingpong)
        134 -> intArrayOf(R.string.sport_name_bowling, R.mipmap.sport_n_bowling, R.mipmap.sport_r_bowling)
        135 -> intArrayOf(R.string.sport_name_tennis, R.mipmap.sport_n_tennis, R.mipmap.sport_r_tennis)
        136 -> intArrayOf(R.string.sport_name_cycling, R.mipmap.sport_n_cycling, R.mipmap.sport_r_cycling)
        137 -> intArrayOf(R.string.sport_name_skiing, R.mipmap.sport_n_skiing, R.mipmap.sport_r_skiing)
        138 -> intArrayOf(R.string.sport_name_ice_skating, R.mipmap.sport_n_ice_skating, R.mipmap.sport_r_ice_skating)
        139 -> intArrayOf(R.string.sport_name_rock_climbing, R.mipmap.sport_n_rock_climbing, R.mipmap.sport_r_rock_climbing)
        140 -> intArrayOf(R.string.sport_name_indoor_fitness, R.mipmap.sport_n_indoor_fitness, R.mipmap.sport_r_indoor_fitness)
        141 -> intArrayOf(R.string.sport_name_dance, R.mipmap.sport_n_dance, R.mipmap.sport_r_dance)
        142 -> intArrayOf(R.string.sport_name_plank, R.mipmap.sport_n_flat_brace, R.mipmap.sport_r_flat_brace)
        143 -> intArrayOf(R.string.sport_name_aerobics, R.mipmap.sport_n_aerobics, R.mipmap.sport_r_aerobics)
        144 -> intArrayOf(R.string.sport_name_yoga, R.mipmap.sport_n_yoga, R.mipmap.sport_r_yoga)
        145 -> intArrayOf(R.string.sport_name_shuttlecock, R.mipmap.sport_n_shuttlecock, R.mipmap.sport_r_shuttlecock)
        // Code 146 and code 249 further down return the same three resources, so a caller cannot
        // tell these two types apart from the result of this function.
        146 -> intArrayOf(R.string.sport_name_high_intensity_exercise, R.mipmap.sport_n_high_intensity_exercise, R.mipmap.sport_r_high_intensity_exercise)
        147 -> intArrayOf(R.string.sport_name_outdoor_walk, R.mipmap.sport_n_walking, R.mipmap.sport_r_walking)
        148 -> intArrayOf(R.string.sport_name_golf, R.mipmap.sport_n_golf, R.mipmap.sport_r_golf)
        149 -> intArrayOf(R.string.sport_name_kayaking, R.mipmap.sport_n_kayaking, R.mipmap.sport_r_kayaking)
        154 -> intArrayOf(R.string.sport_name_roller_skating, R.mipmap.sport_n_roller_skating, R.mipmap.sport_r_roller_skating)
        156 -> intArrayOf(R.string.sport_name_mountain_cycling, R.mipmap.sport_n_mountain_cycling, R.mipmap.sport_r_mountain_cycling)
        157 -> intArrayOf(R.string.sport_name_bmx, R.mipmap.sport_n_bmx, R.mipmap.sport_r_bmx)
        158 -> intArrayOf(R.string.sport_name_strength, R.mipmap.sport_n_strength, R.mipmap.sport_r_strength)
        159 -> intArrayOf(R.string.sport_name_core_training, R.mipmap.sport_n_core, R.mipmap.sport_r_core)
        160 -> intArrayOf(R.string.sport_name_pilates, R.mipmap.sport_n_pilates, R.mipmap.sport_r_pilates)
        161 -> intArrayOf(R.string.sport_name_free_training, R.mipmap.sport_n_free_training, R.mipmap.sport_r_free_training)
        162 -> intArrayOf(R.string.sport_name_step_training, R.mipmap.sport_n_step_training, R.mipmap.sport_r_step_training)
        // 250 to 254 are not listed and fall to the else branch, while 255 is listed just below.
        248 -> intArrayOf(R.string.sport_name_surfing, R.mipmap.sport_n_surfing, R.mipmap.sport_r_surfing)
        249 -> intArrayOf(R.string.sport_name_high_intensity_exercise, R.mipmap.sport_n_high_intensity_exercise, R.mipmap.sport_r_high_intensity_exercise)
        // Unlike the other entries, 255 takes its grey slot from sport_others3x rather than an
        // image named with the sport_n_ prefix.
        255 -> intArrayOf(R.string.sport_name_other, R.mipmap.sport_others3x, R.mipmap.sport_r_others)

        // Branch order inside this when has no effect on the result, because every key is a
        // distinct constant; that is why 4352 and 4608 can sit among the small codes.
        4352 -> intArrayOf(R.string.sport_name_dumbbell, R.mipmap.sport_n_dumbbell, R.mipmap.sport_r_dumbbell)
        4608 -> intArrayOf(R.string.sport_name_barbell, R.mipmap.sport_n_barbell, R.mipmap.sport_r_barbell)


        // 163 is skipped between 162 and 164, so it resolves to the walking fallback.
        164 -> intArrayOf(R.string.sport_name_flexibility_training, R.mipmap.sport_n_flexibility_training, R.mipmap.sport_r_flexibility_training)
        165 -> intArrayOf(R.string.sport_name_stretch, R.mipmap.sport_n_stretch, R.mipmap.sport_r_stretch)
        166 -> intArrayOf(R.string.sport_name_climbing_machine, R.mipmap.sport_n_climbing_machine, R.mipmap.sport_r_climbing_machine)
        167 -> intArrayOf(R.string.sport_name_bench_press, R.mipmap.sport_n_bench_press, R.mipmap.sport_r_bench_press)
        168 -> intArrayOf(R.string.sport_name_street_dance, R.mipmap.sport_n_street_dance, R.mipmap.sport_r_street_dance)
        169 -> intArrayOf(R.string.sport_name_ballet, R.mipmap.sport_n_ballet, R.mipmap.sport_r_ballet)
        170 -> intArrayOf(R.string.sport_name_ballroom_dancing, R.mipmap.sport_n_ballroom_dancing, R.mipmap.sport_r_ballroom_dancing)
        171 -> intArrayOf(R.string.sport_name_plaza_dance, R.mipmap.sport_n_plaza_dance, R.mipmap.sport_r_plaza_dance)
        172 -> intArrayOf(R.string.sport_name_zumba, R.mipmap.sport_n_zumba, R.mipmap.sport_r_zumba)
        173 -> intArrayOf(R.string.sport_name_belly_dance, R.mipmap.sport_n_belly_dance, R.mipmap.sport_r_belly_dance)
        174 -> intArrayOf(R.string.sport_name_cross_country_skiing, R.mipmap.sport_n_cross_country_skiing, R.mipmap.sport_r_cross_country_skiing)
        175 -> intArrayOf(R.string.sport_name_indoor_skating, R.mipmap.sport_n_indoor_skating, R.mipmap.sport_r_indoor_skating)
        176 -> intArrayOf(R.string.sport_name_double_plate_ski, R.mipmap.sport_n_double_plate_ski, R.mipmap.sport_r_double_plate_ski)
        177 -> intArrayOf(R.string.sport_name_curling, R.mipmap.sport_n_curling, R.mipmap.sport_r_curling)
        178 -> intArrayOf(R.string.sport_name_snowboarding, R.mipmap.sport_n_snowboarding, R.mipmap.sport_r_snowboarding)
        179 -> intArrayOf(R.string.sport_name_alpine_skiing, R.mipmap.sport_n_alpine_skiing, R.mipmap.sport_r_alpine_skiing)
        180 -> intArrayOf(R.string.sport_name_open_water_swim, R.mipmap.sport_n_open_water_swim, R.mipmap.sport_r_open_water_swim)
        181 -> intArrayOf(R.string.sport_name_sup, R.mipmap.sport_n_sup, R.mipmap.sport_r_sup)
        182 -> intArrayOf(R.string.sport_name_rowing, R.mipmap.sport_n_rowing, R.mipmap.sport_r_rowing)
        183 -> intArrayOf(R.string.sport_name_rowing_boat, R.mipmap.sport_n_rowing_boat, R.mipmap.sport_r_rowing_boat)
        184 -> intArrayOf(R.string.sport_name_sailing, R.mipmap.sport_n_sailing, R.mipmap.sport_r_sailing)
        185 -> intArrayOf(R.string.sport_name_fishing, R.mipmap.sport_n_fishing, R.mipmap.sport_r_fishing)
        186 -> intArrayOf(R.string.sport_name_hunting, R.mipmap.sport_n_hunting, R.mipmap.sport_r_hunting)
        187 -> intArrayOf(R.string.sport_name_croquet, R.mipmap.sport_n_croquet, R.mipmap.sport_r_croquet)
        188 -> intArrayOf(R.string.sport_name_handball, R.mipmap.sport_n_handball, R.mipmap.sport_r_handball)
        189 -> intArrayOf(R.string.sport_name_hockey, R.mipmap.sport_n_hockey, R.mipmap.sport_r_hockey)
        190 -> intArrayOf(R.string.sport_name_baseball, R.mipmap.sport_n_baseball, R.mipmap.sport_r_baseball)
        191 -> intArrayOf(R.string.sport_name_softball, R.mipmap.sport_n_softball, R.mipmap.sport_r_softball)
        192 -> intArrayOf(R.string.sport_name_cricket, R.mipmap.sport_n_cricket, R.mipmap.sport_r_cricket)
        193 -> intArrayOf(R.string.sport_name_football, R.mipmap.sport_n_football, R.mipmap.sport_r_football)
        194 -> intArrayOf(R.string.sport_name_squash, R.mipmap.sport_n_squash, R.mipmap.sport_r_squash)
        195 -> intArrayOf(R.string.sport_name_ice_hockey, R.mipmap.sport_n_ice_hockey, R.mipmap.sport_r_ice_hockey)
        196 -> intArrayOf(R.string.sport_name_billiards, R.mipmap.sport_n_billiards, R.mipmap.sport_r_billiards)
        // 2097 and 2098 reuse sport_name_swimming, the same string as 131, and put one image in
        // both slots; getSportCardType still gives them type 2, while 131 gets type 3.
        2097 -> intArrayOf(R.string.sport_name_swimming, R.mipmap.sport_swim_laps, R.mipmap.sport_swim_laps)
        2098 -> intArrayOf(R.string.sport_name_swimming, R.mipmap.sport_swimming3x, R.mipmap.sport_swimming3x)




        // 197 is not listed and takes the else branch.
        198 -> intArrayOf(R.string.sport_name_pelota, R.mipmap.sport_n_pelota, R.mipmap.sport_r_pelota)
        199 -> intArrayOf(R.string.sport_name_archery, R.mipmap.sport_n_archery, R.mipmap.sport_r_archery)
        200 -> intArrayOf(R.string.sport_name_taekwondo, R.mipmap.sport_n_taekwondo, R.mipmap.sport_r_taekwondo)
        201 -> intArrayOf(R.string.sport_name_martial_arts, R.mipmap.sport_n_martial_arts, R.mipmap.sport_r_martial_arts)
        202 -> intArrayOf(R.string.sport_name_muay_thai, R.mipmap.sport_n_muay_thai, R.mipmap.sport_r_muay_thai)
        203 -> intArrayOf(R.string.sport_name_kendo, R.mipmap.sport_n_kendo, R.mipmap.sport_r_kendo)
        204 -> intArrayOf(R.string.sport_name_wrestling, R.mipmap.sport_n_wrestling, R.mipmap.sport_r_wrestling)
        205 -> intArrayOf(R.string.sport_name_karate, R.mipmap.sport_n_karate, R.mipmap.sport_r_karate)
        206 -> intArrayOf(R.string.sport_name_tai_chi, R.mipmap.sport_n_tai_chi, R.mipmap.sport_r_tai_chi)
        207 -> intArrayOf(R.string.sport_name_judo, R.mipmap.sport_n_judo, R.mipmap.sport_r_judo)
        208 -> intArrayOf(R.string.sport_name_free_sparring, R.mipmap.sport_n_free_sparring, R.mipmap.sport_r_free_sparring)
        209 -> intArrayOf(R.string.sport_name_boxing, R.mipmap.sport_n_boxing, R.mipmap.sport_r_boxing)
        210 -> intArrayOf(R.string.sport_name_fencing, R.mipmap.sport_n_fencing, R.mipmap.sport_r_fencing)
        211 -> intArrayOf(R.string.sport_name_obstacle_race, R.mipmap.sport_n_obstacle_race, R.mipmap.sport_r_obstacle_race)
        212 -> intArrayOf(R.string.sport_name_skateboarding, R.mipmap.sport_n_skateboarding, R.mipmap.sport_r_skateboarding)
        213 -> intArrayOf(R.string.sport_name_race_walking, R.mipmap.sport_n_race_walking, R.mipmap.sport_r_race_walking)
        214 -> intArrayOf(R.string.sport_name_trampoline, R.mipmap.sport_n_trampoline, R.mipmap.sport_r_trampoline)
        215 -> intArrayOf(R.string.sport_name_compound_movement, R.mipmap.sport_n_compound_movement, R.mipmap.sport_r_compound_movement)
        216 -> intArrayOf(R.string.sport_name_horse_riding, R.mipmap.sport_n_horse_riding, R.mipmap.sport_r_horse_riding)
        217 -> intArrayOf(R.string.sport_name_triathlon, R.mipmap.sport_n_triathlon, R.mipmap.sport_r_triathlon)
        218 -> intArrayOf(R.string.sport_name_indoor_walk, R.mipmap.sport_n_indoor_walking, R.mipmap.sport_r_indoor_walking)
        219 -> intArrayOf(R.string.sport_name_air_walker, R.mipmap.sport_n_air_walker, R.mipmap.sport_r_air_walker)
        220 -> intArrayOf(R.string.sport_name_group_training, R.mipmap.sport_n_group_calisthenics, R.mipmap.sport_r_group_calisthenics)
        221 -> intArrayOf(R.string.sport_name_cross_fit, R.mipmap.sport_n_cross_fit, R.mipmap.sport_r_cross_fit)
        222 -> intArrayOf(R.string.sport_name_functional_training, R.mipmap.sport_n_functional_training, R.mipmap.sport_r_functional_training)
        223 -> intArrayOf(R.string.sport_name_physical_training, R.mipmap.sport_n_physical_training, R.mipmap.sport_r_physical_training)
        224 -> intArrayOf(R.string.sport_name_jazz, R.mipmap.sport_n_jazz, R.mipmap.sport_r_jazz)
        225 -> intArrayOf(R.string.sport_name_latin_dance, R.mipmap.sport_n_latin_dance, R.mipmap.sport_r_latin_dance)
        226 -> intArrayOf(R.string.sport_name_body_combat, R.mipmap.sport_n_body_combat, R.mipmap.sport_r_body_combat)
        // 227 is skipped between 226 and 228, so it shows the walking fallback.
        228 -> intArrayOf(R.string.sport_name_single_bar, R.mipmap.sport_n_single_bar, R.mipmap.sport_r_single_bar)
        229 -> intArrayOf(R.string.sport_name_parallel_bars, R.mipmap.sport_n_parallel_bars, R.mipmap.sport_r_parallel_bars)
        230 -> intArrayOf(R.string.sport_name_hula_hoop, R.mipmap.sport_n_hula_hoop, R.mipmap.sport_r_hula_hoop)
        231 -> intArrayOf(R.string.sport_name_frisbee, R.mipmap.sport_n_frisbee, R.mipmap.sport_r_frisbee)
        232 -> intArrayOf(R.string.sport_name_darts, R.mipmap.sport_n_darts, R.mipmap.sport_r_darts)
        233 -> intArrayOf(R.string.sport_name_swing, R.mipmap.sport_n_swing, R.mipmap.sport_r_swing)
        234 -> intArrayOf(R.string.sport_name_kite_flying, R.mipmap.sport_n_kite_flying, R.mipmap.sport_r_kite_flying)
        235 -> intArrayOf(R.string.sport_name_laser_tag, R.mipmap.sport_n_laser_tag, R.mipmap.sport_r_laser_tag)
        236 -> intArrayOf(R.string.sport_name_tug_of_war, R.mipmap.sport_n_tug_of_war, R.mipmap.sport_r_tug_of_war)
        237 -> intArrayOf(R.string.sport_name_stair_climbing, R.mipmap.sport_n_stair_climbing, R.mipmap.sport_r_stair_climbing)
        238 -> intArrayOf(R.string.sport_name_sepak_takraw, R.mipmap.sport_n_sepak_takraw, R.mipmap.sport_r_sepak_takraw)
        239 -> intArrayOf(R.string.sport_name_rafting, R.mipmap.sport_n_rafting, R.mipmap.sport_r_rafting)
        240 -> intArrayOf(R.string.sport_name_jet_ski, R.mipmap.sport_n_jet_ski, R.mipmap.sport_r_jet_ski)
        241 -> intArrayOf(R.string.sport_name_bobsleigh, R.mipmap.sport_n_bobsleigh, R.mipmap.sport_r_bobsleigh)
        242 -> intArrayOf(R.string.sport_name_sledding, R.mipmap.sport_n_sledding, R.mipmap.sport_r_sledding)
        243 -> intArrayOf(R.string.sport_name_parkour, R.mipmap.sport_n_parkour, R.mipmap.sport_r_parkour)
        244 -> intArrayOf(R.string.sport_name_orienteering, R.mipmap.sport_n_orienteering, R.mipmap.sport_r_orienteering)
        245 -> intArrayOf(R.string.sport_name_auto_racing, R.mipmap.sport_n_auto_racing, R.mipmap.sport_r_auto_racing)
        246 -> intArrayOf(R.string.sport_name_bungee_jumping, R.mipmap.sport_n_bungee_jumping, R.mipmap.sport_r_bungee_jumping)

        // Codes 4096 to 4104 form one block; of these, only 4096 and 4097 get card type 0 in
        // getSportCardType, and the rest get 2.
        4096 -> intArrayOf(R.string.sport_name_indoor_run, R.mipmap.sport_n_indoor_running, R.mipmap.sport_r_indoor_running)
        4097 -> intArrayOf(R.string.sport_name_indoor_cycling, R.mipmap.sport_n_indoor_cycling, R.mipmap.sport_r_indoor_cycling)
        4098 -> intArrayOf(R.string.sport_name_butterfly_machine, R.mipmap.sport_n_butterfly_machine, R.mipmap.sport_r_butterfly_machine)
        4099 -> intArrayOf(R.string.sport_name_chest_movement, R.mipmap.sport_n_chest_movement, R.mipmap.sport_r_chest_movement)
        4100 -> intArrayOf(R.string.sport_name_elliptical_machine, R.mipmap.sport_n_elliptical_machine, R.mipmap.sport_r_elliptical_machine)
        4101 -> intArrayOf(R.string.sport_name_rowing_machine, R.mipmap.sport_n_rowing_machine, R.mipmap.sport_r_rowing_machine)
        4102 -> intArrayOf(R.string.sport_name_stepper, R.mipmap.sport_n_stepper, R.mipmap.sport_r_stepper)
        4103 -> intArrayOf(R.string.sport_name_squat, R.mipmap.sport_n_squat, R.mipmap.sport_r_squat)
        4104 -> intArrayOf(R.string.sport_name_hiit, R.mipmap.sport_n_hiit, R.mipmap.sport_r_hiit)

        // 256 is the only code in the 256..268 block that getSportCardType maps to -1; the others
        // get 2.
        256 -> intArrayOf(R.string.sport_name_run_800, R.mipmap.sport_n_run_800, R.mipmap.sport_r_run_800)
        257 -> intArrayOf(R.string.sport_name_run_1000, R.mipmap.sport_n_run_1000, R.mipmap.sport_r_run_1000)
        258 -> intArrayOf(R.string.sport_name_oblique_pull_up, R.mipmap.sport_n_oblique_pull_up, R.mipmap.sport_r_oblique_pull_up)
        259 -> intArrayOf(R.string.sport_name_parallel_bars_flexion, R.mipmap.sport_n_parallel_bars_flexion, R.mipmap.sport_r_parallel_bars_flexion)
        260 -> intArrayOf(R.string.sport_name_medicineball, R.mipmap.sport_n_medicineball, R.mipmap.sport_r_medicineball)
        261 -> intArrayOf(R.string.sport_name_touching_high, R.mipmap.sport_n_touching_high, R.mipmap.sport_r_touching_high)
        262 -> intArrayOf(R.string.sport_name_standing_long_jump, R.mipmap.sport_n_standing_long_jump, R.mipmap.sport_r_standing_long_jump)
        263 -> intArrayOf(R.string.sport_name_gymnastic_parallel_bars_1, R.mipmap.sport_n_gymnastic_parallel_bars_1, R.mipmap.sport_r_gymnastic_parallel_bars_1)
        264 -> intArrayOf(R.string.sport_name_gymnastic_parallel_bars_2, R.mipmap.sport_n_gymnastic_parallel_bars_2, R.mipmap.sport_r_gymnastic_parallel_bars_2)
        265 -> intArrayOf(R.string.sport_name_gymnastic_techniques_1, R.mipmap.sport_n_gymnastic_techniques_1, R.mipmap.sport_r_gymnastic_techniques_1)
        266 -> intArrayOf(R.string.sport_name_gymnastic_techniques_2, R.mipmap.sport_n_gymnastic_techniques_2, R.mipmap.sport_r_gymnastic_techniques_2)
        267 -> intArrayOf(R.string.sport_name_changquan, R.mipmap.sport_n_changquan, R.mipmap.sport_r_changquan)
        268 -> intArrayOf(R.string.sport_name_southern_fist, R.mipmap.sport_n_southern_fist, R.mipmap.sport_r_southern_fist)

        else -> intArrayOf(R.string.sport_module_walking, R.mipmap.sport_n_walk, R.mipmap.sport_n_walk)
    }

    /**
     * 检查当前得分的所属反馈等级
     * @param difference Float
     * @param sensitivity Int
     * @return Int
     */
     fun getStepFeedbackLevel(difference: Float, sensitivity: Int): Int {
        // The result starts at the caller's sensitivity and is only adjusted from there. The value
        // is clamped only on the side it moves toward, so a sensitivity outside 0..4 can come back
        // outside that range.
        var levelResult = sensitivity

        // difference is a Float compared with Double literals, so it is widened exactly to Double
        // first. 0.9f widens to a value just under 0.9 and takes the +1 branch. 1.1f and 1.2f
        // widen to values just above their literals, so they take the -1 and -2 branches
        // respectively. 0.8f lands just above 0.8 and takes the +1 branch. Negative infinity
        // counts as below 0.8 and positive infinity as above 1.2.
        if (difference < 0.8) {
            levelResult += 2
            // The upper cap of 4 is applied only on the increasing branches. For example,
            // sensitivity 3 with difference 0.7 gives 3 + 2 = 5, capped to 4; sensitivity 1 with
            // the same difference gives 3.
            levelResult = levelResult.coerceAtMost(4)
        } else if (difference >= 0.8 && difference < 0.9) {
            // Covers ratios from 0.8 up to but not including 0.9. Sensitivity 4 gives 5, capped to
            // 4, so the top level cannot rise further.
            levelResult += 1
            levelResult = levelResult.coerceAtMost(4)
        } else if (difference <= 1.1 && difference >= 0.9) {
            // within 0.9..1.1 the level stays as it is
        } else if (difference > 1.1 && difference <= 1.2) {
            // Covers ratios just over 1.1 up to and including 1.2. Sensitivity 0 gives -1, lifted
            // back to 0 by the floor on the next line.
            levelResult -= 1
            // The lower bound of 0 is applied only on the decreasing branches. Sensitivity 6 with
            // difference 1.15 gives 5, because no cap of 4 is applied on this path.
            levelResult = levelResult.coerceAtLeast(0)
        } else if (difference > 1.2) {
            // Covers any ratio above 1.2, including positive infinity. Sensitivity 1 with
            // difference 1.3 gives -1, which the floor turns into 0.
            levelResult -= 2
            levelResult = levelResult.coerceAtLeast(0)
        } else {
            // only reached for NaN
            levelResult = 2
        }

        // With a sensitivity in 0..4, every path returns a value in 0..4. The NaN path returns 2
        // whatever the sensitivity was.
        return levelResult
    }

    /**
     * Puts a sport-type code into a card category from -1 to 3 through a when used as a statement.
     * A matching group returns at once, and any code not in a group, including unknown ones, drops
     * through to the final return of 2. The codes are the same ones resolved by
     * getSportNameAndImgResources, so a code added there keeps type 2 unless it is also listed
     * here.
     */
    fun getSportCardType(sportType: Int): Int {
        // defaultType holds 1 and is returned only for the group of codes further down. The
        // fall-through result is the literal 2, not this value.
        val defaultType = 1
        when (sportType) {
            // Codes whose string resources are sport_module_walking, sport_name_other and
            // sport_name_run_800 get -1. This is the only negative category.
            1, 255, 256 -> {
                return -1
            }
            // Type 0 covers mountaineering, running, mountain cycling, outdoor walk, cycling,
            // indoor run and indoor cycling, judged by their string resources. Other walking or
            // cycling codes such as 218 or 4104 are not in this group and get 2.
            5, 7, 156, 147, 136, 4096, 4097 -> {
                return 0
            }
            // Only 131 and 180, the swimming and open-water-swim codes, get 3. The other codes
            // that also show sport_name_swimming, 2097 and 2098, are not listed, so they get 2.
            131, 180 -> {
                return 3
            }
            // These codes are mostly team and ball sports by their string resources, and they
            // return defaultType, which is 1. Code 238 is included, while 145 and 190 are not and
            // get 2.
            128, 129, 130, 132, 133, 134, 135,
            148,
            187, 188, 189,
            191, 192, 193, 194,
            196, 198, 238 -> {
                return defaultType
            }
        }
        // This is reached by every code that no group above matched, so unknown and future codes
        // get category 2 rather than defaultType.
        return 2
    }

}
