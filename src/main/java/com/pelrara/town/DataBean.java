/*
 * Holds, in the nested UserData, the state of eight timed red envelopes, each as three longs:
 * seconds left, a claim time and a claim count. DataManager stores one UserData as Gson JSON under
 * the key user_data and returns a new, all-zero object when nothing is stored, so on a fresh
 * install every envelope is claimable. RedAdapter reads the eight Left getters in order from 5
 * minutes to 12 hours to draw its grid. The tests expect a claim to reset Left to the full period
 * and raise Count by one.
 */
package com.pelrara.town;

/**
 * Only a container for UserData; it has no members of its own.
 */
public class DataBean {
    /**
     * 每个红包的剩余秒数、上次领取时间和领取次数
     */
    public static class UserData {
        /**
         * Seconds until this envelope can be claimed; RedAdapter shows 可领取 for 0 or less and an
         * hh:mm:ss countdown above that, so 300 reads 00:05:00.
         */
        private long fiveMinLeft;
        /**
         * Gson writes and reads this private field directly, so it survives a save and reload even
         * though the class gives it only a setter.
         */
        private long fiveMinTime;
        /**
         * Times this envelope was claimed; the tests expect a claim to move it from 1 to 2 and to
         * add the log line get_gift_two_time under the Analytics tag.
         */
        private long fiveMinCount;
        /**
         * The same Left, Time and Count triple repeats for the 10-minute through 12-hour
         * envelopes, in the order RedAdapter lists the periods.
         */
        private long tenMinLeft;
        private long tenMinTime;
        private long tenMinCount;
        private long thirtyMinLeft;
        private long thirtyMinTime;
        private long thirtyMinCount;
        private long oneHourLeft;
        private long oneHourTime;
        private long oneHourCount;
        private long threeHourLeft;
        private long threeHourTime;
        private long threeHourCount;
        private long sixHourLeft;
        private long sixHourTime;
        private long sixHourCount;
        private long nineHourLeft;
        private long nineHourTime;
        private long nineHourCount;
        /**
         * The tests expect 43200, that is 12 × 3600, after this envelope is claimed, which
         * RedAdapter shows as 12:00:00.
         */
        private long twelveHourLeft;
        private long twelveHourTime;
        private long twelveHourCount;

        public long getFiveMinLeft() {
            return fiveMinLeft;
        }

        /**
         * Nothing clamps the value; a negative number also shows as 可领取, because RedAdapter
         * formats a countdown only for values above 0.
         */
        public void setFiveMinLeft(long fiveMinLeft) {
            this.fiveMinLeft = fiveMinLeft;
        }

        public void setFiveMinTime(long fiveMinTime) {
            this.fiveMinTime = fiveMinTime;
        }

        public long getFiveMinCount() {
            return fiveMinCount;
        }

        public void setFiveMinCount(long fiveMinCount) {
            this.fiveMinCount = fiveMinCount;
        }

        public long getTenMinLeft() {
            return tenMinLeft;
        }

        public void setTenMinLeft(long tenMinLeft) {
            this.tenMinLeft = tenMinLeft;
        }

        public void setTenMinTime(long tenMinTime) {
            this.tenMinTime = tenMinTime;
        }

        public long getTenMinCount() {
            return tenMinCount;
        }

        public void setTenMinCount(long tenMinCount) {
            this.tenMinCount = tenMinCount;
        }

        public long getThirtyMinLeft() {
            return thirtyMinLeft;
        }

        public void setThirtyMinLeft(long thirtyMinLeft) {
            this.thirtyMinLeft = thirtyMinLeft;
        }

        public void setThirtyMinTime(long thirtyMinTime) {
            this.thirtyMinTime = thirtyMinTime;
        }

        public long getThirtyMinCount() {
            return thirtyMinCount;
        }

        public void setThirtyMinCount(long thirtyMinCount) {
            this.thirtyMinCount = thirtyMinCount;
        }

        public long getOneHourLeft() {
            return oneHourLeft;
        }

        public void setOneHourLeft(long oneHourLeft) {
            this.oneHourLeft = oneHourLeft;
        }

        public void setOneHourTime(long oneHourTime) {
            this.oneHourTime = oneHourTime;
        }

        public long getOneHourCount() {
            return oneHourCount;
        }

        public void setOneHourCount(long oneHourCount) {
            this.oneHourCount = oneHourCount;
        }

        public long getThreeHourLeft() {
            return threeHourLeft;
        }

        public void setThreeHourLeft(long threeHourLeft) {
            this.threeHourLeft = threeHourLeft;
        }

        public void setThreeHourTime(long threeHourTime) {
            this.threeHourTime = threeHourTime;
        }

        public long getThreeHourCount() {
            return threeHourCount;
        }

        public void setThreeHourCount(long threeHourCount) {
            this.threeHourCount = threeHourCount;
        }

        public long getSixHourLeft() {
            return sixHourLeft;
        }

        public void setSixHourLeft(long sixHourLeft) {
            this.sixHourLeft = sixHourLeft;
        }

        public void setSixHourTime(long sixHourTime) {
            this.sixHourTime = sixHourTime;
        }

        public long getSixHourCount() {
            return sixHourCount;
        }

        public void setSixHourCount(long sixHourCount) {
            this.sixHourCount = sixHourCount;
        }

        public long getNineHourLeft() {
            return nineHourLeft;
        }

        public void setNineHourLeft(long nineHourLeft) {
            this.nineHourLeft = nineHourLeft;
        }

        public void setNineHourTime(long nineHourTime) {
            this.nineHourTime = nineHourTime;
        }

        public long getNineHourCount() {
            return nineHourCount;
        }

        public void setNineHourCount(long nineHourCount) {
            this.nineHourCount = nineHourCount;
        }

        public long getTwelveHourLeft() {
            return twelveHourLeft;
        }

        public void setTwelveHourLeft(long twelveHourLeft) {
            this.twelveHourLeft = twelveHourLeft;
        }

        public void setTwelveHourTime(long twelveHourTime) {
            this.twelveHourTime = twelveHourTime;
        }

        public long getTwelveHourCount() {
            return twelveHourCount;
        }

        public void setTwelveHourCount(long twelveHourCount) {
            this.twelveHourCount = twelveHourCount;
        }
    }
}
