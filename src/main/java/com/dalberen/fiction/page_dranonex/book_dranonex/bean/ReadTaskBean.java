package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

import java.util.List;

/**
 * A daily reading task: read needTime seconds to earn the awards. readType is the task id sent
 * back on completion; done is kept locally.
 */
public class ReadTaskBean implements ViewBean {
    private int taskType;
    private int readType;
    private int needTime;
    private boolean done;
    private List<Award> awards;

    public int getTaskType() {
        return taskType;
    }

    public int getReadType() {
        return readType;
    }

    public int getNeedTime() {
        return needTime;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /** The amount of the given award type (see AwardType), 0 when the task grants none. */
    public int getAwardAmount(int awardType) {
        if (awards != null) {
            for (Award award : awards) {
                if (award.awardType == awardType) {
                    return award.awardAmount;
                }
            }
        }
        return 0;
    }

    public static class Award {
        public int awardType;
        public int awardAmount;
    }

    public enum AwardType {
        COIN(1), BONUS(2);

        private final int awardType;

        AwardType(int awardType) {
            this.awardType = awardType;
        }

        public int getAwardType() {
            return awardType;
        }
    }
}
