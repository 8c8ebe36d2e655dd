package com.alralin.utility;

public class ResponseConstants {
    /**
     * Server status codes; SUCCESS has the same value as AlralinConstants.SUCCESS.
     */
    public static final int NO_RECORDS = 807;
    public static final int INVALID_YEAR =914;
    public static final int INVALID_MONTH =915;
    public static final int INVALID_BEGIN_INDEX =916;
    public static final int INVALID_COUNT =917;
    public static final int COUNT_GREATER_THAN_MAX_LIMIT =920;
    public static final int SUCCESS=1;


}
