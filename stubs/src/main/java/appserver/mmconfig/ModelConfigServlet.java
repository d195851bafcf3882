// Stand-in for the model management configuration web application
// (IndFrwksModelManagementConfigAppWeb/ServerAdapter), which the project does not hold: the
// studio's model adapter configuration keeps its sub units, server adapters with their load
// profiles, client adapters and their links to sub units in the model management database (the MM
// tables of jdbc/MMDB; a sub unit's links are read through SubUnitDAO, as the model management
// flows read them), and lists the sub-unit directories under the model management input
// directory (iif/mm/inputDir).
package appserver.mmconfig;

import com.ibm.frameworks.industrial.mm.FileHelper;
import com.ibm.frameworks.industrial.mm.dao.SubUnitDAO;
import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;
import com.ibm.locator.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Requests (rqstType): getAllSubUnits, createSubUnit, updateSubUnit, deleteSubUnitById,
 * getSubUnitDirectories; getAllServerAdapters, createServerAdapter, updateServerAdapter,
 * deleteServerAdapter, linkServerAdapterToSubUnit, getAllLinkedServerAdaptersToSubUnits,
 * deleteServerAdapterLinkToSubUnit; getAllClientAdapters, createClientAdapter,
 * updateClientAdapter, deleteClientAdapter, linkClientAdapterToSubUnit,
 * getLinkedClientAdaptersToSubUnits, deleteClientAdapterLinkToSubUnit. Each is answered with a
 * serialized Java object: a list of the studio's model.adapter objects, the directory tree, or a
 * text saying what was changed; a failure (an unknown id, a database error) is answered as an
 * Exception. A sub unit's directory is kept relative to the input directory ("." for the input
 * directory itself, the key the model management flows look it up by) and is made when missing.
 * A server adapter's profileNames is a default flag ("1" or "0") and comma-separated profile
 * names on create, the flag, a profile id, ":" and the profile's new name on update. Deleting a
 * sub unit or an adapter deletes its links.
 */
public class ModelConfigServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final SubUnitDAO dao = new SubUnitDAO();

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Object answer;
        try {
            answer = answer(req);
        } catch (Exception e) {
            answer = new Exception(e.toString());
        }
        write(resp, answer);
    }

    /** Answers a serialized Java object, as the studio's request helpers read it. */
    public static void write(HttpServletResponse resp, Object answer) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(answer);
        oos.close();
        resp.setContentType("application/octet-stream");
        resp.setContentLength(out.size());
        out.writeTo(resp.getOutputStream());
    }

    private synchronized Object answer(HttpServletRequest req) throws Exception {
        String type = req.getParameter("rqstType");
        Connection c = dao.connect();
        try {
            if ("getAllSubUnits".equals(type)) {
                return subUnits(c);
            } else if ("createSubUnit".equals(type)) {
                int id = nextId(c, "MM.SUBUNIT", "SUBUNITID");
                update(c, "INSERT INTO MM.SUBUNIT (SUBUNITID, NAME, SUBDIRECTORY, ATTACHPOINT, LASTIMPORTED, CONVERSIONENDPOINT,"
                        + " INCREMENTALFILES, BYPASSAPPROVAL) VALUES (?, ?, ?, ?, '', ?, ?, ?)", id, req.getParameter("name"),
                        directory(req.getParameter("subDirectory")), req.getParameter("attachPoint"),
                        req.getParameter("conversionEndPoint"), integer(req, "incrementalFiles"), integer(req, "bypassApproval"));
                return "Created sub unit " + id;
            } else if ("updateSubUnit".equals(type)) {
                int id = integer(req, "id");
                known(update(c, "UPDATE MM.SUBUNIT SET NAME = ?, SUBDIRECTORY = ?, ATTACHPOINT = ?, CONVERSIONENDPOINT = ?,"
                        + " INCREMENTALFILES = ?, BYPASSAPPROVAL = ? WHERE SUBUNITID = ?", req.getParameter("name"),
                        directory(req.getParameter("subDirectory")), req.getParameter("attachPoint"),
                        req.getParameter("conversionEndPoint"), integer(req, "incrementalFiles"), integer(req, "bypassApproval"), id),
                        "sub unit " + id);
                return "Updated sub unit " + id;
            } else if ("deleteSubUnitById".equals(type)) {
                int id = integer(req, "id");
                update(c, "DELETE FROM MM.SUBUNIT_SA WHERE SUBUNITID = ?", id);
                update(c, "DELETE FROM MM.SUBUNIT_CA WHERE SUBUNITID = ?", id);
                known(update(c, "DELETE FROM MM.SUBUNIT WHERE SUBUNITID = ?", id), "sub unit " + id);
                return "Deleted sub unit " + id;
            } else if ("getSubUnitDirectories".equals(type)) {
                return descriptor(".", inputDirectory());
            } else if ("getAllServerAdapters".equals(type)) {
                return new ArrayList<ServerAdapter>(serverAdapters(c).values());
            } else if ("createServerAdapter".equals(type)) {
                int id = nextId(c, "MM.SERVERADAPTERS", "ADAPTERID");
                update(c, "INSERT INTO MM.SERVERADAPTERS (ADAPTERID, NAME, ENDPOINT, TYPE) VALUES (?, ?, ?, ?)", id,
                        req.getParameter("name"), req.getParameter("endpoint"), req.getParameter("type"));
                String profiles = req.getParameter("profileNames");
                for (String name : profiles.substring(1).split(",")) {
                    if (name.trim().length() > 0) {
                        update(c, "INSERT INTO MM.SERVERADAPTERPROFILES (PROFILEID, NAME, ADAPTERID, DEFAULTPROFILE) VALUES (?, ?, ?, ?)",
                                nextId(c, "MM.SERVERADAPTERPROFILES", "PROFILEID"), name.trim(), id, profiles.startsWith("1") ? 1 : 0);
                    }
                }
                return "Created server adapter " + id;
            } else if ("updateServerAdapter".equals(type)) {
                int id = integer(req, "id");
                known(update(c, "UPDATE MM.SERVERADAPTERS SET NAME = ?, ENDPOINT = ?, TYPE = ? WHERE ADAPTERID = ?",
                        req.getParameter("name"), req.getParameter("endpoint"), req.getParameter("type"), id), "server adapter " + id);
                String profile = req.getParameter("profileNames");
                int colon = profile.indexOf(':');
                update(c, "UPDATE MM.SERVERADAPTERPROFILES SET NAME = ?, DEFAULTPROFILE = ? WHERE PROFILEID = ? AND ADAPTERID = ?",
                        profile.substring(colon + 1), profile.startsWith("1") ? 1 : 0, Integer.parseInt(profile.substring(1, colon)), id);
                return "Updated server adapter " + id;
            } else if ("deleteServerAdapter".equals(type)) {
                int id = integer(req, "id");
                update(c, "DELETE FROM MM.SUBUNIT_SA WHERE ADAPTERID = ?", id);
                update(c, "DELETE FROM MM.SERVERADAPTERPROFILES WHERE ADAPTERID = ?", id);
                known(update(c, "DELETE FROM MM.SERVERADAPTERS WHERE ADAPTERID = ?", id), "server adapter " + id);
                return "Deleted server adapter " + id;
            } else if ("linkServerAdapterToSubUnit".equals(type)) {
                int id = integer(req, "id"), profile = integer(req, "profileID"), subUnit = integer(req, "subUnitId");
                if (count(c, "SELECT COUNT(*) FROM MM.SUBUNIT_SA WHERE SUBUNITID = ? AND ADAPTERID = ? AND PROFILEID = ?", subUnit, id, profile) == 0) {
                    update(c, "INSERT INTO MM.SUBUNIT_SA (SUBUNITID, ADAPTERID, PROFILEID) VALUES (?, ?, ?)", subUnit, id, profile);
                }
                return "Linked server adapter " + id + " profile " + profile + " to sub unit " + subUnit;
            } else if ("getAllLinkedServerAdaptersToSubUnits".equals(type)) {
                return linkedServerAdapters(c);
            } else if ("deleteServerAdapterLinkToSubUnit".equals(type)) {
                int id = integer(req, "id"), profile = integer(req, "profileID"), subUnit = integer(req, "subUnitId");
                known(update(c, "DELETE FROM MM.SUBUNIT_SA WHERE SUBUNITID = ? AND ADAPTERID = ? AND PROFILEID = ?", subUnit, id, profile),
                        "link of server adapter " + id + " profile " + profile + " to sub unit " + subUnit);
                return "Unlinked server adapter " + id + " profile " + profile + " from sub unit " + subUnit;
            } else if ("getAllClientAdapters".equals(type)) {
                return clientAdapters(c);
            } else if ("createClientAdapter".equals(type)) {
                int id = nextId(c, "MM.CLIENTADAPTERS", "ADAPTERID");
                update(c, "INSERT INTO MM.CLIENTADAPTERS (ADAPTERID, NAME, ENDPOINT) VALUES (?, ?, ?)", id, req.getParameter("name"),
                        req.getParameter("endpoint"));
                return "Created client adapter " + id;
            } else if ("updateClientAdapter".equals(type)) {
                int id = integer(req, "id");
                known(update(c, "UPDATE MM.CLIENTADAPTERS SET NAME = ?, ENDPOINT = ? WHERE ADAPTERID = ?", req.getParameter("name"),
                        req.getParameter("endpoint"), id), "client adapter " + id);
                return "Updated client adapter " + id;
            } else if ("deleteClientAdapter".equals(type)) {
                int id = integer(req, "id");
                update(c, "DELETE FROM MM.SUBUNIT_CA WHERE ADAPTERID = ?", id);
                known(update(c, "DELETE FROM MM.CLIENTADAPTERS WHERE ADAPTERID = ?", id), "client adapter " + id);
                return "Deleted client adapter " + id;
            } else if ("linkClientAdapterToSubUnit".equals(type)) {
                int id = integer(req, "id"), subUnit = integer(req, "subUnitId");
                if (count(c, "SELECT COUNT(*) FROM MM.SUBUNIT_CA WHERE SUBUNITID = ? AND ADAPTERID = ?", subUnit, id) == 0) {
                    update(c, "INSERT INTO MM.SUBUNIT_CA (SUBUNITID, ADAPTERID) VALUES (?, ?)", subUnit, id);
                }
                return "Linked client adapter " + id + " to sub unit " + subUnit;
            } else if ("getLinkedClientAdaptersToSubUnits".equals(type)) {
                return linkedClientAdapters(c, integer(req, "subUnitId"));
            } else if ("deleteClientAdapterLinkToSubUnit".equals(type)) {
                int id = integer(req, "id"), subUnit = integer(req, "subUnitId");
                known(update(c, "DELETE FROM MM.SUBUNIT_CA WHERE SUBUNITID = ? AND ADAPTERID = ?", subUnit, id),
                        "link of client adapter " + id + " to sub unit " + subUnit);
                return "Unlinked client adapter " + id + " from sub unit " + subUnit;
            }
            throw new IllegalArgumentException("unknown rqstType " + type);
        } finally {
            c.close();
        }
    }

    private ArrayList<SubUnit> subUnits(Connection c) throws SQLException {
        ArrayList<SubUnit> list = new ArrayList<SubUnit>();
        PreparedStatement s = c.prepareStatement("SELECT SUBUNITID, NAME, SUBDIRECTORY, ATTACHPOINT, LASTIMPORTED, CONVERSIONENDPOINT,"
                + " INCREMENTALFILES, BYPASSAPPROVAL FROM MM.SUBUNIT ORDER BY SUBUNITID");
        ResultSet r = s.executeQuery();
        while (r.next()) {
            SubUnit u = new SubUnit();
            u.setId(r.getInt(1));
            u.setName(r.getString(2));
            u.setSubDirectory(r.getString(3));
            u.setAttachPoint(r.getString(4));
            u.setLastImported(r.getString(5));
            u.setConversionEndPoint(r.getString(6));
            u.setIncrementalFiles(r.getInt(7));
            u.setBypassApproval(r.getInt(8));
            list.add(u);
        }
        s.close();
        return list;
    }

    /** The server adapters by id, each with its profiles. */
    private Map<Integer, ServerAdapter> serverAdapters(Connection c) throws SQLException {
        Map<Integer, ServerAdapter> adapters = new LinkedHashMap<Integer, ServerAdapter>();
        PreparedStatement s = c.prepareStatement("SELECT ADAPTERID, NAME, ENDPOINT, TYPE FROM MM.SERVERADAPTERS ORDER BY ADAPTERID");
        ResultSet r = s.executeQuery();
        while (r.next()) {
            ServerAdapter a = new ServerAdapter();
            a.setId(r.getInt(1));
            a.setName(r.getString(2));
            a.setEndpoint(r.getString(3));
            a.setType(r.getString(4));
            a.setProfiles(new ArrayList<AdapterProfile>());
            adapters.put(a.getId(), a);
        }
        s.close();
        s = c.prepareStatement("SELECT PROFILEID, ADAPTERID, NAME, DEFAULTPROFILE FROM MM.SERVERADAPTERPROFILES ORDER BY PROFILEID");
        r = s.executeQuery();
        while (r.next()) {
            ServerAdapter a = adapters.get(r.getInt(2));
            if (a != null) {
                a.getProfiles().add(ModelManagementServices.profile(r));
            }
        }
        s.close();
        return adapters;
    }

    /**
     * The server adapters linked to sub units, each with the profiles it is linked through and,
     * in each profile, its sub units, as SubUnitDAO reads each linked sub unit's configuration.
     */
    private ArrayList<ServerAdapter> linkedServerAdapters(Connection c) throws Exception {
        Map<Integer, ServerAdapter> adapters = serverAdapters(c);
        ArrayList<ServerAdapter> linked = new ArrayList<ServerAdapter>();
        PreparedStatement s = c.prepareStatement("SELECT SUBDIRECTORY FROM MM.SUBUNIT WHERE SUBUNITID IN (SELECT SUBUNITID FROM MM.SUBUNIT_SA)"
                + " ORDER BY SUBUNITID");
        ResultSet r = s.executeQuery();
        while (r.next()) {
            com.ibm.frameworks.industrial.mm.dto.SubUnit su = dao.retrieveSubUnitByDirectory(r.getString(1));
            SubUnit unit = subUnit(su);
            for (com.ibm.frameworks.industrial.mm.dto.ServerAdapter sa : su.getServerAdapters()) {
                ServerAdapter a = adapters.get(sa.getId());
                for (String name : sa.getProfiles()) {
                    for (AdapterProfile p : a.getProfiles()) {
                        if (name.equals(p.getName())) {
                            if (p.getSubUnits() == null) {
                                p.setSubUnits(new ArrayList<SubUnit>());
                            }
                            if (!contains(p.getSubUnits(), unit.getId())) {
                                p.getSubUnits().add(unit);
                            }
                            break;
                        }
                    }
                }
                if (!linked.contains(a)) {
                    linked.add(a);
                }
            }
        }
        s.close();
        for (ServerAdapter a : linked) {
            for (int i = a.getProfiles().size() - 1; i >= 0; i--) {
                if (a.getProfiles().get(i).getSubUnits() == null) {
                    a.getProfiles().remove(i);
                }
            }
        }
        return linked;
    }

    private static boolean contains(List<SubUnit> units, Integer id) {
        for (SubUnit u : units) {
            if (u.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static SubUnit subUnit(com.ibm.frameworks.industrial.mm.dto.SubUnit su) {
        SubUnit u = new SubUnit();
        u.setId(su.getId());
        u.setName(su.getName());
        u.setSubDirectory(su.getSubDirectory());
        u.setAttachPoint(su.getAttachPoint());
        u.setLastImported(su.getLastImported());
        u.setConversionEndPoint(su.getConversionEndpoint());
        u.setIncrementalFiles(su.isIncrementalFiles() ? 1 : 0);
        u.setBypassApproval(su.isBypassApproval() ? 1 : 0);
        return u;
    }

    private ArrayList<ClientAdapter> clientAdapters(Connection c) throws SQLException {
        ArrayList<ClientAdapter> list = new ArrayList<ClientAdapter>();
        PreparedStatement s = c.prepareStatement("SELECT ADAPTERID, NAME, ENDPOINT FROM MM.CLIENTADAPTERS ORDER BY ADAPTERID");
        ResultSet r = s.executeQuery();
        while (r.next()) {
            list.add(clientAdapter(r.getInt(1), r.getString(2), r.getString(3)));
        }
        s.close();
        return list;
    }

    /** The client adapters of a sub unit, as SubUnitDAO reads the sub unit's configuration. */
    private ArrayList<ClientAdapter> linkedClientAdapters(Connection c, int subUnitId) throws Exception {
        PreparedStatement s = c.prepareStatement("SELECT SUBDIRECTORY FROM MM.SUBUNIT WHERE SUBUNITID = ?");
        s.setInt(1, subUnitId);
        ResultSet r = s.executeQuery();
        String directory = r.next() ? r.getString(1) : null;
        s.close();
        known(directory == null ? 0 : 1, "sub unit " + subUnitId);
        ArrayList<ClientAdapter> list = new ArrayList<ClientAdapter>();
        for (com.ibm.frameworks.industrial.mm.dto.ClientAdapter ca : dao.retrieveSubUnitByDirectory(directory).getClientAdapters()) {
            list.add(clientAdapter(ca.getId(), ca.getName(), ca.getEndpoint()));
        }
        return list;
    }

    private static ClientAdapter clientAdapter(int id, String name, String endpoint) {
        ClientAdapter a = new ClientAdapter();
        a.setId(id);
        a.setName(name);
        a.setEndpoint(endpoint);
        return a;
    }

    /** A directory and its subdirectories (none: null), by name. */
    private static IIFFileDescriptor descriptor(String name, File directory) {
        IIFFileDescriptor d = new IIFFileDescriptor();
        d.setName(name);
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    if (d.getChildren() == null) {
                        d.setChildren(new ArrayList<IIFFileDescriptor>());
                    }
                    d.getChildren().add(descriptor(f.getName(), f));
                }
            }
        }
        return d;
    }

    private static File inputDirectory() throws Exception {
        return FileHelper.getFileFromURL(new ServiceLocator().getUrl("iif/mm/inputDir"));
    }

    /** A sub unit's directory (made when missing), relative to the input directory. */
    private static String directory(String subDirectory) throws Exception {
        Path input = inputDirectory().toPath().normalize();
        Path directory = input.resolve(subDirectory).normalize();
        Files.createDirectories(directory);
        String relative = input.relativize(directory).toString().replace(File.separatorChar, '/');
        return relative.length() == 0 ? "." : relative;
    }

    private static int integer(HttpServletRequest req, String name) {
        return Integer.parseInt(req.getParameter(name));
    }

    private static void known(int rows, String what) {
        if (rows == 0) {
            throw new IllegalArgumentException("no " + what);
        }
    }

    private static int nextId(Connection c, String table, String column) throws SQLException {
        return count(c, "SELECT COALESCE(MAX(" + column + "), 0) + 1 FROM " + table);
    }

    private static int count(Connection c, String sql, Object... values) throws SQLException {
        PreparedStatement s = c.prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                s.setObject(i + 1, values[i]);
            }
            ResultSet r = s.executeQuery();
            r.next();
            return r.getInt(1);
        } finally {
            s.close();
        }
    }

    private static int update(Connection c, String sql, Object... values) throws SQLException {
        PreparedStatement s = c.prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                s.setObject(i + 1, values[i]);
            }
            return s.executeUpdate();
        } finally {
            s.close();
        }
    }
}
