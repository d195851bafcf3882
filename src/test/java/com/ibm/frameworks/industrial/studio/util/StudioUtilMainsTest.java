/*
 * Runs the mains of three helpers and checks what they print. It also round-trips a string through
 * the encode helper's public methods. No display is needed.
 */
package com.ibm.frameworks.industrial.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Test;

import appserver.ProgramRun;

/** The mains of the studio's image, font and encoding helpers. Headless. */
public class StudioUtilMainsTest {

    @Test
    public void imageUtilPrintsItsIconsAndEachIsThere() throws Exception {
        // \R splits on any line break. Each of the 16 lines must be a URL of a file that exists.
        String[] lines = ProgramRun.out(() -> ImageUtil.main(new String[0])).trim().split("\\R");
        assertEquals(16, lines.length);
        for (String l : lines) {
            // new File(URI) accepts only file: URIs, so a resource URL of any other scheme throws
            // here.
            assertTrue(l, new File(new URL(l).toURI()).isFile());
        }
    }

    @Test
    public void fontUtilPrintsTheGeorgiaFont() throws Exception {
        String out = ProgramRun.out(() -> FontUtil.main(new String[0])).trim();
        assertTrue(out, out.contains("name=Georgia,style=plain,size=12"));
    }

    @Test
    public void jviewsEncodeStringRoundTrips() throws Exception {
        String out = ProgramRun.out(() -> JViewsEncodeString.main(new String[0])).trim();
        assertTrue(out, out.endsWith("and that is decoding to: The rain in Spain lies mainly on the plain."));
        // The encoded form must not contain the plain text, and decoding must give it back
        // exactly.
        String enc = JViewsEncodeString.encodeString("admin-pw");
        assertTrue(!enc.contains("admin-pw"));
        assertEquals("admin-pw", JViewsEncodeString.decodeString(enc));
    }

    @Test
    public void textThatWasNeverEncodedDecodesToItself() {
        // Text that was never encoded comes back unchanged instead of failing.
        assertEquals("plain", JViewsEncodeString.decodeString("plain"));
    }
}
