/*
 * A plain holder for one day's stored step count, keyed by the date text. The count is kept as a
 * String, which StepService parses back with Integer.parseInt.
 */
package com.dalbevik.goheng.custom.step.pojo;

/**
 * 每天的步数记录（表 step）
 */
public class StepData {

    private int id;
    /**
     * 日期，yyyy-MM-dd
     */
    private String today;
    /**
     * 当天步数
     */
    private String step;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
