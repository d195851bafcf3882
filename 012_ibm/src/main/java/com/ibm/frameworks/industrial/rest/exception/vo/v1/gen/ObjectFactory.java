package com.ibm.frameworks.industrial.rest.exception.vo.v1.gen;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.ibm.frameworks.industrial.rest.exception.vo.v1.gen package.
 * <p/>
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private static final String copyright =
        "Licensed Material - Property of IBM (C) Copyright IBM Corporation 2010. "
            + "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule "
            + "contract with IBM Corp"; //$NON-NLS-1$

    /**
     * Create an instance of {@link ApiErrors }
     */
    public ApiErrors createApiErrors() {
        return new ApiErrors();
    }

    /**
     * Create an instance of {@link ApiErrorMessage }
     */
    public ApiErrorMessage createApiErrorMessage() {
        return new ApiErrorMessage();
    }

    /**
     * Create an instance of {@link ApiError }
     */
    public ApiError createApiError() {
        return new ApiError();
    }

}
