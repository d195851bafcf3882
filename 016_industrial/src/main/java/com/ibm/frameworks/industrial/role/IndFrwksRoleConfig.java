/*
 * Serves role and user configuration over HTTP. GET and POST both go to handleRequest, which reads
 * the rqstType parameter, lets handleObjectRequest pick the matching IndFrwksRoleConfigHelper
 * call, and writes the result back as a Java-serialized object. init hands the injected
 * RoleConfiguratorLocal to the shared helper singleton, so every helper call made later depends on
 * that step having run. Parse and id errors are turned into String messages that are serialized in
 * place of the result. Other failures are logged through IICStudioServicesThrowLogger and yield a
 * null result.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.ejb.EJB;
import javax.interceptor.Interceptors;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("unchecked")
public class IndFrwksRoleConfig extends HttpServlet {

	 private static final long serialVersionUID = 1L;

     /**
      * Injected by the container and read only once, in init, where it is passed on to the helper.
      */
     @EJB private RoleConfiguratorLocal roleConfigFacade;

     @Override
	 public void init (ServletConfig config) throws ServletException{

          // The helper is a single shared instance, so this sets the facade that every later
          // request uses through IndFrwksRoleConfigHelper.getDefault().
          IndFrwksRoleConfigHelper.getDefault().setRoleConfigFacade(roleConfigFacade);
     }

     /**
      * Both verbs take the same path, so a client may send rqstType and the other parameters
      * either in the query string or as form data.
      */
     @Override
	 protected void doGet (HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException { handleRequest(request, response);
     }

	 @Override
	 protected void doPost (HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException { handleRequest(request, response);
     }

    /**
     * Copies the array into the ArrayList<Object> shape that logMethodException takes. A null
     * array gives an empty list, not null.
     */
    private ArrayList<Object> getParmList(Object[] o) {

        ArrayList<Object> parmList = new ArrayList<Object>();

        if ( o != null ) {
            for (Object anO : o) {
                parmList.add(anO);
            }
            return parmList;
        }else{
            return   parmList;  //empty list
        }
     }

    /**
     * The reply body is the serialization stream of whatever handleObjectRequest returned: a
     * collection, a String result, an error String, or null, which writeObject still encodes as a
     * null reference. A client has to read it with ObjectInputStream and check the type it gets.
     */
    @Interceptors({IICStudioServicesLogger.class})
	protected void handleRequest (HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException {

	    String requestType = request.getParameter("rqstType");

        Object obj = handleObjectRequest(requestType, request);

        // The object is serialized fully into memory first, so a failure in writeObject, such as a
        // result that is not Serializable, throws before any bytes reach the response.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);

        oos.writeObject(obj);
        oos.flush();
        oos.close();

        baos.close();

        ServletOutputStream sos = response.getOutputStream();

        sos.write(baos.toByteArray());
        sos.flush();
    }

    @Interceptors({IICStudioServicesLogger.class})
    private Object handleObjectRequest (String requestType, HttpServletRequest request) {

        Object obj = null;

        try {

        // Request names are matched ignoring case, so rqstType=GETROLEDATA also selects this
        // branch. A value that matches no branch leaves obj null. A missing rqstType makes
        // equalsIgnoreCase throw a NullPointerException, which the outer catch logs, again
        // returning null.
        if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getRoleDataRequest) ) {    // gets all the role information

             obj = IndFrwksRoleConfigHelper.getDefault().getRoleData();

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getRoleDataByNameRequest ) ) {

             String name = request.getParameter("name");

             obj = IndFrwksRoleConfigHelper.getDefault().getRoleDataByName(name);

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteRoleDataByIDRequest ) ) {

            String id = request.getParameter("id");

            // The id arrives as text: "42" becomes 42 and is deleted. A value such as "abc", or a
            // missing id, fails in parseInt, and the client receives a String starting with
            // deleteRoleDataByIDException: instead.
            try{
                int cnt = Integer.parseInt(id);
                obj =  IndFrwksRoleConfigHelper.getDefault().deleteRoleDataById(cnt);

            }catch( Exception e){

                obj = "deleteRoleDataByIDException: " + e.toString();
            }

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteRoleDataByNameRequest ) ) {

            String name = request.getParameter("name");

            obj =  IndFrwksRoleConfigHelper.getDefault().deleteRoleDataByName(name);

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.addRoleDataRequest ) ) {    // Add a role to our model

                String data =  request.getParameter("configData");

                RoleConfigTreeParser rtp = new RoleConfigTreeParser();

                try{

                    rtp.parseDocument(data);

                    // The parser may yield several entries, but only the first one, cast to
                    // ConfigRole, is added. An empty or null list is reported back as a String.
                    if(rtp.getRoleConfigData() != null && rtp.getRoleConfigData().size() > 0) {

                        obj =  IndFrwksRoleConfigHelper.getDefault().addRoleData((ConfigRole) rtp.getRoleConfigData().get(0));

                    }else{

                        obj = "addRoleDataException: parse failed to create a ConfigRole.";
                    }
                }catch( Exception e){

                    obj = "addRoleDataException: " + e.toString();
                }

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.updateRoleDataRequest ) ) {    // Update a role in our model

                String data =  request.getParameter("configData");

                RoleConfigTreeParser rtp = new RoleConfigTreeParser();

                try{

                    rtp.parseDocument(data);

                    // As when adding, only the first parsed entry is used as the updated role.
                    if(rtp.getRoleConfigData() != null && rtp.getRoleConfigData().size() > 0 ) {

                        obj =  IndFrwksRoleConfigHelper.getDefault().updateRoleData((ConfigRole) rtp.getRoleConfigData().get(0));

                    }else{

                        obj = "updatetRoleDataException: parse failed to create a ConfigRole.";
                    }

                }catch( Exception e){

                    obj = "updatetRoleDataException: " + e.toString();
                }

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataRequest ) ) {    // gets all the user information

             obj =IndFrwksRoleConfigHelper.getDefault().getUserData();

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataByNameRequest ) ) {

             String name = request.getParameter("name");

             obj = IndFrwksRoleConfigHelper.getDefault().getUserDataByName(name);

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataByRoleNameRequest ) ) {

            String name = request.getParameter("name");

            obj =  IndFrwksRoleConfigHelper.getDefault().getUserDataByRoleName(name);

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteUserDataByNameRequest ) ) {

           String name = request.getParameter("name");

           obj =  IndFrwksRoleConfigHelper.getDefault().deleteUserDataByName(name);

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.addUserDataRequest ) ) {    // Add a user to our model

                String name =  request.getParameter("name");

                String data =  request.getParameter("configData");

                RoleConfigTreeParser rtp = new RoleConfigTreeParser();

                try{

                    rtp.parseDocument(data);

                    // Unlike the role branches, the whole parsed list becomes the user's roles,
                    // and the user name comes from the separate name parameter rather than from
                    // configData.
                    if(rtp.getRoleConfigData() != null && rtp.getRoleConfigData().size() > 0) {

                        ConfigUser userData = new ConfigUser();

                        userData.setName(name);

                        userData.setRoles(rtp.getRoleConfigData());

                        obj =   IndFrwksRoleConfigHelper.getDefault().addUserData(userData);

                    }else{

                        obj = "addUserDataException: parse failed to create a ConfigRole.";
                    }

                }catch( Exception e){

                    obj = "addUserDataException: " + e.toString();
                }

        }else if ( requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.updateUserDataRequest ) ) {    // Update a user in our model

                String name =  request.getParameter("name");

                String data =  request.getParameter("configData");

                RoleConfigTreeParser rtp = new RoleConfigTreeParser();

                try{

                    rtp.parseDocument(data);

                    if(rtp.getRoleConfigData() != null && rtp.getRoleConfigData().size() > 0) {

                        ConfigUser userData = new ConfigUser();

                        userData.setName(name);

                        userData.setRoles(rtp.getRoleConfigData());

                        obj =  IndFrwksRoleConfigHelper.getDefault().updateUserData(userData);

                    }else{

                        obj = "updatetUserDataException: parse failed to create a ConfigRole.";
                    }

                }catch( Exception e){

                    obj = "updatetUserDataException: " + e.toString();
                }
            }

        }catch ( Exception e ) {

            // Only failures not already turned into a String reach here. The request type and the
            // request itself are logged, and the logger lists the request's parameters by name and
            // value.
            ArrayList<Object> parms = getParmList(new Object[]{requestType, request });

            IICStudioServicesThrowLogger.logMethodException(e,this.getClass().getName(),"handleObjectRequest", parms);
        }

        // Null here means either an unknown request type or a failure logged above. The helper
        // methods also return null when their facade call fails.
        return obj;
    }
}
