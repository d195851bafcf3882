/*
 * Runs the parser's main with its console output captured, then checks that no exception was
 * printed and that the role text printed before parsing equals the text printed after parsing it
 * back.
 */
package com.ibm.frameworks.industrial.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import appserver.ProgramRun;

/** RoleConfigTreeParser's main: its test role as XML, parsed back, prints the same role. */
public class RoleConfigTreeParserTest {

    @Test
    public void mainParsesBackTheRoleItPrinted() throws Exception {
        String text = ProgramRun.out(() -> RoleConfigTreeParser.main(new String[0]));
        assertTrue(text, text.contains("Finished parsing!!!") && !text.contains("Exception"));
        // The role printed before parsing runs from just after the "Before ConfigRole: " prefix,
        // which is taken to open the output, up to the finish marker.
        String before = text.substring("Before ConfigRole: ".length(), text.indexOf("Finished parsing!!!")).trim();
        String after = text.substring(text.indexOf("ConfigRole: \n") + "ConfigRole: \n".length()).trim();
        assertEquals(before, after);
        // Equal texts alone could both be empty, so one known element of the test role must also
        // appear.
        assertTrue(after.contains("<name>Equipment#44</name>"));
    }
}
