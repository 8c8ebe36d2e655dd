/*
 * Holds constants used across the app: status codes, keys for stored user and account fields, and
 * a relative server path.
 */
package com.alralin.utility;

public class AlralinConstants {

    public static final int SUCCESS = 1;
    public static final String SHARED_PREF = "prefernce";
    public static final String USERNAME_PREF = "username";
    public static final String PASSWORD_PREF = "password";
    public static final String PACKAGE_NAME_PREF = "package";
    public static final String EXPIRY_DATE_PREF = "expirydate";
    public static final String LAST_RENEW_DATE_PREF = "lastrenewdate";
    public static final String FULL_NAME_PREF = "fullname";
    public static final String EMAIL_PREF = "email";
    public static final int INVALID_PASSWORD=602;
    /**
     * Starts with a slash and has no scheme or host, so it is only usable after a server address
     * is prefixed.
     */
    public static final String GETSERVERDETAIL="/24online/webpages/serveripdetails.jsp";

}
