package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Each constant maps to the XML literal given in its XmlEnumValue, which must equal the
 * constructor string for fromValue to work.
 */
@XmlType(name = "resultType", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1")
@XmlEnum
public enum ResultType {

    /**
     * Completed successfully
     */
    @XmlEnumValue("Success")
    SUCCESS("Success"),

    /**
     * Unknown error
     */
    @XmlEnumValue("UnknownError")
    UNKNOWN_ERROR("UnknownError"),

    /**
     * No formula was provided.
     */
    @XmlEnumValue("MissingFormula")
    MISSING_FORMULA("MissingFormula"),

    /**
     * A formula was provided but could not be parsed
     */
    @XmlEnumValue("FormulaParseError")
    FORMULA_PARSE_ERROR("FormulaParseError"),

    /**
     * An operand was missing
     */
    @XmlEnumValue("MissingOperand")
    MISSING_OPERAND("MissingOperand"),

    /**
     * An unexpected operand was provided
     */
    @XmlEnumValue("UnexpectedOperand")
    UNEXPECTED_OPERAND("UnexpectedOperand"),

    /**
     * An invalid operand name was provided
     */
    @XmlEnumValue("InvalidOperandName")
    INVALID_OPERAND_NAME("InvalidOperandName"),

    /**
     * A duplicate Operand was detected
     */
    @XmlEnumValue("DuplicateOperand")
    DUPLICATE_OPERAND("DuplicateOperand"),

    /**
     * An unknown function was encountered
     */
    @XmlEnumValue("UnknownFunction")
    UNKNOWN_FUNCTION("UnknownFunction");
    /**
     * This string is the wire form, so renaming a constant in Java leaves the XML unchanged as
     * long as this stays the same.
     */
    private final String value;

    ResultType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case sensitive lookup; null or unknown text throws IllegalArgumentException rather
     * than returning UNKNOWN_ERROR.
     */
    public static ResultType fromValue(String v) {
        for (ResultType c: ResultType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
