package com.ibm.frameworks.industrial.studio.kpi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Test;

import appserver.ProgramRun;

/** EditorImageUtil's main lists the formula editor's icons; each names an image that is there. Headless. */
public class EditorImageUtilTest {

    @Test
    public void mainListsEveryIconWithItsImage() throws Throwable {
        // Splits on any line break, whatever the platform's separator.
        String[] lines = ProgramRun.main(EditorImageUtil.class).trim().split("\\R");
        // The icon count is fixed at 21; adding or removing an icon changes it.
        assertEquals(21, lines.length);
        for (String l : lines) {
            // Each line is a name, a tab, then a URL. File(URI) accepts only file: URLs, so an
            // icon inside a jar fails here.
            assertTrue(l, new File(new URL(l.substring(l.indexOf('\t') + 1)).toURI()).isFile());
        }
    }
}
