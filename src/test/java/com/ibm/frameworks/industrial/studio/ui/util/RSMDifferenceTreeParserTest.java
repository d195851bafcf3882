/*
 * Parses one fixed model-difference document and checks the tree the parser builds from it. A
 * second test checks that a malformed document makes parseDocument throw. No server or display is
 * needed.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;

import java.util.List;

import org.junit.Test;

/** The studio's model-difference tree parser (its main parses such a document from a file). Headless. */
public class RSMDifferenceTreeParserTest {

    /**
     * Two top-level rsmObjects. The first has two children, Pump101 with a nested Seal, and Tank7
     * with only a modType. The pump's name is padded with spaces to show trimming. Area2 has no
     * children element at all.
     */
    private static final String DIFF = "<?xml version=\"1.0\"?><rsm:rsmObjects xmlns:rsm=\"urn:rsm\">"
        + "<rsmObject id=\"rsm:Site1\" name=\"Site 1\"><rsmClass>cim:ISA95_Site</rsmClass><modType>modified</modType>"
        + "<children><child id=\"rsm:Pump101\" name=\" Pump 101 \"><rsmClass>cim:RSM_WorkEquipment</rsmClass>"
        + "<rsmType>cim:Pump</rsmType><modType>added</modType><children><child id=\"rsm:Seal\" name=\"Seal\">"
        + "<modType>added</modType></child></children></child>"
        + "<child id=\"rsm:Tank7\" name=\"Tank 7\"><modType>deleted</modType></child></children></rsmObject>"
        + "<rsmObject id=\"rsm:Area2\" name=\"Area 2\"><modType>none</modType></rsmObject></rsm:rsmObjects>";

    @Test
    public void buildsOneTreePerRsmObjectWithNestedChildren() throws Exception {
        RSMDifferenceTreeParser parser = new RSMDifferenceTreeParser();
        parser.parseDocument(DIFF);
        List<DifferenceTreeVO> roots = parser.getRootNodes();
        // One root per rsmObject, kept in document order.
        assertEquals(2, roots.size());
        DifferenceTreeVO site = roots.get(0);
        assertEquals("rsm:Site1", site.getId());
        assertEquals("cim:ISA95_Site", site.getRsmClass());
        assertEquals("modified", site.getModificationType());
        assertEquals(2, site.getChildren().size());
        DifferenceTreeVO pump = site.getChildren().get(0);
        // The padded " Pump 101 " comes back trimmed.
        assertEquals("Pump 101", pump.getName());
        // The rsmType element is read through getTypeNode.
        assertEquals("cim:Pump", pump.getTypeNode());
        assertEquals("added", pump.getModificationType());
        assertEquals("rsm:Seal", pump.getChildren().get(0).getId());
        assertEquals("deleted", site.getChildren().get(1).getModificationType());
        // A missing children element yields an empty list, not null, since size() is called on it.
        assertEquals(0, roots.get(1).getChildren().size());
    }

    @Test
    public void aBrokenDocumentIsRefused() {
        try {
            // The elements are never closed. Any Exception counts as refusal.
            new RSMDifferenceTreeParser().parseDocument("<rsm:rsmObjects><rsmObject>");
            fail("parsed a broken document");
        } catch (Exception expected) {
        }
    }
}
