/*
 * Counts how many body-composition readings fall outside ranges that depend on gender, and for
 * weight, bone and protein also on weight or height. Each failed check adds one, so the result
 * runs from 0 to 11. Muscle is tested both as a share of weight and as an absolute value, so one
 * reading can add two. Gender is compared only with the male string, so any other value, null
 * included, takes the female ranges. items needs at least ten entries, or the array access throws.
 */
package com.dalbevik.goheng.utils;

import java.util.ArrayList;
import java.util.List;

public class CalculateBleResult {


    /**
     *
     * @param items  身体数据
     *              0 weight       体重  kg
     *              1 bmi          BMI
     *              2 fat_rate     体脂率
     *              3 fat_quality  脂肪量 kg
     *              4 bmr          代谢  kcal/day
     *              5 vis          内脏脂肪
     *              6 subWater     皮下脂肪
     *              7 muscle       肌肉量
     *              8 bone         骨量
     *              9 water        水分
     * @param gender 性别
     * @param height 身高
     * @return 不达标的项数
     */
    public static int  getUnstandardItemCount(double [] items, String gender, int height) {

        // Number of failed checks, which is the value returned.
        int a = 0;
        List<Integer> stemp = new ArrayList<>();

        double weight = items[0];

        double standardweight;
        //  标准体重
        if ("男".equals(gender)) {
            // Example: a man 175 tall gets (175 − 80) × 0.7 = 66.5 kg as the standard, so with the
            // 6.65 tolerance, weights from 59.85 to 73.15 pass.
            standardweight = (height - 80) * 0.7;
        } else {
            standardweight = (height - 70) * 0.6;
        }
        //  控制在10%以内
        double temp = standardweight * 0.1;
        double temp1 = weight - standardweight;
        double quantity = Math.abs(temp1);

        // 体重
        if (quantity > temp) {
            stemp.add(0);
            a++;
        }

        // BMI
        if (items[1] > 25 || items[1] < 18.5) {
            stemp.add(1);
            a++;
        }

        // 体脂率
        if ("男".equals(gender)) {
            // Fat rate is compared as a fraction, so 0.15 passes for men while 15 would fail.
            if (items[2] < 0.11 || items[2] > 0.21) {
                stemp.add(2);
                a++;
            }
        } else {
            if (items[2] < 0.21 || items[2] > 0.31) {
                stemp.add(2);
                a++;
            }
        }

        // 肌肉量/体重
        double istandardweightm = items[7];
        // Both bounds of the ratio are exclusive. With weight 0 the ratio is infinite or NaN, and
        // either one fails the test and is counted.
        double standardweightm = istandardweightm / weight;
        if ("男".equals(gender)) {
            if (standardweightm < 0.65 && standardweightm > 0.55) {
            } else {
                stemp.add(3);
                a++;
            }
        } else {
            if (standardweightm < 0.60 && standardweightm > 0.45) {
            } else {
                stemp.add(3);
                a++;
            }
        }

        // 基础代谢率, passing within 10 % of the standard, as the weight above
        if ("男".equals(gender)) {
            // Example: weight 70 gives 15.3 × 70 + 679 = 1750 kcal, so readings from 1575 to 1925
            // pass.
            double standardweightm1 = 15.3 * weight + 679;
            if (Math.abs(items[4] - standardweightm1) <= standardweightm1 * 0.1) {
            } else {
                stemp.add(4);
                a++;
            }

        } else {
            double standardweightm1 = 14.7 * weight + 496;
            if (Math.abs(items[4] - standardweightm1) <= standardweightm1 * 0.1) {
            } else {
                stemp.add(4);
                a++;
            }
        }

        // 内脏脂肪面积
        if ("男".equals(gender)) {
            // The male and female visceral bands do not overlap, so a value such as 17 fails for
            // both.
            if (items[5] < 8.6 || items[5] > 16.7) {
                stemp.add(5);
                a++;
            }
        } else {
            if (items[5] < 18.5 || items[5] > 26.7) {
                stemp.add(5);
                a++;
            }
        }

        // 皮下脂肪面积
        if (items[6] > 9) {
            stemp.add(6);
            a++;
        }
        //  肌肉量
        if ("男".equals(gender)) {
            if (items[7] < 49 || items[7] > 59) {
                stemp.add(7);
                a++;
            }
        } else {
            if (items[7] < 40 || items[7] > 50) {
                stemp.add(7);
                a++;
            }
        }

        // 骨量
        if ("男".equals(gender)) {
            // Bone mass ranges are chosen by weight band with inclusive upper edges; a 70 kg man
            // must read 2.8 to 3.0.
            if (weight <= 60) {
                if (items[8] < 2.4 || items[8] > 2.6) {
                    stemp.add(8);
                    a++;
                }
            } else if (weight > 60 && weight <= 75) {
                if (items[8] < 2.8 || items[8] > 3.0) {
                    stemp.add(8);
                    a++;
                }
            } else {
                if (items[8] < 3.1 || items[8] > 3.3) {
                    stemp.add(8);
                    a++;
                }
            }
        } else {
            if (weight <= 45) {
                if (items[8] < 1.7 || items[8] > 1.9) {
                    stemp.add(8);
                    a++;
                }
            } else if (weight > 45 && weight <= 60) {
                if (items[8] < 2.1 || items[8] > 2.3) {
                    stemp.add(8);
                    a++;
                }
            } else {
                if (items[8] < 2.4 || items[8] > 2.6) {
                    stemp.add(8);
                    a++;
                }
            }
        }

        // 水分
        if ("男".equals(gender)) {
            if (items[9] < 16 || items[9] > 18) {
                stemp.add(9);
                a++;
            }
        } else {
            if (items[9] < 14 || items[9] > 16) {
                stemp.add(9);
                a++;
            }
        }

        // 蛋白质
        double ld = (weight - (items[2] * weight) - items[8]);

        // ld is weight minus fat mass (fat rate × weight) minus bone mass, checked against a range
        // picked by height band and gender. Example: 70 kg, fat rate 0.2 and bone 2.9 give 70 − 14
        // − 2.9 = 53.1, which is inside the male range of 49.4 to 59.4 for heights above 170.
        if (height < 160) {
            if ("男".equals(gender)) {
                if (ld < 38.5 || ld > 46.5) {
                    stemp.add(10);
                    a++;
                }
            } else {
                if (ld < 29.099999999999998 || ld > 34.699999999999996) {
                    stemp.add(10);
                    a++;
                }
            }

        } else if (height >= 160 && height <= 170) {
            if ("男".equals(gender)) {
                if (ld < 44 || ld > 52.400000000000006) {
                    stemp.add(10);
                    a++;
                }
            } else {
                if (ld < 32.900000000000006 || ld > 37.5) {
                    stemp.add(10);
                    a++;
                }
            }
        } else {
            if ("男".equals(gender)) {
                if (ld < 49.4 || ld > 59.4) {
                    stemp.add(10);
                    a++;
                }
            } else {
                if (ld < 36.5 || ld > 42.5) {
                    stemp.add(10);
                    a++;
                }
            }

        }
        return a;
    }
}
