// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNItemData: not the real library.
package com.kitnew.ble;

/** One measured quantity: its display name (from its type code) and its value. */
public class QNItemData {
    public final String name;
    public final float value;

    public QNItemData(int type, float value) {
        this.name = nameOf(type);
        this.value = value;
    }

    /** The names the app matches its type codes by; other codes have no name here. */
    private static String nameOf(int type) {
        switch (type) {
            case 2: return "体重";
            case 3: return "BMI";
            case 4: return "体脂率";
            case 5: return "皮下脂肪率";
            case 6: return "内脏脂肪等级";
            case 7: return "体水分";
            case 9: return "骨骼肌率";
            case 10: return "骨量";
            case 11: return "蛋白质";
            case 12: return "基础代谢量";
            default: return "--";
        }
    }
}
