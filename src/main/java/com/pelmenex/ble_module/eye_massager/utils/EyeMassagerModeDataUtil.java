/*
 * Builds fixed byte payloads for twenty mode indices and maps each index to a one-byte mode type.
 * formatModeType turns index 0 to 19 into 1 to 20, and createModeSettingData sends the same index
 * to one private builder that appends hard-coded values to a fresh ArrayList<Byte>. Each payload
 * starts with a count byte equal to the number of segments that follow; each segment holds five
 * header bytes, a pair-count byte n, and then 2 * n bytes. The static final constants are the only
 * shared state, so calls need no order and each returned list belongs to its caller;
 * createS100SoothingModeData is a separate public builder in the same layout.
 */
package com.pelmenex.ble_module.eye_massager.utils;

import java.util.ArrayList;

/**
 * Has no instance fields and every member is static, so nothing carries over from one call to the
 * next and no setup call is needed before using any method.
 */
public class EyeMassagerModeDataUtil {

    /**
     * Zero byte. In pair data it fills the second slot after a single constant. In segment headers
     * the fourth and fifth bytes are KONG, KONG whenever they are not TONG_ZI_ZUO, 0xF4;
     * createS100SoothingModeData is the one builder that uses 3, 0xE8 there instead.
     */
    private static final byte KONG = 0x00;
    /**
     * Base value 1; every other non-zero constant below is a multiple of it, so changing this one
     * value rescales all of them. The initializers are int constant expressions narrowed to byte,
     * which Java accepts only while the product fits in -128..127: with multiplier 16 that holds
     * up to TONG_ZI_ZUO = 7 (112) and fails to compile at 8 (128).
     */
    private static final byte TONG_ZI_ZUO = 0x01;
    /**
     * Together with TONG_ZI_ZUO, the constants from here through CHENG_QI_ZUO form the *_ZUO set
     * with values 1 to 8. Besides appearing as pair entries, the builders reuse these names as
     * plain small numbers, for a leading count or a pair count, because their values happen to
     * match, so a byte's position rather than its name decides what role it plays.
     */
    private static final byte SI_ZHU_KONG_ZUO = TONG_ZI_ZUO * 2;
    private static final byte YU_YAO_ZUO = TONG_ZI_ZUO * 3;
    private static final byte ZAN_ZHU_ZUO = TONG_ZI_ZUO * 4;
    private static final byte QING_MING_ZUO = TONG_ZI_ZUO * 5;
    private static final byte SI_BAI_ZUO = TONG_ZI_ZUO * 6;
    private static final byte QIU_HOU_ZUO = TONG_ZI_ZUO * 7;
    private static final byte CHENG_QI_ZUO = TONG_ZI_ZUO * 8;
    /**
     * Values 9 to 16 form the *_YOU set, and each *_YOU equals the *_ZUO of the same stem plus 8:
     * TONG_ZI_YOU 9 = TONG_ZI_ZUO 1 + 8, CHENG_QI_YOU 16 = CHENG_QI_ZUO 8 + 8. Many segments list
     * a *_ZUO directly followed by its *_YOU, giving pairs such as (4, 12).
     */
    private static final byte TONG_ZI_YOU = TONG_ZI_ZUO * 9;
    private static final byte SI_ZHU_KONG_YOU = TONG_ZI_ZUO * 10;
    private static final byte YU_YAO_YOU = TONG_ZI_ZUO * 11;
    private static final byte ZAN_ZHU_YOU = TONG_ZI_ZUO * 12;
    private static final byte QING_MING_YOU = TONG_ZI_ZUO * 13;
    private static final byte SI_BAI_YOU = TONG_ZI_ZUO * 14;
    private static final byte QIU_HOU_YOU = TONG_ZI_ZUO * 15;
    /**
     * Highest named value, 16, which is also the largest pair count that has a name; a pair count
     * of 17 has to be written as (byte) (TONG_ZI_ZUO * 17).
     */
    private static final byte CHENG_QI_YOU = TONG_ZI_ZUO * 16;

    /**
     * 将模式索引转换为设备模式类型，未知索引返回 0
     */
    public static Byte formatModeType(int modeIndex) {
        // The result is modeIndex + 1 for 0..19, written out case by case: index 4 returns 5 and
        // index 19 returns 20. Boxing goes through Byte.valueOf, which caches all 256 byte values,
        // so the returned object is never null.
        switch (modeIndex) {
            case 0:
                return (byte) 1;
            case 1:
                return (byte) 2;
            case 2:
                return (byte) 3;
            case 3:
                return (byte) 4;
            case 4:
                return (byte) 5;
            case 5:
                return (byte) 6;
            case 6:
                return (byte) 7;
            case 7:
                return (byte) 8;
            case 8:
                return (byte) 9;
            case 9:
                return (byte) 10;
            case 10:
                return (byte) 11;
            case 11:
                return (byte) 12;
            case 12:
                return (byte) 13;
            case 13:
                return (byte) 14;
            case 14:
                return (byte) 15;
            case 15:
                return (byte) 16;
            case 16:
                return (byte) 17;
            case 17:
                return (byte) 18;
            case 18:
                return (byte) 19;
            case 19:
                return (byte) 20;
            // Any index outside 0..19, negatives included, lands here; since no listed case yields
            // 0, a caller can test for 0 to spot an unknown index. createModeSettingData accepts
            // exactly the same 0..19 range.
            default:
                return (byte) 0;
        }
    }

    /**
     * Picks the builder for modeIndex and returns its list unchanged; for the same index k,
     * formatModeType gives k + 1. Each builder allocates a new ArrayList on every call, so the
     * caller may modify or keep the result without affecting later calls or other callers.
     */
    public static ArrayList<Byte> createModeSettingData(int modeIndex) {
        // Only the twenty private builders are reachable through this switch;
        // createS100SoothingModeData is not one of the cases and has to be called directly.
        switch (modeIndex) {
            // 舒缓
            case 0:
                return createSoothingModeData();
            // 护眼操
            case 1:
                return createEyeExercisesModeData();
            // 波浪
            case 2:
                return createWaveModeData();
            // 睡眠
            case 3:
                return createSleepModeData();
            // 活力
            case 4:
                return createVitalityModeData();
            // 消浮肿
            case 5:
                return createRelieveEdemaModeData();
            // 消黑眼圈
            case 6:
                return createRelieveDarkCirclesModeData();
            // 防皱
            case 7:
                return createAntiWrinkleModeData();
            // 修复
            case 8:
                return createHealingModeData();
            // 放松
            case 9:
                return createRelaxationModeData();
            // 按压
            case 10:
                return createPressModeData();
            // 揉捏
            case 11:
                return createKneadModeData();
            // 推
            case 12:
                return createPushModeData();
            // 减压
            case 13:
                return createDecompressionModeData();
            // 韵律
            case 14:
                return createRhythmModeData();
            // 焕新
            case 15:
                return createRefreshModeData();
            // 护目镜
            case 16:
                return createGoggleModeData();
            // 美眼
            case 17:
                return createBeautifyEyeModeData();
            // 明亮
            case 18:
                return createBrightenEyeModeData();
            // 保湿
            case 19:
                return createMoistenEyeModeData();
            // An out-of-range index yields an empty list rather than null, so size() == 0 is how a
            // caller detects it; unlike every builder's output, this list has not even the leading
            // count byte.
            default:
                return new ArrayList<>();
        }
    }

    /**
     * S100
     * 舒缓模式
     */
    public static ArrayList<Byte> createS100SoothingModeData() {
        // Builds an 11-byte payload in the same layout as the other builders: count 1, one segment
        // with header 1, 1, 0xF4, 3, 0xE8, pair count 2, then pairs (1, 0) and (2, 0). It is the
        // only header in the class whose fourth and fifth bytes are 3, 0xE8 rather than 0, 0 or 1,
        // 0xF4.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // The first TONG_ZI_ZUO is the segment count 1; the next two are the first two header
        // bytes of the sole segment.
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);

        // 0xF4 is an int literal (244) and needs the (byte) cast to fit a List<Byte>; stored as a
        // signed byte it reads back as -12, so any code turning it into an unsigned number must
        // mask with 0xFF. The same holds for 0xE8 (-24) and 0xDC (-36) elsewhere.
        motorFixedList.add((byte) 0xF4);

        // TONG_ZI_ZUO * 3 is 3, equal to YU_YAO_ZUO; the cast is required because the product is
        // an int and method arguments do not get the constant narrowing that field initializers
        // do.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add((byte) 0xE8);
        // SI_ZHU_KONG_ZUO here is the pair count 2, so exactly four bytes follow, read as
        // (TONG_ZI_ZUO, KONG) and (SI_ZHU_KONG_ZUO, KONG). Adding a pair means raising this byte
        // as well, or the count and the data fall out of step.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    /**
     * 按照协议整理馈电强度数据
     */
    private static ArrayList<Byte> createSoothingModeData() {
        // Builds 101 bytes: count 3 followed by segments of 38, 22 and 40 bytes. A segment's size
        // is 6 + 2 * n, where n is its sixth byte; here n is 16, 8 and 17, giving 1 + 38 + 22 + 40
        // = 101. The appends run strictly in order, so moving any add shifts every later byte out
        // of the position the counts describe.
        ArrayList<Byte> motorFixedList = new ArrayList<>();

        // This leading YU_YAO_ZUO is the segment count 3, matching the three blocks separated by
        // blank lines; adding or removing a segment means changing this byte.
        motorFixedList.add(YU_YAO_ZUO);
        // Segment 1 header is 2, 1, 0xF4, 0, 0; the CHENG_QI_YOU after it is the pair count 16,
        // not a pair entry.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        // Sixteen (constant, KONG) pairs visit each value 1 to 16 once, in the order 1, 2, 3, 4,
        // 12, 11, 10, 9, 16, 15, 14, 13, 5, 6, 7, 8; the same order recurs in several other
        // builders.
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);

        // Segment 3 repeats segment 1's header but its pair count is 17, so 34 bytes follow and
        // the seventeenth pair repeats (TONG_ZI_ZUO, KONG). Its order 1, 2, 3, 4, 13, 14, 15, 16,
        // 9, 10, 11, 12, 5, 6, 7, 8, 1 differs from segment 1 in the middle eight entries.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Seventeen has no named constant, so it is written as a cast product; it counts the 17
        // pairs that follow.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 17));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);

        return motorFixedList;
    }

    private static ArrayList<Byte> createEyeExercisesModeData() {
        // Builds 53 bytes: count 4, then segments of 10, 8, 26 and 8 bytes with pair counts 2, 1,
        // 10 and 1. Each of its four segments opens with 32, where the other builders use 1, 2, 3
        // or 5.
        ArrayList<Byte> motorFixedList = new ArrayList<>();

        // ZAN_ZHU_ZUO serves as the count 4; the 32 after it is segment 1's first header byte and
        // has no named constant.
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add((byte) 32);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        // Pair count 2 (SI_ZHU_KONG_ZUO) after the header 32, 3, 0xE8, 1, 0xF4, followed by pairs
        // (4, 12) and (3, 11).
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);

        // Segment 2 copies segment 1's header and carries a single pair, (6, 14); the TONG_ZI_ZUO
        // right before that pair is its pair count 1.
        motorFixedList.add((byte) 32);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);

        // Segment 3 switches to header 32, 1, 0xF4, 0, 0 and pair count SI_ZHU_KONG_YOU = 10, so
        // 20 bytes follow, with (8, 16) and (1, 9) each listed twice among the ten pairs.
        motorFixedList.add((byte) 32);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);

        // Segment 4: header 32, 1, 0xF4, 0, 0, pair count 1 and the single pair (5, 13), closing
        // the 1 + 10 + 8 + 26 + 8 = 53 bytes.
        motorFixedList.add((byte) 32);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        return motorFixedList;
    }

    private static ArrayList<Byte> createWaveModeData() {
        // Builds 125 bytes: count 4, then segments of 38, 38, 24 and 24 bytes with pair counts 16,
        // 16, 9 and 9. The first three segments use header 1, 3, 0xE8, 1, 0xF4 and the last uses
        // 1, 1, 0xF4, 0, 0.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // Count 4; the TONG_ZI_ZUO after it opens segment 1, whose pair count is the CHENG_QI_YOU
        // six bytes later (16).
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        // Pairs follow the order 1, 2, 3, 4, 12, 11, 10, 9, 16, 15, 14, 13, 5, 6, 7, 8, each
        // followed by KONG.
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 2 mirrors segment 1 by swapping every entry for its partner eight away (1 with
        // 9, 4 with 12, 8 with 16), giving 9, 10, 11, 12, 4, 3, 2, 1, 8, 7, 6, 5, 13, 14, 15, 16.
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);

        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);

        // Segment 4 changes the header to 1, 1, 0xF4, 0, 0 and keeps 9 pairs, running 4, 3, 2, 1,
        // 8, 7, 6, 5 with their partners and again ending on a repeated (3, 11).
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createSleepModeData() {
        ArrayList<Byte> motorFixedList = new ArrayList<>();

        // ZAN_ZHU_ZUO is the count 4, and the QING_MING_ZUO after it is 5, the first header byte
        // of segment 1.
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);

        // SI_BAI_ZUO here is the pair count 6; the pairs run 7, 6, 5, 13, 14, 15.
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);

        // Segment 2 reverses segment 1's order to 15, 14, 13, 5, 6, 7, still six pairs after the
        // same header.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);

        // Segment 3 interleaves the same six values as 5, 13, 6, 14, 7, 15.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);

        // Segment 4 has pair count YU_YAO_ZUO = 3 and no KONG fillers: (5, 13), (6, 14), (7, 15),
        // six bytes after the count.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);

        return motorFixedList;
    }

    private static ArrayList<Byte> createVitalityModeData() {
        // Builds 97 bytes: count 3, then segments of 40, 34 and 22 bytes with pair counts 17, 14
        // and 8, all under header 2, 1, 0xF4, 0, 0.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // Count 3. The segment 1 that follows is byte for byte segment 3 of
        // createSoothingModeData, including the 17 pairs that end on a repeated (1, KONG).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 17));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);

        // Segment 2 has pair count SI_BAI_YOU = 14; its fourteen (constant, KONG) pairs run 2, 6,
        // 4, 13, 11, 15, 10, 14, 12, 5, 3, 7, 1, 9, leaving out 8 and 16.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);

        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        return motorFixedList;
    }

    private static ArrayList<Byte> createRelieveEdemaModeData() {
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // The first YU_YAO_ZUO is the count 3 and the second opens segment 1; with this many 3s in
        // a row, only position tells the count, the header bytes and the pair count apart.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 3, followed by (6, 14), (1, 9), (5, 13).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 2: same pair count, pairs (3, 11), (1, 9), (5, 13).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 3: pairs (2, 10), (1, 9), (8, 16).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        return motorFixedList;
    }

    private static ArrayList<Byte> createRelieveDarkCirclesModeData() {
        // Builds 39 bytes: count 3 and segments of 12, 14 and 12 bytes with pair counts 3, 4 and
        // 3, all under header 3, 3, 0xE8, 0, 0.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // The three YU_YAO_ZUO in a row are the count 3 followed by segment 1's first two header
        // bytes.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 3: (5, 13), (6, 14), (7, 15).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);

        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count ZAN_ZHU_ZUO = 4, so this middle segment is 14 bytes instead of 12: (3, 11),
        // (2, 10), (1, 9), (8, 16).
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 3: (5, 13), (8, 16), (1, 9); the whole segment matches the last segment of
        // createBeautifyEyeModeData.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createAntiWrinkleModeData() {
        // Builds 51 bytes: count 3, then segments of 12, 12 and 26 bytes. Its count and first two
        // segments are byte for byte those of createRelieveEdemaModeData, so the two payloads
        // share their first 25 bytes and differ only from the third segment on.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 3: header 5, 3, 0xE8, 0, 0 and pair count SI_ZHU_KONG_YOU = 10, giving 20 bytes
        // with (8, 16) and (1, 9) each listed twice; the same ten pairs appear in segment 3 of
        // createEyeExercisesModeData.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        return motorFixedList;
    }

    /**
     * Builds 135 bytes: count 4, then segments of 38, 22, 40 and 34 bytes with pair counts 16, 8,
     * 17 and 14. Values are written as TONG_ZI_ZUO times a literal instead of by name, yet each
     * product equals the named constant of that value, e.g. TONG_ZI_ZUO * 12 is ZAN_ZHU_YOU. javac
     * ignores this warning name; it only silences an IDE inspection and does not change the bytes.
     */
    @SuppressWarnings("ConstantConditions")
    private static ArrayList<Byte> createHealingModeData() {
        ArrayList<Byte> motorFixedList = new ArrayList<>();

        // TONG_ZI_ZUO * 4 is the count 4; segment 1's header follows as 1, 3, 0xE8, 0, 0.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 4));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add((byte) (0xE8));
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);

        // Pair count 16; the pairs repeat the order 1, 2, 3, 4, 12, 11, 10, 9, 16, 15, 14, 13, 5,
        // 6, 7, 8 with KONG fillers.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 16));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 4));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 12));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 11));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 10));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 9));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 16));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 15));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 14));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 13));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 5));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 6));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 7));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 8));
        motorFixedList.add(KONG);
        // Segment 2 header is 2, 3, 0xE8, 0, 0, with the pair count 8 right after it.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 2));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add((byte) (0xE8));
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);

        motorFixedList.add((byte) (TONG_ZI_ZUO * 8));
        // Eight pairs of a value and that value + 8: (4, 12), (5, 13), (6, 14), (7, 15), (8, 16),
        // (1, 9), (2, 10), (3, 11), the same order as segment 2 of the soothing builder.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 4));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 12));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 5));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 13));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 6));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 14));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 7));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 15));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 8));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 16));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 9));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 2));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 10));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 11));

        // Segment 3: header 1, 3, 0xE8, 0, 0 and pair count 17, using the 17-entry order that ends
        // on a second (1, KONG).
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add((byte) (0xE8));
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 17));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 4));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 13));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 14));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 15));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 16));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 9));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 10));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 11));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 12));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 5));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 6));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 7));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 8));
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);

        // Segment 4 is the only one in this builder whose header ends 1, 0xF4; pair count 14 with
        // entries 2, 6, 4, 13, 11, 15, 10, 14, 12, 5, 3, 7, 1, 9, the list used by segment 2 of
        // createVitalityModeData.
        motorFixedList.add((byte) (TONG_ZI_ZUO * 2));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) (0xF4));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) (0xF4));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 14));
        motorFixedList.add((byte) (TONG_ZI_ZUO * 2));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 6));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 4));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 13));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 11));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 15));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 10));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 14));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 12));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 5));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 3));
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 7));
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 9));
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createRelaxationModeData() {
        // Builds 149 bytes, the longest payload in the class: count 4 and segments of 38, 38, 38
        // and 34 bytes, all under header 2, 1, 0xF4, 1, 0xF4.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // ZAN_ZHU_ZUO is the count 4; segment 1's pair count is the CHENG_QI_YOU six bytes later
        // (16).
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        // Order 1, 2, 3, 4, 12, 11, 10, 9, 16, 15, 14, 13, 5, 6, 7, 8, as in segment 1 of the
        // soothing builder.
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 2 swaps each entry of segment 1 for its partner eight away, giving 9, 10, 11,
        // 12, 4, 3, 2, 1, 8, 7, 6, 5, 13, 14, 15, 16.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);

        // Segment 3 has 16 pairs ordered 1, 2, 3, 4, 13, 14, 15, 16, 9, 10, 11, 12, 5, 6, 7, 8,
        // which is the 17-entry list used elsewhere without its closing repeat of 1.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 4 has 14 pairs: 2, 6, 4, 13, 8, 15, 10, 14, 12, 5, 3, 7, 1, 9. Its fifth entry
        // is CHENG_QI_ZUO where the 14-pair list of the vitality and refresh builders has
        // YU_YAO_YOU, so the list cannot be shared with them without changing these bytes.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createPressModeData() {
        // Builds 47 bytes: count 3 and segments of 22, 12 and 12 bytes. Segment 1 has header 3, 5,
        // 0xDC, 0, 0; apart from segment 3 of createBeautifyEyeModeData, no other header in the
        // class uses 5, 0xDC.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add((byte) 0xDC);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 8; the pairs run (4, 12), (3, 11), (2, 10), (1, 9), then (5, 13) up to (8,
        // 16).
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Segments 2 and 3 share header 5, 3, 0xE8, 0, 0 and pair count 3; this one carries (1,
        // 9), (8, 16), (5, 13).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Pairs (5, 13), (6, 14), (7, 15).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createKneadModeData() {
        // Builds 59 bytes: count 4, an 8-pair segment of 22 bytes, then three 3-pair segments of
        // 12 bytes. Segment 2 is identical to segment 2 of createPressModeData, and segment 1
        // carries press's first-segment pairs under header 3, 1, 0xF4 instead of 3, 5, 0xDC.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segments 3 and 4 use header 5, 1, 0xF4, 0, 0; this one pairs (4, 12), (3, 11), (2, 10).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);

        // Pairs (5, 13), (6, 14), (7, 15), the pair data of createPressModeData's last segment
        // under a different header.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createPushModeData() {
        // Builds 61 bytes from only two segments, the fewest of any builder besides the S100 one:
        // count SI_ZHU_KONG_ZUO = 2, then a 22-byte and a 38-byte segment, both with header 2, 3,
        // 0xE8, 0, 0.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 8 with the same eight pairs as createPressModeData's first segment.
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Segment 2: pair count 16 in the order 1, 2, 3, 4, 12, 11, 10, 9, 16, 15, 14, 13, 5, 6,
        // 7, 8; the whole segment is identical to the first segment of createMoistenEyeModeData.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createDecompressionModeData() {
        // Builds 111 bytes: count 4 and segments of 22, 12, 38 and 38 bytes. The first two reuse
        // pair data from the press and knead builders, and the last two pair a 16-entry list with
        // its eight-away mirror, as segments 1 and 2 of the wave and relaxation builders do.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // Count 4; segment 1's header is 3, 3, 0xE8, 0, 0, followed by the pair count 8.
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Segment 2 is byte for byte segment 2 of createPressModeData: header 5, 3, 0xE8, 0, 0,
        // pairs (1, 9), (8, 16), (5, 13).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 3 has header 2, 3, 0xE8, 1, 0xF4 and 16 (constant, KONG) pairs in the 1, 2, 3,
        // 4, 12, 11, 10, 9 ... order.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 4 keeps that header and gives the mirrored order 9, 10, 11, 12, 4, 3, 2, 1, 8,
        // 7, 6, 5, 13, 14, 15, 16.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createRhythmModeData() {
        // Builds 101 bytes, the same length as the soothing payload, from count 3 and segments of
        // 40, 22 and 38 bytes with pair counts 17, 8 and 16; the headers are 2, 1, 0xF4, 0, 0 then
        // 3, 1, 0xF4, 0, 0 then 2, 1, 0xF4, 0, 0.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        // Count 3; the segment 1 that follows is identical to segment 1 of createVitalityModeData.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add((byte) (TONG_ZI_ZUO * 17));
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);

        // Segment 2 has 8 pairs working outward from the middle: (4, 12), (5, 13), (3, 11), (6,
        // 14), (2, 10), (7, 15), (1, 9), (8, 16).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Segment 3 returns to header 2, 1, 0xF4, 0, 0 and the 16-pair order 1, 2, 3, 4, 12, 11,
        // 10, 9, 16, 15, 14, 13, 5, 6, 7, 8.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createRefreshModeData() {
        // Builds 79 bytes: count 3 and segments of 22, 22 and 34 bytes, each with header 2, 1,
        // 0xF4, 1, 0xF4, as in the relaxation builder.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        // Pair count 8 with pairs working inward from both ends: (1, 9), (8, 16), (2, 10), (7,
        // 15), (3, 11), (6, 14), (4, 12), (5, 13).
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 2 walks the other way, from the middle outward, with the same pairs in the same
        // order as segment 2 of createRhythmModeData.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Segment 3 holds the same 14 pairs as segment 2 of createVitalityModeData; only the
        // header's last two bytes differ (1, 0xF4 here, 0, 0 there).
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        return motorFixedList;
    }

    private static ArrayList<Byte> createGoggleModeData() {
        // Builds 55 bytes: count 4, two 10-byte segments with two pairs each, a 12-byte segment
        // and a 22-byte segment. Its count and first two segments match createBrightenEyeModeData,
        // so both payloads start with the same 21 bytes.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        // Pair count 2, pairs (4, 12) and (3, 11), after header 5, 3, 0xE8, 1, 0xF4.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);

        // Segment 2: same header, pairs (6, 14) and (5, 13).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 3 ends its header with 0, 0 instead of 1, 0xF4 and carries (1, 9), (8, 16), (5,
        // 13).
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Segment 4 equals segment 1 of createPushModeData: header 2, 3, 0xE8, 0, 0 and the same
        // eight pairs.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createBeautifyEyeModeData() {
        // Builds 49 bytes: count 4 and four 12-byte segments of three pairs each. Segments 1 and 2
        // match those of createRelieveEdemaModeData, segment 4 matches the last one of
        // createRelieveDarkCirclesModeData, and segment 3 carries edema's third-segment pairs
        // under another header.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Header 3, 5, 0xDC, 0, 0, one of only two uses of 5, 0xDC; pairs (2, 10), (1, 9), (8,
        // 16).
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add((byte) 0xDC);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);

        // Pairs (5, 13), (8, 16), (1, 9) under header 3, 3, 0xE8, 0, 0.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createBrightenEyeModeData() {
        // Builds 55 bytes, the same length as the goggle payload: count 4 and segments of 10, 10,
        // 26 and 8 bytes. Segments 3 and 4 carry the pair data of createEyeExercisesModeData's
        // last two segments under different headers.
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);

        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);

        // Pair count SI_ZHU_KONG_YOU = 10; 20 bytes follow, with (1, 9) and (8, 16) each present
        // twice.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);

        // Single-pair segment: header 5, 3, 0xE8, 0, 0, pair count 1 and pair (5, 13), eight bytes
        // in all.
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        return motorFixedList;
    }

    private static ArrayList<Byte> createMoistenEyeModeData() {
        ArrayList<Byte> motorFixedList = new ArrayList<>();
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        // Pair count 16; this segment matches segment 2 of createPushModeData.
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 2 mirrors segment 1, swapping each entry with its partner eight away, so it
        // begins 9, 10, 11, 12.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);

        // Segment 3: 16 pairs ordered 1, 2, 3, 4, 13, 14, 15, 16, 9, 10, 11, 12, 5, 6, 7, 8, the
        // same list as segment 3 of createRelaxationModeData but under header 2, 3, 0xE8, 0, 0.
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add((byte) 0xE8);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(KONG);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(KONG);

        // Segment 4 equals segment 1 of createKneadModeData: header 3, 1, 0xF4, 0, 0 and eight
        // pairs from (4, 12) down to (1, 9), then (5, 13) up to (8, 16). The list is then returned
        // to createModeSettingData for index 19, which passes it on unchanged.
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add((byte) 0xF4);
        motorFixedList.add(KONG);
        motorFixedList.add(KONG);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(ZAN_ZHU_ZUO);
        motorFixedList.add(ZAN_ZHU_YOU);
        motorFixedList.add(YU_YAO_ZUO);
        motorFixedList.add(YU_YAO_YOU);
        motorFixedList.add(SI_ZHU_KONG_ZUO);
        motorFixedList.add(SI_ZHU_KONG_YOU);
        motorFixedList.add(TONG_ZI_ZUO);
        motorFixedList.add(TONG_ZI_YOU);
        motorFixedList.add(QING_MING_ZUO);
        motorFixedList.add(QING_MING_YOU);
        motorFixedList.add(SI_BAI_ZUO);
        motorFixedList.add(SI_BAI_YOU);
        motorFixedList.add(QIU_HOU_ZUO);
        motorFixedList.add(QIU_HOU_YOU);
        motorFixedList.add(CHENG_QI_ZUO);
        motorFixedList.add(CHENG_QI_YOU);
        return motorFixedList;
    }
}
