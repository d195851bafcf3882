// Stand-in for the calculator REST service (iic_calculator_web), which the project does not hold:
// answers calculator/algorithm/validate, calculator/algorithm/execute and calculator/functions
// with the program's calculator media types, evaluating with the Calculator stand-in.
package appserver.kpi;

import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestAlgorithmMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestExecutionResultMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestFunctionMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestValidationResultMarshaller;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ResultType;
import com.ibm.frameworks.industrial.calculator.service.api.exception.AlgorithmValidationException;
import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorErrorMessages;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A validation is answered with 200 and the result saying whether and why the algorithm is
 * invalid; an execution that fails with 400 and an ApiError (UNBOUND_OPERAND for an operand
 * without a value, INVALID_FUNCTION, else INVALID_ALGORITHM), as is an unreadable body.
 */
public class CalculatorServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final Calculator calculator = new Calculator();

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI().replaceAll("/+$", "");
        try {
            if (path.endsWith("/calculator/functions") && "GET".equals(req.getMethod())) {
                KpiServlet.write(resp, 200, new JaxbRestFunctionMarshaller(), calculator.functions());
            } else if (path.endsWith("/calculator/algorithm/validate") && "POST".equals(req.getMethod())) {
                Algorithm algorithm = new JaxbRestAlgorithmMarshaller().unmarshal(req.getInputStream());
                KpiServlet.write(resp, 200, new JaxbRestValidationResultMarshaller(), calculator.validate(algorithm));
            } else if (path.endsWith("/calculator/algorithm/execute") && "POST".equals(req.getMethod())) {
                Algorithm algorithm = new JaxbRestAlgorithmMarshaller().unmarshal(req.getInputStream());
                ExecutionResult result = calculator.execute(algorithm);
                if (result.getType() != ResultType.SUCCESS) {
                    ApiErrorMessage key = result.getType() == ResultType.MISSING_OPERAND ? CalculatorErrorMessages.UNBOUND_OPERAND
                            : result.getType() == ResultType.UNKNOWN_FUNCTION ? CalculatorErrorMessages.INVALID_FUNCTION : CalculatorErrorMessages.INVALID_ALGORITHM;
                    throw new AlgorithmValidationException(CalculatorErrorMessages.withParams(key, result.getMessage().getParameter()),
                            result.getType().value() + " " + result.getMessage().getParameter());
                }
                KpiServlet.write(resp, 200, new JaxbRestExecutionResultMarshaller(), result);
            } else {
                resp.sendError(404);
            }
        } catch (KeyedRuntimeException e) {
            KpiServlet.error(resp, 400, e);
        } catch (RuntimeException e) {
            KpiServlet.error(resp, 500, e);
        }
    }
}
