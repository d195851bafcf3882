package com.ibm.frameworks.industrial.studio.calculator;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Function;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.InternationalisedText;

/**
 * A function the calculator service supports, as the formula editor shows it: its name, and the
 * descriptive name, description and sample usage in the language the service returned.
 * Functions sort by name.
 */
public class FormulaFunction implements Comparable<FormulaFunction> {

	private final String name;
	private final String descriptiveName;
	private final String description;
	private final String sampleUsage;

	public FormulaFunction(Function function) {
		this.name = function.getName();
		// A missing descriptive name falls back to the name. A missing description or usage
		// becomes an empty string, never null.
		this.descriptiveName = text(function.getDescriptiveName(), name);
		this.description = text(function.getDescription(), "");
		this.sampleUsage = text(function.getUsage(), "");
	}

	private static String text(InternationalisedText text, String fallback) {
		return text == null || text.getValue() == null ? fallback : text.getValue();
	}

	public String getName() {
		return name;
	}

	public String getDescriptiveName() {
		return descriptiveName;
	}

	public String getDescription() {
		return description;
	}

	public String getSampleUsage() {
		return sampleUsage;
	}

	@Override
	public int compareTo(FormulaFunction other) {
		// The comparison ignores case. String.valueOf turns a null name into the text null, so
		// such a function sorts by that text instead of throwing.
		return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
	}

	@Override
	public String toString() {
		return name;
	}
}
