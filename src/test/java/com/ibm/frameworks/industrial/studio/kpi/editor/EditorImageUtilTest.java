package com.ibm.frameworks.industrial.studio.kpi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import org.junit.Test;

/** EditorImageUtil's main lists the formula editor's icons; each names an image that is there. Headless. */
public class EditorImageUtilTest {

    @Test
    public void mainListsEveryIconWithItsImage() throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            EditorImageUtil.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        String[] lines = out.toString().trim().split("\\R");
        assertEquals(21, lines.length);
        for (String l : lines) {
            assertTrue(l, new File(new URL(l.substring(l.indexOf('\t') + 1)).toURI()).isFile());
        }
    }
}
