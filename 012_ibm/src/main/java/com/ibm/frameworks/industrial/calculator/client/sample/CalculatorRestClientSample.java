package com.ibm.frameworks.industrial.calculator.client.sample;

import com.ibm.frameworks.industrial.calculator.client.CalculatorRestClientFactory;
import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Operand;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

/**
 * A simple Calculator client application that uses the
 * CalculatorRestClientFactory to retrieve a Calculator service
 * in order to perform simple requests on the deployed calculator service.
 */
public class CalculatorRestClientSample
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Simple test driver for the Calculator Rest Client Sample application
     *
     * @param args Not used
     */
    public static void main(String[] args)
    {


        // Build a client configuration for a REST-based calculator service
        HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder
                .getInstance();

        // The protocol and the port go together: 9444 is the port the sample expects for HTTPS, so
        // changing one without the other points the client at the wrong listener.
        configBuilder.useProtocol(RestClientProtocol.HTTPS); // Use the HTTPS protocol
        // The context root is the first path segment of every request URL, so it must match the
        // root the calculator web module is deployed under.
        configBuilder.useContext("iic_calculator_web"); // Assume that we're using
        // iic_calculator_web
        // context
        configBuilder.usePort(9444); // Assume that we're using port 9444 (HTTPS)
        // Only a service running on the same machine is reached; set the real host name when the
        // service is deployed elsewhere.
        configBuilder.useHost("localhost"); // Assume that we're using host
        // localhost

        // Build an instance of the calculator REST client using the constructed
        // configuration and use the Factory to generate a CalculatorService-compatible
        // implementation that makes REST-based requests in the background.
        CalculatorService client = new CalculatorRestClientFactory(
                configBuilder.build()).getInstance();

        // The formula refers to operands by name, so each name used in it ("a" and "b" here) is
        // given a matching operand in the list below.
        Algorithm algorithm = new Algorithm();

        algorithm.setFormula("a+b");

        Operand a = new Operand();
        a.setName("a");

        Operand b = new Operand();
        b.setName("b");

        // Operands are added to the live list the getter returns, so no setter is needed; adding
        // the same name twice can make the algorithm invalid.
        algorithm.getOperand().add(a);
        algorithm.getOperand().add(b);

        // Perform invocation against the RESTful CalculatorService
        ValidationResult validationResult = client.validate(algorithm);

        // Dump RESTful response contents
        System.out.println(validationResult.getType());
    }
}
