package gdajni;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.DAFQuery.QueryError;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilterNodeType;
import com.ibm.GDAFilteredQuery.FilterNodes;
import com.ibm.GDAFilteredQuery.Operator;
import com.ibm.GDAFilteredQuery.PropertyFilterNode;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the plant data server's filter evaluation (GDAJNI native library): a filter tree of
 * operator, property and value nodes is tested on one row of resources (one resource for a
 * filtered query, the joined resources for a join). A property node reads its property from the
 * resource of the row that is of its class. Comparisons with a missing value are false.
 */
final class Filters {
    private Filters() {
    }

    static boolean matches(Model m, FilterNode f, List<Model.Resource> row) throws QueryError {
        if (f == null || f.getType() == FilterNodeType.NODE_EMPTY) {
            return true;
        }
        if (f.getType() != FilterNodeType.NODE_OP || f.getN() == null || f.getN().getOp_node() == null) {
            throw Handles.error(QueryError.class, "filter node of type " + f.getType() + " is not a condition");
        }
        int op = f.getN().getOp_node().getOp();
        FilterNodes nodes = f.getN().getOp_node().getNodes();
        int count = nodes == null ? 0 : nodes.size();
        switch (op) {
        case Operator.OP_AND:
        case Operator.OP_OR:
            for (int i = 0; i < count; i++) {
                if (matches(m, nodes.get(i), row) == (op == Operator.OP_OR)) {
                    return op == Operator.OP_OR;
                }
            }
            return op == Operator.OP_AND;
        case Operator.OP_NOT:
            need(op, count, 1);
            return !matches(m, nodes.get(0), row);
        case Operator.OP_ISNULL:
            need(op, count, 1);
            return operand(m, nodes.get(0), row) == null;
        case Operator.OP_EQ:
        case Operator.OP_NE:
        case Operator.OP_LT:
        case Operator.OP_LE:
        case Operator.OP_GT:
        case Operator.OP_GE:
        case Operator.OP_LIKE:
            need(op, count, 2);
            SimpleValue a = operand(m, nodes.get(0), row), b = operand(m, nodes.get(1), row);
            if (a == null || b == null) {
                return false;
            }
            if (op == Operator.OP_LIKE) {
                // the pattern is the literal of the value node, whichever side it stands on
                boolean valueFirst = nodes.get(0).getType() == FilterNodeType.NODE_VALUE;
                return like(text(valueFirst ? b : a), text(valueFirst ? a : b));
            }
            if (op == Operator.OP_EQ || op == Operator.OP_NE) {
                boolean eq = Model.same(a, b) || Model.refs(a).containsAll(Model.refs(b)) && Model.refs(b).size() == 1
                        || Model.refs(b).containsAll(Model.refs(a)) && Model.refs(a).size() == 1;
                return eq == (op == Operator.OP_EQ);
            }
            int c = compare(a, b);
            return op == Operator.OP_LT ? c < 0 : op == Operator.OP_LE ? c <= 0 : op == Operator.OP_GT ? c > 0 : c >= 0;
        default:
            throw Handles.error(QueryError.class, "unknown filter operator " + op);
        }
    }

    private static void need(int op, int count, int wanted) throws QueryError {
        if (count != wanted) {
            throw Handles.error(QueryError.class, "filter operator " + op + " takes " + wanted + " operands, got " + count);
        }
    }

    /** The value of a property or value node, null when the row has none. */
    private static SimpleValue operand(Model m, FilterNode f, List<Model.Resource> row) throws QueryError {
        if (f != null && f.getType() == FilterNodeType.NODE_VALUE && f.getN() != null && f.getN().getValue_node() != null) {
            return f.getN().getValue_node().getValue();
        }
        if (f == null || f.getType() != FilterNodeType.NODE_PROPERTY || f.getN() == null || f.getN().getProperty_node() == null) {
            throw Handles.error(QueryError.class, "operand is not a property or value node");
        }
        PropertyFilterNode p = f.getN().getProperty_node();
        Model.Resource property = m.find(p.getProperty_id());
        if (!m.isProperty(property)) {
            throw Handles.error(QueryError.class, "filter names an unknown property " + Model.key(p.getProperty_id()));
        }
        Model.Resource cls = m.find(p.getClass_id());
        for (Model.Resource r : row) {
            if (r != null && (cls == null || m.isInstance(r, cls))) {
                return m.value(r, property);
            }
        }
        return null;
    }

    /** A value as something comparable: numbers as Double, text as String, booleans as Boolean. */
    static Comparable<?> comparable(SimpleValue v) {
        if (v == null || v.getV() == null) {
            return null;
        }
        switch (v.getType()) {
        case SimpleValueType.INT_TYPE:
        case SimpleValueType.SHORT_TYPE:
        case SimpleValueType.ULONG_LONG_TYPE:
            return (double) v.getV().getInt_value();
        case SimpleValueType.UNSIGNED_TYPE:
            return (double) v.getV().getUnsigned_value();
        case SimpleValueType.DOUBLE_TYPE:
            return v.getV().getDouble_value();
        case SimpleValueType.BOOLEAN_TYPE:
            return v.getV().isBoolean_value();
        case SimpleValueType.STRING_TYPE:
            return v.getV().getString_value();
        case SimpleValueType.URI_TYPE:
            return v.getV().getUri_value();
        default:
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(SimpleValue a, SimpleValue b) throws QueryError {
        Comparable x = comparable(a), y = comparable(b);
        if (x == null || y == null || x.getClass() != y.getClass()) {
            throw Handles.error(QueryError.class, "values of types " + a.getType() + " and " + b.getType() + " cannot be ordered");
        }
        return x.compareTo(y);
    }

    private static String text(SimpleValue v) {
        Comparable<?> c = comparable(v);
        return c == null ? Model.refs(v).toString() : c.toString();
    }

    /** SQL LIKE: % stands for any text, _ for one character. */
    static boolean like(String s, String pattern) {
        StringBuilder re = new StringBuilder();
        for (String part : pattern.split("(?=[%_])|(?<=[%_])")) {
            re.append(part.equals("%") ? ".*" : part.equals("_") ? "." : Pattern.quote(part));
        }
        return s.matches(re.toString());
    }
}
