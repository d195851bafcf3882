package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry lets a JAXB context built from this package find the creatable types through the
 * create methods.
 */
@XmlRegistry
public class ObjectFactory {

    private static final String copyright = "Licensed Material - Property of Acme Vendor (C) Copyright Acme Vendor Corporation 2010. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Vendor Corp";

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.frameworks.industrial.calculator.vo.v1.gen
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Parameter }
     * 
     */
    public Parameter createParameter() {
        // Each create method returns a new empty instance with no defaults filled, so required
        // fields start as null.
        return new Parameter();
    }

    /**
     * Create an instance of {@link ExecutionResult }
     * 
     */
    public ExecutionResult createExecutionResult() {
        // ExecutionResult is created here although its class is not among these files.
        return new ExecutionResult();
    }

    /**
     * Create an instance of {@link InternationalisedText }
     * 
     */
    public InternationalisedText createInternationalisedText() {
        return new InternationalisedText();
    }

    /**
     * Create an instance of {@link Algorithm }
     * 
     */
    public Algorithm createAlgorithm() {
        return new Algorithm();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link Operand }
     * 
     */
    public Operand createOperand() {
        return new Operand();
    }

    /**
     * Create an instance of {@link Functions }
     * 
     */
    public Functions createFunctions() {
        return new Functions();
    }

    /**
     * Create an instance of {@link Function }
     * 
     */
    public Function createFunction() {
        return new Function();
    }

    /**
     * Create an instance of {@link com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult }
     * 
     */
    public ValidationResult createValidationResult() {
        // Fully qualified in the javadoc only; the return type is this package's ValidationResult.
        return new ValidationResult();
    }

}
