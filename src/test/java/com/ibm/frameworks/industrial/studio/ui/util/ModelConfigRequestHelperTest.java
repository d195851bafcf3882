/*
 * Boots the server once for the class and shares one configuration helper across the tests. Each
 * test creates sub units and server adapters, finds them again by name through named(), and links
 * them through an adapter's profiles. It checks what the listings, the file system under
 * /tmp/iif/mm/input or the sub unit DAO then hold. Everything created is deleted in a finally
 * block, so a failed assertion leaves no records behind.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The studio's model adapter configuration client against the start's model management
 * configuration applications: sub units, server adapters with load profiles, and their links.
 */
public class ModelConfigRequestHelperTest {

    static ModelConfigRequestHelper helper;

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        helper = ModelConfigRequestHelper.getDefault_2();
    }

    /**
     * Linear search that returns the first element whose name equals the given one, or null if
     * none matches. Any element that is not a SubUnit is cast to ServerAdapter, so a list of
     * another type throws ClassCastException.
     */
    static <T> T named(ArrayList<T> list, String name) {
        for (T t : list) {
            if (name.equals(t instanceof SubUnit ? ((SubUnit) t).getName() : ((ServerAdapter) t).getName())) {
                return t;
            }
        }
        return null;
    }

    /** Create a sub unit and a server adapter, link them through a profile, list the link, delete both. */
    @Test
    public void subUnitLinkedToServerAdapter() throws Exception {
        // The sub directory is given as "./testplant/area9", but the stored one must read
        // "testplant/area9", and a matching directory must exist under the input root.
        assertNotNull(helper.createSubUnitData("Test Plant", "./testplant/area9", "Site/TestPlant", "", 1, 0));
        SubUnit unit = named(helper.getAllSubUnitData(), "Test Plant");
        assertEquals("testplant/area9", unit.getSubDirectory());
        File directory = new File("/tmp/iif/mm/input/testplant/area9");
        assertTrue(directory.isDirectory());
        // The comma list "Pressures,Flows" becomes two profiles in that order, which is why index
        // 1 is Flows.
        assertNotNull(helper.createServerAdapterData("OPC Test", "opctest", "IBM", "Pressures,Flows", false));
        ServerAdapter adapter = named(helper.getAllServerAdapterData(), "OPC Test");
        assertEquals(2, adapter.getProfiles().size());
        AdapterProfile flows = adapter.getProfiles().get(1);
        assertEquals("Flows", flows.getName());
        try {
            // The link is made from three ids: adapter, profile and sub unit.
            assertNotNull(helper.linkServerAdapterToSubUnit(adapter.getId(), flows.getId(), unit.getId()));
            // The linked listing shows only the linked profile, one of the adapter's two, along
            // with the sub units it reaches.
            ServerAdapter linked = named(helper.getLinkedServerAdaptersToSubUnits(), "OPC Test");
            assertEquals(1, linked.getProfiles().size());
            assertEquals(flows.getId(), linked.getProfiles().get(0).getId());
            assertEquals("Test Plant", linked.getProfiles().get(0).getSubUnits().get(0).getName());
        } finally {
            assertNotNull(helper.deleteServerAdapterDataById(adapter.getId()));
            assertNotNull(helper.deleteSubUnitDataById(unit.getId()));
            // File.delete removes only empty directories. So area9 goes first, then its parent
            // testplant.
            directory.delete();
            directory.getParentFile().delete();
        }
        // Both queries repeat the reads after deletion, so they prove the records are gone rather
        // than just unlinked.
        assertNull(named(helper.getLinkedServerAdaptersToSubUnits(), "OPC Test"));
        assertNull(named(helper.getAllSubUnitData(), "Test Plant"));
    }

    /** A server adapter linked to a sub unit through two profiles is one adapter of the sub unit. */
    @Test
    public void adapterLinkedThroughTwoProfilesIsListedOnce() throws Exception {
        assertNotNull(helper.createSubUnitData("Twin Plant", "./twinplant", "Site/TwinPlant", "", 1, 0));
        SubUnit unit = named(helper.getAllSubUnitData(), "Twin Plant");
        assertNotNull(helper.createServerAdapterData("OPC Twin", "opctwin", "IBM", "Pressures,Flows", false));
        ServerAdapter adapter = named(helper.getAllServerAdapterData(), "OPC Twin");
        try {
            for (AdapterProfile profile : adapter.getProfiles()) {
                assertNotNull(helper.linkServerAdapterToSubUnit(adapter.getId(), profile.getId(), unit.getId()));
            }
            // Reads the stored sub unit straight through the DAO, by directory "twinplant" without
            // the "./". Two links of one adapter must give one adapter entry carrying both
            // profiles, not two entries.
            com.ibm.frameworks.industrial.mm.dto.SubUnit stored =
                    new com.ibm.frameworks.industrial.mm.dao.SubUnitDAO().retrieveSubUnitByDirectory("twinplant");
            assertEquals(1, stored.getServerAdapters().size());
            assertEquals(2, stored.getServerAdapters().get(0).getProfiles().size());
        } finally {
            assertNotNull(helper.deleteServerAdapterDataById(adapter.getId()));
            assertNotNull(helper.deleteSubUnitDataById(unit.getId()));
            new File("/tmp/iif/mm/input/twinplant").delete();
        }
    }

    /** The load profiles of a host are those of its server adapters, one per name. */
    @Test
    public void loadProfilesOfAHost() throws Exception {
        // The host names differ only in case, and the query below uses a third spelling, so all
        // three must match. Levels occurs in both adapters but is expected once. The true flag of
        // the first adapter makes its Levels the default profile.
        helper.createServerAdapterData("DA Test", "loadhost", "IBM", "Levels", true);
        helper.createServerAdapterData("HDA Test", "LoadHost", "IBM", "Levels,Alarms", false);
        try {
            ArrayList<AdapterProfile> profiles = helper.getLoadProfileDataByHostName("loadHost");
            assertEquals(2, profiles.size());
            assertEquals("Levels", profiles.get(0).getName());
            assertTrue(profiles.get(0).isDefaultProfile());
            assertEquals("Alarms", profiles.get(1).getName());
        } finally {
            // Results of these deletions are not asserted, unlike in the other tests.
            helper.deleteServerAdapterDataById(named(helper.getAllServerAdapterData(), "DA Test").getId());
            helper.deleteServerAdapterDataById(named(helper.getAllServerAdapterData(), "HDA Test").getId());
        }
    }
}
