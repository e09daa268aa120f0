package com.meta.android.mpg.account.model;

/**
 * Where a real-name authentication was started from, with the description that analytics reports.
 */
public enum RealNameAuthFrom {
    /**
     * from is the number callers pass around; desc is the text analytics reports.
     */
    OTHER(0, "其他入口实名认证");

    private final int from;
    private final String desc;

    RealNameAuthFrom(int from, String desc) {
        this.from = from;
        this.desc = desc;
    }

    public int getFrom() {
        return from;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The value with that from, else OTHER.
     */
    public static RealNameAuthFrom getRightEnumType(int from) {
        for (RealNameAuthFrom value : values()) {
            if (value.from == from) {
                return value;
            }
        }
        // Any unmatched number, e.g. 7, falls back to OTHER, so this never returns null.
        return OTHER;
    }
}
