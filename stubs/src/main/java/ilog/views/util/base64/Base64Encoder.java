// Stand-in for ilog.views.util.base64.Base64Encoder of the outside diagram library: MIME base64.
package ilog.views.util.base64;

import java.util.Base64;

public class Base64Encoder {
    public String encodeBuffer(byte[] data) { return Base64.getMimeEncoder().encodeToString(data) + "\n"; }
}
