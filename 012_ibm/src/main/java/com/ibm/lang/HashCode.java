/*
 * Declares a run-time marker annotation for fields and methods. ObjectUtil.hashCode folds the
 * values of members carrying it into a hash, and ObjectUtil.isEqual compares them too, so members
 * used for hashing are always part of equality.
 */
package com.ibm.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or property to be used in hash code generation.
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.METHOD, ElementType.FIELD})
public @interface HashCode {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Systems\n\n" +
                    "Northwind Systems Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Northwind Systems 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                    "Northwind Systems.\n\n";

}
