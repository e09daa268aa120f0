package com.meta.android.mpg.account.model;

/**
 * The signed-in user, as the account service answers it.
 */
public class UserInfo {
    public String uid;

    @Override
    public String toString() {
        // Shows uid only, the one field read from the login answer.
        return "UserInfo{uid=" + uid + "}";
    }
}
