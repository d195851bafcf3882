// Part of the model server stand-in (ModelServer): a small SPARQL engine over the plant model of
// the GDAJNI stand-in. It reads the forms the program's query builders write: PREFIX; SELECT
// [DISTINCT] vars|* WHERE { triple patterns with ; and , lists, OPTIONAL {}, {} UNION {}, nested
// groups, FILTER (&&, ||, !, = != < > <= >=, str, regex, bound) } [ORDER BY] [OFFSET] [LIMIT]; and
// the updates INSERT [DATA] {}, DELETE [DATA] {}, [MODIFY] DELETE {} INSERT {} with an optional
// WHERE {}. Resource names are kept as the model writes them (prefix:name); full IRIs of a
// declared prefix are shortened on the way in and names of a declared prefix are expanded in the
// answers.
package appserver.modelserver;

import gdajni.Items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Sparql {

    static final int STRING = 3, BOOLEAN = 4, INT = 5, DOUBLE = 7;

    /** A term: a variable (var), a resource (iri) or a literal with its type. */
    static final class Term {
        final String text;
        final boolean var, iri;
        final int type;

        Term(String text, boolean var, boolean iri, int type) {
            this.text = text;
            this.var = var;
            this.iri = iri;
            this.type = type;
        }

        boolean numeric() {
            return !iri && (type == INT || type == DOUBLE || type == 6);
        }

        /**
         * Triple patterns and FILTER equality both use this comparison, which looks only at the
         * text unless both sides are numeric. So the string "5" matches the integer 5, and 1
         * matches 1.0. SPARQL differs: a triple pattern needs the very same RDF term, and '='
         * between a string and a number is a type error.
         */
        boolean same(Term o) {
            if (iri != o.iri) {
                return false;
            }
            if (numeric() && o.numeric()) {
                return Double.parseDouble(text) == Double.parseDouble(o.text);
            }
            return text.equals(o.text);
        }
    }

    interface Element {
    }

    static final class Triple implements Element {
        final Term s, p, o;

        Triple(Term s, Term p, Term o) {
            this.s = s;
            this.p = p;
            this.o = o;
        }
    }

    static final class Group implements Element {
        final List<Element> elements = new ArrayList<Element>();
        final List<Object> filters = new ArrayList<Object>();
    }

    static final class Optional implements Element {
        final Group group;

        Optional(Group group) {
            this.group = group;
        }
    }

    static final class Union implements Element {
        final List<Group> groups = new ArrayList<Group>();
    }

    /** A FILTER expression: op with args (terms, nested expressions). */
    static final class Expr {
        final String op;
        final Object[] args;

        Expr(String op, Object... args) {
            this.op = op;
            this.args = args;
        }
    }

    final Map<String, String> prefixes = new LinkedHashMap<String, String>();
    private final List<String> tokens = new ArrayList<String>();
    private int at;

    Sparql(String text) {
        tokenize(text);
    }

    // ---- tokens ------------------------------------------------------------------------------

    private void tokenize(String t) {
        int i = 0, n = t.length();
        while (i < n) {
            char c = t.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '#') {
                while (i < n && t.charAt(i) != '\n') {
                    i++;
                }
            } else if (c == '<' && i + 1 < n && t.indexOf('>', i) > 0 && !Character.isWhitespace(t.charAt(i + 1)) && t.charAt(i + 1) != '=') {
                int e = t.indexOf('>', i);
                tokens.add(t.substring(i, e + 1));
                i = e + 1;
            } else if (c == '"' || c == '\'') {
                StringBuilder b = new StringBuilder().append('"');
                int j = i + 1;
                for (; j < n && t.charAt(j) != c; j++) {
                    char d = t.charAt(j);
                    if (d == '\\' && j + 1 < n) {
                        char e = t.charAt(++j);
                        b.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e == 't' ? '\t' : e);
                    } else {
                        b.append(d);
                    }
                }
                tokens.add(b.toString());
                i = j + 1;
            } else if ("{}(),;=!<>&|".indexOf(c) >= 0) {
                String two = i + 1 < n ? t.substring(i, i + 2) : "";
                if (two.equals("&&") || two.equals("||") || two.equals("!=") || two.equals("<=") || two.equals(">=")) {
                    tokens.add(two);
                    i += 2;
                } else {
                    tokens.add(String.valueOf(c));
                    i++;
                }
            } else if (c == '.' && (i + 1 >= n || !Character.isDigit(t.charAt(i + 1)))) {
                tokens.add(".");
                i++;
            } else {
                int j = i;
                while (j < n && !Character.isWhitespace(t.charAt(j)) && "{}(),;=!<>&|\"'".indexOf(t.charAt(j)) < 0) {
                    j++;
                }
                String w = t.substring(i, j);
                while (w.length() > 1 && w.endsWith(".")) {
                    w = w.substring(0, w.length() - 1);
                    j--;
                }
                tokens.add(w);
                i = j;
            }
        }
    }

    private String peek() {
        return at < tokens.size() ? tokens.get(at) : "";
    }

    private boolean is(String w) {
        return peek().equalsIgnoreCase(w);
    }

    private String next() {
        if (at >= tokens.size()) {
            throw new IllegalArgumentException("unexpected end of query");
        }
        return tokens.get(at++);
    }

    private void expect(String w) {
        String t = next();
        if (!t.equalsIgnoreCase(w)) {
            throw new IllegalArgumentException("expected " + w + " but found " + t);
        }
    }

    // ---- parsing -----------------------------------------------------------------------------

    void prologue() {
        while (is("PREFIX")) {
            next();
            String p = next();
            if (p.endsWith(":")) {
                p = p.substring(0, p.length() - 1);
                String iri = next();
                prefixes.put(p, iri.substring(1, iri.length() - 1));
            } else {
                int c = p.indexOf(':');
                prefixes.put(p.substring(0, c), p.substring(c + 2, p.length() - 1));
            }
        }
    }

    Term term(String t) {
        if (t.startsWith("?") || t.startsWith("$")) {
            return new Term(t.substring(1), true, false, 0);
        }
        if (t.startsWith("\"")) {
            return new Term(t.substring(1), false, false, STRING);
        }
        if (t.startsWith("<")) {
            return new Term(shorten(t.substring(1, t.length() - 1)), false, true, 0);
        }
        if (t.equals("a")) {
            return new Term("rdf:type", false, true, 0);
        }
        if (t.equals("true") || t.equals("false")) {
            return new Term(t, false, false, BOOLEAN);
        }
        if (t.matches("[-+]?\\d+")) {
            return new Term(t, false, false, INT);
        }
        if (t.matches("[-+]?\\d*\\.\\d+([eE][-+]?\\d+)?|[-+]?\\d+[eE][-+]?\\d+")) {
            return new Term(t, false, false, DOUBLE);
        }
        if (t.indexOf(':') > 0) {
            return new Term(t, false, true, 0);
        }
        throw new IllegalArgumentException("not a term: " + t);
    }

    String shorten(String iri) {
        for (Map.Entry<String, String> e : prefixes.entrySet()) {
            if (!e.getValue().isEmpty() && iri.startsWith(e.getValue())) {
                return e.getKey() + ":" + iri.substring(e.getValue().length());
            }
        }
        return iri;
    }

    String expand(String name) {
        int c = name.indexOf(':');
        String ns = c > 0 ? prefixes.get(name.substring(0, c)) : null;
        return ns == null || ns.isEmpty() ? name : ns + name.substring(c + 1);
    }

    Group group() {
        expect("{");
        Group g = new Group();
        while (!is("}")) {
            if (is(".")) {
                next();
            } else if (is("OPTIONAL")) {
                next();
                g.elements.add(new Optional(group()));
            } else if (is("FILTER")) {
                next();
                g.filters.add(primary());
            } else if (is("{")) {
                Group first = group();
                if (is("UNION")) {
                    Union u = new Union();
                    u.groups.add(first);
                    while (is("UNION")) {
                        next();
                        u.groups.add(group());
                    }
                    g.elements.add(u);
                } else {
                    g.elements.add(first);
                }
            } else {
                triples(g.elements);
            }
        }
        next();
        return g;
    }

    /** subject predicate object (, object)* (; predicate object ...)* */
    private void triples(List<Element> into) {
        Term s = term(next());
        while (true) {
            Term p = term(next());
            into.add(new Triple(s, p, term(next())));
            while (is(",")) {
                next();
                into.add(new Triple(s, p, term(next())));
            }
            if (!is(";")) {
                break;
            }
            next();
            if (is(".") || is("}")) {
                break;
            }
        }
    }

    private Object expression() {
        Object left = and();
        while (is("||")) {
            next();
            left = new Expr("||", left, and());
        }
        return left;
    }

    private Object and() {
        Object left = relational();
        while (is("&&")) {
            next();
            left = new Expr("&&", left, relational());
        }
        return left;
    }

    private Object relational() {
        Object left = unary();
        for (String op : new String[] { "=", "!=", "<", ">", "<=", ">=" }) {
            if (is(op)) {
                next();
                return new Expr(op, left, unary());
            }
        }
        return left;
    }

    private Object unary() {
        if (is("!")) {
            next();
            return new Expr("!", unary());
        }
        return primary();
    }

    private Object primary() {
        if (is("(")) {
            next();
            Object e = expression();
            expect(")");
            return e;
        }
        String w = peek();
        if (w.equalsIgnoreCase("str") || w.equalsIgnoreCase("regex") || w.equalsIgnoreCase("bound")) {
            next();
            expect("(");
            List<Object> args = new ArrayList<Object>();
            args.add(expression());
            while (is(",")) {
                next();
                args.add(expression());
            }
            expect(")");
            return new Expr(w.toLowerCase(), args.toArray());
        }
        return term(next());
    }

    // ---- evaluation --------------------------------------------------------------------------

    static Term object(Items.Statement st) {
        return new Term(st.object, false, st.resource, st.resource ? 0 : st.type);
    }

    List<Map<String, Term>> eval(Group g, List<Map<String, Term>> in, List<Items.Statement> data) {
        List<Map<String, Term>> rows = in;
        for (Element e : g.elements) {
            if (e instanceof Triple) {
                rows = match((Triple) e, rows, data);
            } else if (e instanceof Group) {
                rows = eval((Group) e, rows, data);
            } else if (e instanceof Optional) {
                List<Map<String, Term>> out = new ArrayList<Map<String, Term>>();
                for (Map<String, Term> row : rows) {
                    List<Map<String, Term>> ext = eval(((Optional) e).group, Collections.singletonList(row), data);
                    out.addAll(ext.isEmpty() ? Collections.singletonList(row) : ext);
                }
                rows = out;
            } else {
                List<Map<String, Term>> out = new ArrayList<Map<String, Term>>();
                for (Group alt : ((Union) e).groups) {
                    out.addAll(eval(alt, rows, data));
                }
                rows = out;
            }
        }
        List<Map<String, Term>> kept = new ArrayList<Map<String, Term>>();
        for (Map<String, Term> row : rows) {
            boolean ok = true;
            for (Object f : g.filters) {
                ok &= Boolean.TRUE.equals(value(f, row));
            }
            if (ok) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static List<Map<String, Term>> match(Triple t, List<Map<String, Term>> rows, List<Items.Statement> data) {
        List<Map<String, Term>> out = new ArrayList<Map<String, Term>>();
        for (Map<String, Term> row : rows) {
            for (Items.Statement st : data) {
                Map<String, Term> r = new LinkedHashMap<String, Term>(row);
                if (bind(t.s, new Term(st.subject, false, true, 0), r) && bind(t.p, new Term(st.predicate, false, true, 0), r)
                        && bind(t.o, object(st), r)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private static boolean bind(Term pattern, Term value, Map<String, Term> row) {
        if (!pattern.var) {
            return pattern.same(value);
        }
        Term b = row.get(pattern.text);
        if (b != null) {
            return b.same(value);
        }
        row.put(pattern.text, value);
        return true;
    }

    /** The value of an expression: a Term, a Boolean, or null (an error, such as an unbound variable). */
    private Object value(Object e, Map<String, Term> row) {
        if (e instanceof Term) {
            Term t = (Term) e;
            return t.var ? row.get(t.text) : t;
        }
        Expr x = (Expr) e;
        if (x.op.equals("bound")) {
            return ((Term) x.args[0]).var && row.containsKey(((Term) x.args[0]).text);
        }
        if (x.op.equals("&&") || x.op.equals("||")) {
            Object a = value(x.args[0], row), b = value(x.args[1], row);
            return x.op.equals("&&") ? Boolean.TRUE.equals(a) && Boolean.TRUE.equals(b) : Boolean.TRUE.equals(a) || Boolean.TRUE.equals(b);
        }
        if (x.op.equals("!")) {
            Object a = value(x.args[0], row);
            // Here '!' yields an error for anything but a Boolean. SPARQL instead applies the
            // effective boolean value, so !"" is true there.
            return a instanceof Boolean ? !(Boolean) a : null;
        }
        if (x.op.equals("str")) {
            Object a = value(x.args[0], row);
            return a instanceof Term ? new Term(((Term) a).iri ? expand(((Term) a).text) : ((Term) a).text, false, false, STRING) : null;
        }
        if (x.op.equals("regex")) {
            Object a = value(x.args[0], row), p = value(x.args[1], row);
            if (!(a instanceof Term) || !(p instanceof Term)) {
                return null;
            }
            // Only the i flag has any effect, and the pattern is compiled as a Java regex. SPARQL
            // honours the s, m and x flags too and uses XPath regular expression syntax.
            int flags = x.args.length > 2 && ((Term) value(x.args[2], row)).text.contains("i") ? Pattern.CASE_INSENSITIVE : 0;
            return Pattern.compile(((Term) p).text, flags).matcher(((Term) a).text).find();
        }
        Object a = value(x.args[0], row), b = value(x.args[1], row);
        if (!(a instanceof Term) || !(b instanceof Term)) {
            return null;
        }
        Term l = (Term) a, r = (Term) b;
        // Unless both sides are numeric, < > <= >= compare the plain texts, so a string can be
        // ordered against a number. In SPARQL that comparison is a type error, and the row is
        // dropped.
        int c = l.numeric() && r.numeric() ? Double.compare(Double.parseDouble(l.text), Double.parseDouble(r.text))
                : l.text.compareTo(r.text);
        if (x.op.equals("=")) {
            return l.same(r);
        } else if (x.op.equals("!=")) {
            return !l.same(r);
        } else if (x.op.equals("<")) {
            return c < 0;
        } else if (x.op.equals(">")) {
            return c > 0;
        } else if (x.op.equals("<=")) {
            return c <= 0;
        }
        return c >= 0;
    }

    // ---- query and update --------------------------------------------------------------------

    /** Runs a SELECT query; the answer as a SPARQL results document. */
    String select() {
        prologue();
        expect("SELECT");
        boolean distinct = false;
        if (is("DISTINCT") || is("REDUCED")) {
            distinct = next().equalsIgnoreCase("DISTINCT");
        }
        List<String> vars = new ArrayList<String>();
        while (!is("WHERE") && !is("{")) {
            String v = next();
            if (!v.equals("*")) {
                vars.add(v.substring(1));
            }
        }
        if (is("WHERE")) {
            next();
        }
        Group where = group();
        List<Map<String, Term>> rows = eval(where, Collections.singletonList((Map<String, Term>) new LinkedHashMap<String, Term>()), Items.statements());
        if (vars.isEmpty()) {
            Set<String> all = new LinkedHashSet<String>();
            for (Map<String, Term> r : rows) {
                all.addAll(r.keySet());
            }
            vars.addAll(all);
        }
        if (is("ORDER")) {
            next();
            expect("BY");
            boolean desc = false;
            if (is("ASC") || is("DESC")) {
                desc = next().equalsIgnoreCase("DESC");
                expect("(");
            }
            // Only one sort key is read here, while SPARQL accepts a list of keys.
            final String key = next().substring(1);
            if (desc) {
                expect(")");
            }
            final int sign = desc ? -1 : 1;
            rows = new ArrayList<Map<String, Term>>(rows);
            rows.sort(new Comparator<Map<String, Term>>() {
                public int compare(Map<String, Term> x, Map<String, Term> y) {
                    // Rows are sorted by the plain text of the bound value, with unbound values
                    // sorting as empty text. Numbers therefore sort as strings (10 before 9),
                    // unlike SPARQL, which orders numeric literals by value.
                    return sign * String.valueOf(x.get(key) == null ? "" : x.get(key).text).compareTo(y.get(key) == null ? "" : y.get(key).text);
                }
            });
        }
        int offset = 0, limit = Integer.MAX_VALUE;
        while (is("OFFSET") || is("LIMIT")) {
            if (next().equalsIgnoreCase("OFFSET")) {
                offset = Integer.parseInt(next());
            } else {
                limit = Integer.parseInt(next());
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<sparql xmlns=\"http://www.w3.org/2005/sparql-results#\">\n<head>");
        for (String v : vars) {
            xml.append("<variable name=\"").append(v).append("\"/>");
        }
        xml.append("</head>\n<results>\n");
        Set<String> seen = new LinkedHashSet<String>();
        int n = 0;
        for (Map<String, Term> row : rows) {
            StringBuilder r = new StringBuilder("<result>");
            for (String v : vars) {
                Term t = row.get(v);
                if (t != null) {
                    r.append("<binding name=\"").append(v).append("\">");
                    if (t.iri) {
                        r.append("<uri>").append(escape(expand(t.text))).append("</uri>");
                    } else if (t.type == STRING || t.type == 2) {
                        r.append("<literal>").append(escape(t.text)).append("</literal>");
                    } else {
                        String dt = t.type == BOOLEAN ? "boolean" : t.type == DOUBLE ? "double" : "integer";
                        r.append("<literal datatype=\"http://www.w3.org/2001/XMLSchema#").append(dt).append("\">").append(escape(t.text)).append("</literal>");
                    }
                    r.append("</binding>");
                }
            }
            r.append("</result>\n");
            if (distinct && !seen.add(r.toString())) {
                continue;
            }
            if (n++ >= offset && n - offset <= limit) {
                xml.append(r);
            }
        }
        return xml.append("</results>\n</sparql>\n").toString();
    }

    /** Runs an update: the deletes, then the inserts, of each solution of the WHERE part. */
    String update() {
        prologue();
        List<Triple> delete = new ArrayList<Triple>(), insert = new ArrayList<Triple>();
        Group where = null;
        if (is("MODIFY")) {
            next();
        }
        while (is("DELETE") || is("INSERT")) {
            List<Triple> into = next().equalsIgnoreCase("DELETE") ? delete : insert;
            if (is("DATA")) {
                next();
            }
            for (Element e : group().elements) {
                into.add((Triple) e);
            }
        }
        if (is("WHERE")) {
            next();
            where = group();
        }
        List<Map<String, Term>> rows = where == null ? Collections.singletonList((Map<String, Term>) new LinkedHashMap<String, Term>())
                : eval(where, Collections.singletonList((Map<String, Term>) new LinkedHashMap<String, Term>()), Items.statements());
        for (Map<String, Term> row : rows) {
            for (Triple t : delete) {
                Term s = bound(t.s, row), p = bound(t.p, row), o = bound(t.o, row);
                if (s != null && p != null && o != null) {
                    Items.remove(s.text, p.text, o.text, o.iri);
                }
            }
        }
        for (Map<String, Term> row : rows) {
            for (Triple t : insert) {
                Term s = bound(t.s, row), p = bound(t.p, row), o = bound(t.o, row);
                if (s != null && p != null && o != null) {
                    Items.add(s.text, p.text, o.text, o.iri, o.iri ? 0 : o.type);
                }
            }
        }
        return "<?xml version=\"1.0\"?>\n<sparql xmlns=\"http://www.w3.org/2005/sparql-results#\"><head/><boolean>true</boolean></sparql>\n";
    }

    private static Term bound(Term t, Map<String, Term> row) {
        return t.var ? row.get(t.text) : t;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
