/*
 * Integer codes for filter operators kept on expressions; Select.optimize accepts only OP_AND,
 * OP_OR and OP_EQ and abandons the rewrite on any other code.
 */
package com.ibm.iss.iic.model.server.rsm.query;

public class Operator {
	/* constants for operator*/
	public static final int OP_AND = 1;
	public static final int OP_OR = 2;
	public static final int OP_EQ = 3;
	public static final int OP_LE = 4;
	public static final int OP_GE = 5;
	public static final int OP_LT = 6;
	public static final int OP_GT = 7;
	public static final int OP_NE = 8;
	public static final int OP_LIKE = 9;
	public static final int OP_NOT = 10;
	public static final int OP_ISNULL = 11;
}
