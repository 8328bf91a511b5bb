package com.pelmenex.data_link;

/** The newest app release as the update check reports it (only the about screen reads it). */
public class AppUpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Version code of the release. */
        private int minorVersion;
        /** Version name shown to the user. */
        private String majorVersion;
        /** What the release changes. */
        private String content;

        public int getMinorVersion() {
            return minorVersion;
        }

        public String getMajorVersion() {
            return majorVersion;
        }

        public String getContent() {
            return content;
        }
    }
}
