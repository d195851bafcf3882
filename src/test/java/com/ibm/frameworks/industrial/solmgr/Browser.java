package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A user's browser for the page tests: keeps its cookies, reads pages and posts their forms as their buttons and links do. */
final class Browser {

    private static final Pattern PAGE = Pattern.compile("Page (\\d+) of (\\d+)");
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();
    String page;

    String get(String path) throws IOException {
        return page = send(path, null);
    }

    /** Posts the form of the last page with this id: its fields, with the given names and values put in. */
    String post(String formId, String... fields) throws IOException {
        Matcher f = Pattern.compile("<form id=\"" + formId + "\"[^>]*action=\"([^\"]*)\"(.*?)</form>", Pattern.DOTALL).matcher(page);
        assertTrue("no form " + formId + " in " + page, f.find());
        Map<String, String> values = new LinkedHashMap<String, String>();
        Matcher in = Pattern.compile("<input ([^>]*)>").matcher(f.group(2));
        while (in.find()) {
            String type = attr(in.group(1), "type");
            if (attr(in.group(1), "name") != null && ("hidden".equals(type) || "text".equals(type))) {
                values.put(attr(in.group(1), "name"), attr(in.group(1), "value") == null ? "" : attr(in.group(1), "value"));
            }
        }
        Matcher sel = Pattern.compile("<select [^>]*name=\"([^\"]*)\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(f.group(2));
        while (sel.find()) {
            Matcher o = Pattern.compile("<option value=\"([^\"]*)\" selected").matcher(sel.group(2));
            Matcher first = Pattern.compile("<option value=\"([^\"]*)\"").matcher(sel.group(2));
            String chosen = o.find() ? o.group(1) : first.find() ? first.group(1) : null;
            if (chosen != null) {
                values.put(sel.group(1), unescape(chosen));
            }
        }
        for (int i = 0; i < fields.length; i += 2) {
            values.put(fields[i], fields[i + 1]);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return page = send(unescape(f.group(1)), body.toString());
    }

    /** Posts the form of a command link of the last page: the link's id and parameters as its script sends them. */
    String click(String formId, String linkPattern) throws IOException {
        Matcher m = Pattern.compile("submitForm\\('" + formId + "','(" + linkPattern + ")'(?:,null,\\[(.*?)\\])?\\);").matcher(page);
        assertTrue("no link " + linkPattern, m.find());
        String link = m.group(1);
        Matcher p = Pattern.compile("\\['([^']*)','([^']*)'\\]").matcher(m.group(2) == null ? "" : m.group(2));
        StringBuilder fields = new StringBuilder(formId + ":_idcl\u0000" + link);
        while (p.find()) {
            fields.append('\u0000').append(p.group(1)).append('\u0000').append(unescape(p.group(2)));
        }
        return post(formId, fields.toString().split("\u0000"));
    }

    /** "Page n of m" of the last page's pager: {n, m}. */
    int[] pager() {
        Matcher m = PAGE.matcher(page);
        assertTrue(m.find());
        return new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) };
    }

    /** Every page of a list, from the page shown on: its pager (form:...:pager) turned to the next page until the last. */
    String allPages(String formId, String pagerName) throws IOException {
        StringBuilder all = new StringBuilder(page);
        while (pager()[0] < pager()[1]) {
            all.append(post(formId, pagerName, "next"));
        }
        return all.toString();
    }

    private String send(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort() + path).openConnection();
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            cookie.append(cookie.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
        }
        c.setRequestProperty("Cookie", cookie.toString());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        int status = c.getResponseCode();
        List<String> set = c.getHeaderFields().get("Set-Cookie");
        for (String s : set == null ? java.util.Collections.<String> emptyList() : set) {
            String pair = s.split(";")[0];
            cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        String text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
        assertEquals(path + ": " + text, 200, status);
        return text;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            b.write(buf, 0, n);
        }
        in.close();
        return b.toString("UTF-8");
    }

    private static String attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attrs);
        return m.find() ? unescape(m.group(1)) : null;
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
