/*
 * Runs the calculator REST client and the studio's adapter against the running server. boot builds
 * one client for the iic_calculator_web context on the server's HTTP port and initialises the
 * adapter with the same host and port. algorithm assembles a formula with named operands from
 * alternating name and value arguments. The tests check validation result types, computed values
 * under precedence and logical operators, and the adapter's function list and error messages.
 */
package com.ibm.frameworks.industrial.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.calculator.client.CalculatorRestClientFactory;
import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Operand;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ResultType;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorErrorHelper;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The calculator REST client (as CalculatorRestClientSample uses it) and the studio's adapter against the start. */
public class CalculatorRestClientTest {

    /**
     * Built once in boot and shared by every test.
     */
    static CalculatorService client;

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
        HttpRestClientConfigurationBuilder b = HttpRestClientConfigurationBuilder.getInstance();
        b.useContext("iic_calculator_web");
        b.usePort(appserver.Start.httpPort());
        b.useHost("localhost");
        client = new CalculatorRestClientFactory(b.build()).getInstance();
        // The adapter tests call getInstance, so init has to run before them.
        CalculatorApiServiceAdapter.init(RestClientProtocol.HTTP, "localhost", appserver.Start.httpPort());
    }

    static Algorithm algorithm(String formula, Object... operands) {
        Algorithm a = new Algorithm();
        a.setFormula(formula);
        // Arguments go in pairs, name then value, so an odd count ends in an out-of-range read. A
        // null value leaves that operand without a value.
        for (int i = 0; i < operands.length; i += 2) {
            Operand o = new Operand();
            o.setName((String) operands[i]);
            o.setValue((Double) operands[i + 1]);
            a.getOperand().add(o);
        }
        return a;
    }

    /** The sample's request: a+b with operands a and b is valid. */
    @Test
    public void sampleValidates() {
        // Null values are enough here, because validation checks the formula against the operand
        // names only.
        assertEquals(ResultType.SUCCESS, client.validate(algorithm("a+b", "a", null, "b", null)).getType());
    }

    @Test
    public void validationFailures() {
        ValidationResult missing = client.validate(algorithm("a+b*x", "a", null, "b", null));
        assertEquals(ResultType.MISSING_OPERAND, missing.getType());
        // The message names x as the missing operand.
        assertEquals(Arrays.asList("x"), missing.getMessage().getParameter());
        assertEquals(ResultType.UNKNOWN_FUNCTION, client.validate(algorithm("foo(a)", "a", null)).getType());
        assertEquals(ResultType.FORMULA_PARSE_ERROR, client.validate(algorithm("(a+", "a", null)).getType());
        // An operand the formula does not use is an error, and so is a name given twice.
        assertEquals(ResultType.UNEXPECTED_OPERAND, client.validate(algorithm("a", "a", null, "b", null)).getType());
        assertEquals(ResultType.DUPLICATE_OPERAND, client.validate(algorithm("a", "a", null, "a", null)).getType());
        // A blank formula counts as missing.
        assertEquals(ResultType.MISSING_FORMULA, client.validate(algorithm(" ")).getType());
    }

    /** Precedence, right-associative power, unary minus, functions, the editor's logical operators and brackets. */
    @Test
    public void executes() {
        // With a=3 and b=4, 2^2^0 is 2^(2^0) = 2, so b*2 = 8, and -max(3,1)*0 is 0. The result is
        // 3 - 8 + 0 = -5.
        assertEquals(-5.0, client.execute(algorithm("a - b * 2 ^ 2 ^ 0 + -max(a, 1) * 0", "a", 3.0, "b", 4.0)).getValue(), 1e-9);
        // With a=4, -(3)^2 is -9 only if power binds before unary minus. avg(4,14) = 9, its sqrt
        // is 3 and twice that is 6, so -9 + 6 + 4 = 1.
        assertEquals(1.0, client.execute(algorithm("-(a - 1) ^ 2 + 2 * sqrt(avg(a, 14)) + 4", "a", 4.0)).getValue(), 1e-9);
        // [a+1]%3 is 5%3 = 2, so ==2 is 1, and b<a is 0, so !(b<a) is 1. Then 1 && 1 with ^^ 0
        // gives 1 under either grouping.
        assertEquals(1.0, client.execute(algorithm("[a + 1] % 3 == 2 && !(b < a) ^^ 0", "a", 4.0, "b", 4.0)).getValue(), 1e-9);
        // 4>=5 is false and 4!=4 is false, so the result is 0.
        assertEquals(0.0, client.execute(algorithm("a >= 5 || b != 4", "a", 4.0, "b", 4.0)).getValue(), 1e-9);
        try {
            // Executing with an operand that has no value must be refused as an invalid request.
            client.execute(algorithm("a+b", "a", 1.0, "b", null));
            fail("b has no value");
        } catch (RestClientInvalidRequestException expected) {
        }
    }

    /** What the formula editor gets: functions sorted by name, messages of the result. */
    @Test
    public void studioAdapter() {
        List<FormulaFunction> functions = CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
        // Sorted by name, abs comes first.
        assertEquals("abs", functions.get(0).getName());
        assertEquals("Absolute value", functions.get(0).getDescription());
        ValidationResult ok = CalculatorApiServiceAdapter.getInstance().validateAlgorithm("a*b", Arrays.asList("a", "b"));
        assertFalse(CalculatorErrorHelper.isError(ok));
        // q is not among the operands given, so the result is an error.
        ValidationResult bad = CalculatorApiServiceAdapter.getInstance().validateAlgorithm("a*q", Arrays.asList("a"));
        assertTrue(CalculatorErrorHelper.isError(bad));
        assertEquals("The formula uses q, which is not an operand", CalculatorErrorHelper.getMessage(bad));
    }
}
