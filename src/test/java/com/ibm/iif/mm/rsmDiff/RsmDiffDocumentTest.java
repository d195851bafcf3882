/*
 * Round-trips an RSM diff document through its generated XMLBeans types. The first test parses the
 * inline XML, reads and edits it, validates it against the schema, saves it to a temporary file
 * and parses it again to check that the edits survived. The second shows that a modType outside
 * the enumeration, or a child without its id attribute, parses but fails validation.
 */
package com.ibm.iif.mm.rsmDiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException;
import org.junit.Test;

/** An RSM diff document parsed, changed, written and read back through its XMLBeans binding. */
public class RsmDiffDocumentTest {
    /**
     * One production unit with two children: only the first has an rsmType, and the second's
     * modType is NONE.
     */
    private static final String DOC = "<rsm:rsmObjects xmlns:rsm=\"http://iif.ibm.com/mm/rsmDiff\">"
            + "<RsmObject name=\"System 13\" id=\"uib:System13\"><rsmClass>cim:ProductionUnit</rsmClass>"
            + "<modType>CHILD</modType><children>"
            + "<child name=\"13-PT 2306\" id=\"uib:PT2306\"><rsmClass>cim:WorkEquipment</rsmClass><rsmType>Transmitter</rsmType>"
            + "<modType>UPDATE</modType></child>"
            + "<child name=\"13-LT 2310\" id=\"uib:LT2310\"><rsmClass>cim:WorkEquipment</rsmClass><modType>NONE</modType></child>"
            + "</children></RsmObject></rsm:rsmObjects>";

    @Test
    public void parseChangeWrite() throws Exception {
        RsmObjectsDocument doc = RsmObjectsDocument.Factory.parse(DOC);
        assertTrue(doc.validate());
        RSMDiffObject unit = doc.getRsmObjects().getRsmObjectArray(0);
        assertEquals("System 13", unit.getName());
        // ModType values are shared enum constants, so identity comparison with assertSame holds.
        assertSame(RSMDiffObject.ModType.CHILD, unit.getModType());
        RSMDiffObjectChildren children = unit.getChildren();
        assertEquals(2, children.sizeOfChildArray());
        assertEquals("Transmitter", children.getChildArray(0).getRsmType());
        // isSetRsmType tells an absent optional element apart from an empty one; the second child
        // has no rsmType element at all.
        assertFalse(children.getChildArray(1).isSetRsmType());

        children.getChildArray(1).setModType(RSMDiffObject.ModType.DELETE);
        // Removing child 0 shifts LT2310 to index 0, which is the position the read-back checks
        // expect.
        children.removeChild(0);
        RSMDiffObject added = doc.getRsmObjects().addNewRsmObject();
        added.setId("uib:System14");
        added.setName("System 14");
        added.setRsmClass("cim:ProductionUnit");
        // forString returns the same constant as ModType.CREATE, which the read-back then checks
        // with assertSame.
        added.setModType(RSMDiffObject.ModType.Enum.forString("CREATE"));
        assertTrue(doc.validate());

        File file = File.createTempFile("rsmdiff", ".xml");
        file.deleteOnExit();
        doc.save(file, new XmlOptions().setSavePrettyPrint());
        RsmObjectsDocument back = RsmObjectsDocument.Factory.parse(file);
        assertEquals(2, back.getRsmObjects().sizeOfRsmObjectArray());
        assertEquals("uib:LT2310", back.getRsmObjects().getRsmObjectList().get(0).getChildren().getChildList().get(0).getId());
        assertSame(RSMDiffObject.ModType.DELETE, back.getRsmObjects().getRsmObjectArray(0).getChildren().getChildArray(0).getModType());
        assertSame(RSMDiffObject.ModType.CREATE, back.getRsmObjects().getRsmObjectArray(1).getModType());
    }

    @Test
    public void unknownModificationOrMissingIdIsInvalid() throws Exception {
        // Parsing does not check the enumeration; only validate() or a typed getter reports the
        // unknown MOVE value.
        RsmObjectsDocument doc = RsmObjectsDocument.Factory.parse(DOC.replace("<modType>UPDATE", "<modType>MOVE"));
        assertFalse(doc.validate());
        try {
            // The typed getter throws XmlValueOutOfRangeException for a stored value outside the
            // enumeration.
            doc.getRsmObjects().getRsmObjectArray(0).getChildren().getChildArray(0).getModType();
            fail("MOVE read as a modification kind");
        } catch (XmlValueOutOfRangeException expected) {
        }
        // Removing only the second child's id attribute makes the document invalid, so the schema
        // requires id.
        assertFalse(RsmObjectsDocument.Factory.parse(DOC.replace(" id=\"uib:LT2310\"", "")).validate());
    }
}
