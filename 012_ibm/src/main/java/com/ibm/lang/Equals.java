/*
 * Declares a marker annotation that is kept at run time, so reflection can find it on fields and
 * methods. ObjectUtil.isEqual compares the values of members carrying it, or carrying HashCode,
 * between two objects of one class.
 */
package com.ibm.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method or field to be used in the equality check.
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.METHOD, ElementType.FIELD})
public @interface Equals {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Systems\n\n" +
                    "Northwind Systems Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Northwind Systems 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                    "Northwind Systems.\n\n";


}
