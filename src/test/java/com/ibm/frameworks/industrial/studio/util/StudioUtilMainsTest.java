package com.ibm.frameworks.industrial.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import org.junit.Test;

/** The mains of the studio's image, font and encoding helpers. Headless. */
public class StudioUtilMainsTest {

    private static String run(Runnable main) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(saved);
        }
        return out.toString().trim();
    }

    @Test
    public void imageUtilPrintsItsIconsAndEachIsThere() throws Exception {
        String[] lines = run(() -> ImageUtil.main(new String[0])).split("\\R");
        assertEquals(16, lines.length);
        for (String l : lines) {
            assertTrue(l, new File(new URL(l).toURI()).isFile());
        }
    }

    @Test
    public void fontUtilPrintsTheGeorgiaFont() {
        String out = run(() -> FontUtil.main(new String[0]));
        assertTrue(out, out.contains("name=Georgia,style=plain,size=12"));
    }

    @Test
    public void jviewsEncodeStringRoundTrips() {
        String out = run(() -> JViewsEncodeString.main(new String[0]));
        assertTrue(out, out.endsWith("and that is decoding to: The rain in Spain lies mainly on the plain."));
        String enc = JViewsEncodeString.encodeString("admin-pw");
        assertTrue(!enc.contains("admin-pw"));
        assertEquals("admin-pw", JViewsEncodeString.decodeString(enc));
    }

    @Test
    public void textThatWasNeverEncodedDecodesToItself() {
        assertEquals("plain", JViewsEncodeString.decodeString("plain"));
    }
}
