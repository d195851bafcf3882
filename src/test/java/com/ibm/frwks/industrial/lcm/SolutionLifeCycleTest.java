/*
 * Exercises the solution life-cycle code through three routes: service and helper objects created
 * directly, the facade bean found by JNDI name, and an RMI export of an anonymous
 * IndFrwksRAMLCMFacadeService. The asset calls pass the same user "u" and password "p" each time.
 * Results are checked through the returned asset VOs, and a repeated check-in is reported in the
 * creation status string, not by an exception. The WSDL test writes a one-operation WSDL to a
 * temporary file, imports it, and reads its operations back, both directly and from the registry
 * listing.
 */
package com.ibm.frwks.industrial.lcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.exception.CommandException;
import com.ibm.frmwks.industrial.lcm.helper.IndFrwksSolLCMHelper;
import com.ibm.frmwks.industrial.lcm.helper.IndFrwksSolLCMService;
import com.ibm.frwks.industrial.servicemgmt.WsdlOperationList;

/** The solution life-cycle facade (assets) and the service repository facade (WSDLs). */
public class SolutionLifeCycleTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /** Saving an artifact twice gives versions 1.0 and 2.0 of one asset. */
    @Test
    public void savedArtifactsAreVersioned() throws Exception {
        IndFrwksSolLCMService svc = new IndFrwksSolLCMService();
        // Saves the same asset name twice, which gives a second version of one asset rather than a
        // second asset, as the equal asset IDs below show.
        IndFrwksSolLCMAssetVO v1 = svc.saveArtifactData("LcmTestBoiler", "<rdf/>", IndFrwksSolLCMAssetVO.ASSET_TYPE_FULL_RDF);
        IndFrwksSolLCMAssetVO v2 = svc.saveArtifactData("LcmTestBoiler", "<rdf n='2'/>", IndFrwksSolLCMAssetVO.ASSET_TYPE_FULL_RDF);
        // The status string is also the assertion message, so a failed check prints the status.
        assertTrue(v1.getAssetCreationStatus(), v1.getAssetCreationStatus().startsWith("1 Informational Message"));
        assertEquals("1.0", v1.getAssetVersion());
        assertEquals("2.0", v2.getAssetVersion());
        assertEquals(v1.getAssetID(), v2.getAssetID());
        IndFrwksSolLCMHelper h = new IndFrwksSolLCMHelper();
        // assertArrayEquals also checks order, so the versions must come back ascending.
        assertArrayEquals(new String[] { "1.0", "2.0" }, h.getAllVersionsOfAsset(v1, "u", "p"));
    }

    /** An asset a bundle contains is only deleted when forced. */
    @Test
    public void containedAssetNeedsForceToDelete() throws Exception {
        // The home is looked up as a remote object and must be narrowed with PortableRemoteObject
        // before the cast; create() then gives the facade.
        Object o = new InitialContext().lookup("ejb/com/ibm/frwks/industrial/lcm/IndFrwksSolLifeCycleManagerFacadeHome");
        IndFrwksSolLifeCycleManagerFacade f = ((IndFrwksSolLifeCycleManagerFacadeHome) PortableRemoteObject.narrow(o,
                IndFrwksSolLifeCycleManagerFacadeHome.class)).create();
        IndFrwksSolLCMAssetVO part = new IndFrwksSolLCMAssetVO();
        part.setAssetName("Pnid-7");
        // Reassigns the variable to the returned VO, which carries the asset ID that the
        // contained-asset link and the delete use.
        part = f.versionNewAsset(part, "u", "p");
        IndFrwksSolLCMAssetVO bundle = new IndFrwksSolLCMAssetVO();
        bundle.setAssetName("Bundle-7");
        bundle.setAssetType(IndFrwksSolLCMAssetVO.ASSET_TYPE_SolutionBundle);
        // The bundle is versioned first so it has an ID, and the part is then linked into it by
        // the part's asset ID.
        bundle = f.addContainedAsset(f.versionNewAsset(bundle, "u", "p"), part.getAssetID(), "u", "p");
        assertEquals(part.getAssetID(), bundle.getContainedAssets()[0].getAssetID());
        // checking in the same version again is refused through the status
        assertTrue(f.versionNewAsset(part, "u", "p").getAssetCreationStatus().startsWith(IndFrwksSolLCMAssetVO.PREFIX_FAILED));
        try {
            // Deleting without force while the bundle still holds the part must throw
            // CommandException; the empty catch treats that as the expected outcome.
            f.deleteAsset(part, false, "u", "p");
            fail("contained asset deleted without force");
        } catch (CommandException e) {
            // refused
        }
        f.deleteAsset(part, true, "u", "p");
        // After the forced delete, a listing by the PnID type and the part's name comes back with
        // no entries.
        assertEquals(0, f.listAssetByTypeAndName(IndFrwksSolLCMAssetVO.ASSET_TYPE_PnID, "Pnid-7", "u", "p").length);
    }

    /** An implementation of the RAM facade's service view is exported over RMI and answers remote calls. */
    @Test
    public void ramFacadeServiceIsExportedOverRmi() throws Exception {
        // Anonymous implementation whose createRAMSession does nothing and whose version list is
        // fixed, so the remote result is known in advance.
        IndFrwksRAMLCMFacadeService impl = new IndFrwksRAMLCMFacadeService() {
            public void createRAMSession(String userId, String password) {
            }

            public String[] getAllAssetVersions(IndFrwksSolLCMAssetVO asset) {
                return new String[] { "1.0", "2.0" };
            }
        };
        // Port 0 lets RMI choose a free port. The returned stub is used for the call, so the call
        // goes through RMI marshalling rather than straight to impl.
        IndFrwksRAMLCMFacadeService remote = (IndFrwksRAMLCMFacadeService) UnicastRemoteObject.exportObject(impl, 0);
        try {
            assertArrayEquals(new String[] { "1.0", "2.0" }, remote.getAllAssetVersions(new IndFrwksSolLCMAssetVO()));
        } finally {
            // Unexports with force true inside finally, so the object is released even if the
            // assertion fails or a call is still in progress.
            UnicastRemoteObject.unexportObject(impl, true);
        }
    }

    /** A WSDL file imported into the service registry lists its operations; a non-WSDL file is refused. */
    @Test
    public void wsdlImportAndOperations() throws Exception {
        File w = File.createTempFile("ping", ".wsdl");
        File bad = File.createTempFile("notwsdl", ".txt");
        // try-with-resources closes, and so flushes, each writer before the file is imported.
        try (Writer wr = new FileWriter(w)) {
            // A single portType with operation ping, input message In and target namespace urn:t,
            // which are the values asserted below.
            wr.write("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:t' targetNamespace='urn:t'>"
                    + "<message name='In'/><message name='Out'/><portType name='P'><operation name='ping'>"
                    + "<input message='tns:In'/><output message='tns:Out'/></operation></portType></definitions>");
        }
        try (Writer wr = new FileWriter(bad)) {
            wr.write("hello");
        }
        IndFrwksSolLCMHelper h = new IndFrwksSolLCMHelper();
        String uri = h.importWsdlFromFile(w.getPath());
        // A file that is not a WSDL gives an empty URI string rather than an exception.
        assertEquals("", h.importWsdlFromFile(bad.getPath()));
        WsdlOperationList ops = h.listOperationsInWsdl(uri);
        assertEquals(1, ops.getOperations().length);
        assertEquals("ping", ops.getOperations()[0].getOperationName());
        assertEquals("In", ops.getOperations()[0].getInputMessage());
        assertEquals("urn:t", ops.getOperations()[0].getNamespace());
        boolean listed = false;
        for (com.ibm.frwks.industrial.servicemgmt.WsdlDetails d : h.listWsdlsInWSRR().getServiceList()) {
            // With |= the loop checks every registry entry, and listed turns true if any entry has
            // the imported URI and an operations string of exactly "ping".
            listed |= d.getWsdlBsrURI().equals(uri) && d.getWsdlOperations().equals("ping");
        }
        assertTrue(listed);
        w.delete();
        bad.delete();
    }
}
