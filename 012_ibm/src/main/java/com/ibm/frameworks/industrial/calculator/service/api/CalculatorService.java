package com.ibm.frameworks.industrial.calculator.service.api;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;

/**
 * The Calculator agnostic service interface definition. This generic
 * Calculator service provides a simple interface in which to access a
 * calculator engine.
 */
public interface CalculatorService
{
    /**
     * Implementations may be local, remote EJB or REST-backed, so callers must not assume where
     * the computation runs or how failures travel back to them.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Given an algorithm (parseable formula), validate the operands,
     * operators, and format.
     *
     * @param algorithm The algorithm to be validated.
     * @return The validation result.
     */
    public ValidationResult validate(Algorithm algorithm);

    /**
     * Given an algorithm (parseable formula), forward the algorithm to the
     * calculator engine for computation
     *
     * @param algorithm The algorithm to be forwarded to the defined calculator
     *                  engine for execution.
     * @return The computed algorithm result.
     */
    public ExecutionResult execute(Algorithm algorithm);

    /**
     * Determines which functions are supported by the calculator engine.
     *
     * @return A collection of functions that the underlying calculator is
     * capable of.
     */
    public Functions getSupportedFunctionList();

}
