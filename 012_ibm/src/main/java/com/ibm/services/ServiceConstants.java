package com.ibm.services;

/**
 * Constants for service calls
 *
 */
public class ServiceConstants {
    /**
     * userName is set by filter or Interceptor if user is logged on.
     */
    public static final String USER_NAME_PARAM = "userName";
}
