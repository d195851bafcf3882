// Stand-in for the model management configuration services application
// (IndFrwksModelManagementConfigServicesApp/ModelManagementServices), which the project does not
// hold: answers the load profiles of a host, those that the model management database (the MM
// tables of jdbc/MMDB) holds for the server adapters at that host.
package appserver.mmconfig;

import com.ibm.frameworks.industrial.mm.dao.SubUnitDAO;
import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * rqstType=getLoadProfiles&hostName=h: the profiles of the server adapters whose endpoint is h (any
 * case), one per name, as a serialized ArrayList of AdapterProfile; a failure is answered as an
 * Exception.
 */
public class ModelManagementServices extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Object answer;
        try {
            if (!"getLoadProfiles".equals(req.getParameter("rqstType"))) {
                throw new IllegalArgumentException("unknown rqstType " + req.getParameter("rqstType"));
            }
            answer = loadProfiles(req.getParameter("hostName"));
        } catch (Exception e) {
            answer = new Exception(e.toString());
        }
        ModelConfigServlet.write(resp, answer);
    }

    private ArrayList<AdapterProfile> loadProfiles(String hostName) throws Exception {
        ArrayList<AdapterProfile> profiles = new ArrayList<AdapterProfile>();
        Set<String> names = new HashSet<String>();
        Connection c = new SubUnitDAO().connect();
        try {
            PreparedStatement s = c.prepareStatement("SELECT P.PROFILEID, P.ADAPTERID, P.NAME, P.DEFAULTPROFILE"
                    + " FROM MM.SERVERADAPTERPROFILES P, MM.SERVERADAPTERS A WHERE A.ADAPTERID = P.ADAPTERID"
                    + " AND UPPER(A.ENDPOINT) = UPPER(?) ORDER BY P.PROFILEID");
            s.setString(1, hostName);
            ResultSet r = s.executeQuery();
            while (r.next()) {
                if (names.add(r.getString(3))) {
                    profiles.add(profile(r));
                }
            }
            s.close();
        } finally {
            c.close();
        }
        return profiles;
    }

    /** A profile from a row of PROFILEID, ADAPTERID, NAME, DEFAULTPROFILE. */
    static AdapterProfile profile(ResultSet r) throws SQLException {
        AdapterProfile p = new AdapterProfile();
        p.setId(r.getInt(1));
        p.setAdapterID(r.getInt(2));
        p.setName(r.getString(3));
        p.setDefaultProfile(r.getInt(4) == 1);
        return p;
    }
}
