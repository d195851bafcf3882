/*
 * Wraps a calculator REST client behind one process-wide instance. init must run first: it builds
 * the client configuration from the protocol, host, port and a fixed context path, then creates
 * the service. getInstance throws IllegalStateException until init has run. validateAlgorithm
 * packs a formula and operand names into an Algorithm for the service, and getSupportedFunctions
 * fetches the function list on its first call and caches it.
 */
package com.ibm.frameworks.industrial.studio.calculator;

import com.ibm.frameworks.industrial.calculator.client.CalculatorRestClientFactory;
import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Function;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Operand;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The studio's access to the calculator service (as KpiApiServiceAdapter is to the KPI
 * services): validates formulas against operand names and lists the supported functions, which
 * are fetched once.
 */
public class CalculatorApiServiceAdapter {

	/**
	 * Context path given to the configuration builder for the only client that init creates.
	 */
	private final static String calculatorContextPath = "iic_calculator_web";

	private static CalculatorApiServiceAdapter singletonInstance = null;

	private CalculatorService calculatorService;
	private List<FormulaFunction> functions;

	CalculatorApiServiceAdapter() {
	}

	public static CalculatorApiServiceAdapter getInstance() throws IllegalStateException {
		if (singletonInstance == null) throw new IllegalStateException("The singleton has not been initialized, initialize with a valid host, port number and contextPath before getting an instance!");
		return singletonInstance;
	}

	public static void init(RestClientProtocol protocol, String hostName, int portNumber) {
		// Only the first call configures anything; later calls are ignored even if they pass a
		// different host, port or protocol.
		if (singletonInstance == null) {
			singletonInstance = new CalculatorApiServiceAdapter();
			HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
			configBuilder.useProtocol(protocol);
			configBuilder.useHost(hostName);
			configBuilder.usePort(portNumber);
			configBuilder.useContext(calculatorContextPath);
			singletonInstance.calculatorService = new CalculatorRestClientFactory(configBuilder.build()).getInstance();
		}
	}

	public ValidationResult validateAlgorithm(String formula, List<String> operandNames) {
		Algorithm algorithm = new Algorithm();
		algorithm.setFormula(formula);
		// Operands keep the order of the list, and an empty list gives an algorithm with no
		// operands. A null list throws NullPointerException here.
		for (String name : operandNames) {
			Operand operand = new Operand();
			operand.setName(name);
			algorithm.getOperand().add(operand);
		}
		return calculatorService.validate(algorithm);
	}

	public synchronized List<FormulaFunction> getSupportedFunctions() {
		// The list is cached even when the service returned null and the list stayed empty, so the
		// service is asked at most once. The synchronized method keeps concurrent first calls from
		// fetching twice.
		if (functions == null) {
			List<FormulaFunction> list = new ArrayList<FormulaFunction>();
			Functions supported = calculatorService.getSupportedFunctionList();
			if (supported != null) {
				for (Function function : supported.getFunction()) {
					list.add(new FormulaFunction(function));
				}
			}
			functions = list;
		}
		// Returns a fresh copy, so callers may sort or change it without touching the cache.
		return new ArrayList<FormulaFunction>(functions);
	}
}
