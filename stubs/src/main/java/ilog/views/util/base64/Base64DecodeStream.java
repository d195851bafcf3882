// Stand-in for ilog.views.util.base64.Base64DecodeStream of the outside diagram library: reads
// the bytes that the base64 text of another stream stands for.
package ilog.views.util.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

public class Base64DecodeStream extends FilterInputStream {
    private boolean decoded;

    public Base64DecodeStream(InputStream in) { super(in); }
    private void decode() throws IOException {
        if (decoded) return;
        decoded = true;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
        try {
            in = new ByteArrayInputStream(Base64.getMimeDecoder().decode(text.toByteArray()));
        } catch (IllegalArgumentException e) {
            throw new IOException("Not base64: " + e.getMessage(), e);
        }
    }
    public int read() throws IOException { decode(); return in.read(); }
    public int read(byte[] b, int off, int len) throws IOException { decode(); return in.read(b, off, len); }
    public int available() throws IOException { decode(); return in.available(); }
}
