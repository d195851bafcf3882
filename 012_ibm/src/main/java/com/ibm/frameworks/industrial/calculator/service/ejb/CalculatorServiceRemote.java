/*
 * Exposes CalculatorService as an EJB remote business interface through @Remote. It declares no
 * methods of its own, so remote callers get exactly validate, execute and
 * getSupportedFunctionList, with arguments and results passed by value.
 */
package com.ibm.frameworks.industrial.calculator.service.ejb;

import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;

import javax.ejb.Remote;

/**
 * The Calculator Remote EJB interface.
 */
@Remote
public interface CalculatorServiceRemote extends CalculatorService
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
}
