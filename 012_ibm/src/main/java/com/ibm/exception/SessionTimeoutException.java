/*
 * Exception carrying only a message, extending Exception directly rather than BaseException or
 * InvalidValueException.
 */
package com.ibm.exception;

public class SessionTimeoutException
        extends Exception
{
        static final long serialVersionUID = -6305358015723288092L;

        public SessionTimeoutException(String message) {
            super(message);
        }
}
