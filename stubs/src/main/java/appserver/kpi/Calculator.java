// Stand-in for the calculator engine behind the calculator REST service (iic_calculator_web), which
// the project does not hold: parses and evaluates the formulas of KPI algorithms in memory.
package appserver.kpi;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Function;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.FunctionReturnType;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.InternationalisedText;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Message;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Operand;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ResultType;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Formulas: numbers, operand names, arithmetic, comparison and logical operators (see Parser),
 * brackets and calls of the supported functions. Validation reports, in this order: a missing formula, a bad, repeated or
 * unused operand name, a parse error, an unknown function, a name the formula uses that is no
 * operand. The message key of a result is "CALCULATOR_" + the result type's name.
 */
public class Calculator {

    /** name -> {arity (-1: one or more), description, usage} */
    static final Map<String, String[]> FUNCTIONS = new LinkedHashMap<String, String[]>();
    static {
        FUNCTIONS.put("abs", new String[] { "1", "Absolute value", "abs(x)" });
        FUNCTIONS.put("sqrt", new String[] { "1", "Square root", "sqrt(x)" });
        FUNCTIONS.put("exp", new String[] { "1", "e raised to the power x", "exp(x)" });
        FUNCTIONS.put("log", new String[] { "1", "Natural logarithm", "log(x)" });
        FUNCTIONS.put("log10", new String[] { "1", "Base 10 logarithm", "log10(x)" });
        FUNCTIONS.put("round", new String[] { "1", "Nearest whole number", "round(x)" });
        FUNCTIONS.put("floor", new String[] { "1", "Largest whole number not above x", "floor(x)" });
        FUNCTIONS.put("ceil", new String[] { "1", "Smallest whole number not below x", "ceil(x)" });
        FUNCTIONS.put("pow", new String[] { "2", "x raised to the power y", "pow(x, y)" });
        FUNCTIONS.put("min", new String[] { "-1", "Smallest of the values", "min(a, b, ...)" });
        FUNCTIONS.put("max", new String[] { "-1", "Largest of the values", "max(a, b, ...)" });
        FUNCTIONS.put("avg", new String[] { "-1", "Average of the values", "avg(a, b, ...)" });
    }

    public Functions functions() {
        Functions functions = new Functions();
        for (Map.Entry<String, String[]> e : FUNCTIONS.entrySet()) {
            Function f = new Function();
            f.setName(e.getKey());
            f.setDescriptiveName(text(e.getKey()));
            f.setDescription(text(e.getValue()[1]));
            f.setUsage(text(e.getValue()[2]));
            f.setFunctionReturnType(FunctionReturnType.DOUBLE);
            functions.getFunction().add(f);
        }
        return functions;
    }

    private static InternationalisedText text(String value) {
        InternationalisedText t = new InternationalisedText();
        t.setLang("en");
        t.setValue(value);
        return t;
    }

    public ValidationResult validate(Algorithm algorithm) {
        ValidationResult result = new ValidationResult();
        Object[] check = check(algorithm);
        result.setType((ResultType) check[0]);
        result.setMessage(message((ResultType) check[0], (String) check[1]));
        return result;
    }

    public ExecutionResult execute(Algorithm algorithm) {
        ExecutionResult result = new ExecutionResult();
        Object[] check = check(algorithm);
        ResultType type = (ResultType) check[0];
        String parameter = (String) check[1];
        if (type == ResultType.SUCCESS) {
            Map<String, Double> values = new HashMap<String, Double>();
            for (Operand operand : algorithm.getOperand()) {
                if (operand.getValue() == null) {
                    type = ResultType.MISSING_OPERAND;
                    parameter = operand.getName();
                    break;
                }
                values.put(operand.getName(), operand.getValue());
            }
            if (type == ResultType.SUCCESS) {
                result.setValue(new Parser(algorithm.getFormula()).parse().eval(values));
            }
        }
        result.setType(type);
        result.setMessage(message(type, parameter));
        return result;
    }

    /** Evaluates a formula with named values (the KPI execution's use). */
    public double evaluate(String formula, Map<String, Double> values) {
        return new Parser(formula).parse().eval(values);
    }

    private static Message message(ResultType type, String parameter) {
        Message message = new Message();
        message.setKey("CALCULATOR_" + type.name());
        if (parameter != null) {
            message.getParameter().add(parameter);
        }
        return message;
    }

    /** {ResultType, parameter of the message or null} */
    private Object[] check(Algorithm algorithm) {
        String formula = algorithm.getFormula();
        if (formula == null || formula.trim().length() == 0) {
            return new Object[] { ResultType.MISSING_FORMULA, null };
        }
        Set<String> operands = new LinkedHashSet<String>();
        for (Operand operand : algorithm.getOperand()) {
            String name = operand.getName();
            if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*") || FUNCTIONS.containsKey(name)) {
                return new Object[] { ResultType.INVALID_OPERAND_NAME, String.valueOf(name) };
            }
            if (!operands.add(name)) {
                return new Object[] { ResultType.DUPLICATE_OPERAND, name };
            }
        }
        Node tree;
        try {
            tree = new Parser(formula).parse();
        } catch (ParseException e) {
            return new Object[] { e.type, e.getMessage() };
        }
        Set<String> used = new LinkedHashSet<String>();
        tree.names(used);
        for (String name : used) {
            if (!operands.contains(name)) {
                return new Object[] { ResultType.MISSING_OPERAND, name };
            }
        }
        for (String name : operands) {
            if (!used.contains(name)) {
                return new Object[] { ResultType.UNEXPECTED_OPERAND, name };
            }
        }
        return new Object[] { ResultType.SUCCESS, null };
    }

    static class ParseException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final ResultType type;

        ParseException(ResultType type, String message) {
            super(message);
            this.type = type;
        }
    }

    interface Node {
        double eval(Map<String, Double> values);

        void names(Set<String> names);
    }

    /**
     * Precedence climbing over these levels, lowest first: || ; ^^ (exclusive or) ; && ; == != ;
     * < > <= >= ; + - ; * / % ; then unary - and !, then ^ (power, right-associative, so -2^2 is
     * -4 and 2^3^2 is 2^9). Comparisons and logic give 1 for true and 0 for false; any value but 0
     * is true. ( ) and [ ] group.
     */
    static class Parser {
        private static final String[][] LEVELS = { { "||" }, { "^^" }, { "&&" }, { "==", "!=" }, { "<=", ">=", "<", ">" },
                { "+", "-" }, { "*", "/", "%" } };
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        Node parse() {
            Node n = binary(0);
            skip();
            if (pos < s.length()) {
                throw new ParseException(ResultType.FORMULA_PARSE_ERROR, "Unexpected '" + s.charAt(pos) + "' at " + (pos + 1));
            }
            return n;
        }

        private void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        /** Takes op when it comes next and is not the start of a longer operator (^ of ^^, ! of !=). */
        private boolean eat(String op) {
            skip();
            if (!s.startsWith(op, pos)) return false;
            int after = pos + op.length();
            if (after < s.length() && ("^".equals(op) || "!".equals(op) || "<".equals(op) || ">".equals(op))
                    && (s.charAt(after) == '^' && "^".equals(op) || s.charAt(after) == '=' && !"^".equals(op))) {
                return false;
            }
            pos = after;
            return true;
        }

        private boolean eat(char c) {
            return eat(String.valueOf(c));
        }

        private Node binary(int level) {
            if (level == LEVELS.length) return unary();
            Node n = binary(level + 1);
            boolean more = true;
            while (more) {
                more = false;
                for (String op : LEVELS[level]) {
                    if (eat(op)) {
                        n = operation(op, n, binary(level + 1));
                        more = true;
                        break;
                    }
                }
            }
            return n;
        }

        private Node unary() {
            if (eat('-')) {
                final Node n = unary();
                return new Node() {
                    public double eval(Map<String, Double> v) { return -n.eval(v); }
                    public void names(Set<String> names) { n.names(names); }
                };
            }
            if (eat('!')) {
                final Node n = unary();
                return new Node() {
                    public double eval(Map<String, Double> v) { return n.eval(v) == 0 ? 1 : 0; }
                    public void names(Set<String> names) { n.names(names); }
                };
            }
            return power();
        }

        private Node power() {
            Node n = atom();
            return eat('^') ? operation("^", n, unary()) : n;
        }

        private Node atom() {
            skip();
            for (String[] group : new String[][] { { "(", ")" }, { "[", "]" } }) {
                if (eat(group[0])) {
                    Node n = binary(0);
                    if (!eat(group[1])) throw new ParseException(ResultType.FORMULA_PARSE_ERROR, "Missing '" + group[1] + "' at " + (pos + 1));
                    return n;
                }
            }
            int start = pos;
            if (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
                if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
                    pos++;
                    if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) pos++;
                    while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
                }
                final double value;
                try {
                    value = Double.parseDouble(s.substring(start, pos));
                } catch (NumberFormatException e) {
                    throw new ParseException(ResultType.FORMULA_PARSE_ERROR, "Bad number '" + s.substring(start, pos) + "'");
                }
                return new Node() {
                    public double eval(Map<String, Double> v) { return value; }
                    public void names(Set<String> names) { }
                };
            }
            if (pos < s.length() && (Character.isLetter(s.charAt(pos)) || s.charAt(pos) == '_')) {
                while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) pos++;
                final String name = s.substring(start, pos);
                if (eat('(')) {
                    return call(name);
                }
                return new Node() {
                    public double eval(Map<String, Double> v) {
                        Double d = v.get(name);
                        if (d == null) throw new IllegalArgumentException("No value for " + name);
                        return d;
                    }
                    public void names(Set<String> names) { names.add(name); }
                };
            }
            throw new ParseException(ResultType.FORMULA_PARSE_ERROR,
                    pos < s.length() ? "Unexpected '" + s.charAt(pos) + "' at " + (pos + 1) : "Unexpected end of formula");
        }

        private Node call(final String name) {
            final List<Node> args = new ArrayList<Node>();
            if (!eat(')')) {
                do {
                    args.add(binary(0));
                } while (eat(','));
                if (!eat(')')) throw new ParseException(ResultType.FORMULA_PARSE_ERROR, "Missing ')' at " + (pos + 1));
            }
            String[] f = FUNCTIONS.get(name);
            if (f == null) {
                throw new ParseException(ResultType.UNKNOWN_FUNCTION, name);
            }
            int arity = Integer.parseInt(f[0]);
            if ((arity < 0 && args.isEmpty()) || (arity >= 0 && args.size() != arity)) {
                throw new ParseException(ResultType.FORMULA_PARSE_ERROR, name + " takes " + (arity < 0 ? "one or more" : f[0]) + " arguments");
            }
            return new Node() {
                public double eval(Map<String, Double> v) {
                    double[] a = new double[args.size()];
                    for (int i = 0; i < a.length; i++) a[i] = args.get(i).eval(v);
                    return apply(name, a);
                }
                public void names(Set<String> names) {
                    for (Node n : args) n.names(names);
                }
            };
        }

        private static Node operation(final String op, final Node l, final Node r) {
            return new Node() {
                public double eval(Map<String, Double> v) {
                    double a = l.eval(v), b = r.eval(v);
                    if ("+".equals(op)) return a + b;
                    if ("-".equals(op)) return a - b;
                    if ("*".equals(op)) return a * b;
                    if ("/".equals(op)) return a / b;
                    if ("%".equals(op)) return a % b;
                    if ("^".equals(op)) return Math.pow(a, b);
                    if ("==".equals(op)) return a == b ? 1 : 0;
                    if ("!=".equals(op)) return a != b ? 1 : 0;
                    if ("<".equals(op)) return a < b ? 1 : 0;
                    if (">".equals(op)) return a > b ? 1 : 0;
                    if ("<=".equals(op)) return a <= b ? 1 : 0;
                    if (">=".equals(op)) return a >= b ? 1 : 0;
                    if ("&&".equals(op)) return a != 0 && b != 0 ? 1 : 0;
                    if ("||".equals(op)) return a != 0 || b != 0 ? 1 : 0;
                    return (a != 0) != (b != 0) ? 1 : 0;
                }
                public void names(Set<String> names) {
                    l.names(names);
                    r.names(names);
                }
            };
        }
    }

    static double apply(String name, double[] a) {
        if ("abs".equals(name)) return Math.abs(a[0]);
        if ("sqrt".equals(name)) return Math.sqrt(a[0]);
        if ("exp".equals(name)) return Math.exp(a[0]);
        if ("log".equals(name)) return Math.log(a[0]);
        if ("log10".equals(name)) return Math.log10(a[0]);
        if ("round".equals(name)) return Math.round(a[0]);
        if ("floor".equals(name)) return Math.floor(a[0]);
        if ("ceil".equals(name)) return Math.ceil(a[0]);
        if ("pow".equals(name)) return Math.pow(a[0], a[1]);
        double r = "min".equals(name) ? Double.MAX_VALUE : "max".equals(name) ? -Double.MAX_VALUE : 0;
        for (double d : a) {
            r = "min".equals(name) ? Math.min(r, d) : "max".equals(name) ? Math.max(r, d) : r + d;
        }
        return "avg".equals(name) ? r / a.length : r;
    }
}
