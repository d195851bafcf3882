/*
 * Keeps one shared instance that wraps each RoleConfiguratorLocal call the configuration servlet
 * needs, along with the rqstType names that servlet dispatches on. The facade is supplied from
 * outside through setRoleConfigFacade, so it must be set before any data method is called. Each
 * data method forwards its arguments to the facade and returns what comes back. If the call
 * throws, the exception and the arguments are logged through IICStudioServicesThrowLogger and null
 * is returned in its place. An unset facade shows up the same way, since the resulting
 * NullPointerException is caught and logged. readFile is a separate utility that loads a whole
 * file into a String.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;

public class IndFrwksRoleConfigHelper {
	
	/**
	 * Created on the first getDefault call and kept for the life of the class, so the facade
	 * stored on it is shared by every caller.
	 */
	private static IndFrwksRoleConfigHelper idefault = null;

      /**
       * The servlet compares these values against its rqstType parameter, ignoring case. The
       * update names are spelled updatetRoleData and updatetUserData, and clients must send them
       * that way.
       */
      public static final String getRoleDataRequest          = "getRoleData";
      public static final String getRoleDataByNameRequest    = "getRoleDataByName";
      public static final String deleteRoleDataByIDRequest   = "deleteRoleDataByID";
      public static final String deleteRoleDataByNameRequest = "deleteRoleDataByName";
      public static final String addRoleDataRequest          = "addRoleData";
      public static final String updateRoleDataRequest       = "updatetRoleData";

      public static final String getUserDataRequest          = "getUserData";
      public static final String getUserDataByNameRequest    = "getUserDataByName";
      public static final String getUserDataByRoleNameRequest          = "getUserDataByRoleName";
      public static final String deleteUserDataByNameRequest = "deleteUserDataByName";
      public static final String addUserDataRequest          = "addUserData";
      public static final String updateUserDataRequest       = "updatetUserData";

      /**
       * Set only through setRoleConfigFacade, and null until a caller stores one.
       */
      private RoleConfiguratorLocal  roleConfigFacade;


	private IndFrwksRoleConfigHelper () {
		
	}
 

	/**
	 * The first call creates the instance, and every later call returns that same one.
	 */
	public static IndFrwksRoleConfigHelper getDefault() {
		
		if ( idefault == null ) {
			idefault = new IndFrwksRoleConfigHelper();
		}
		
		return idefault;
	}

    /**
     * Copies the array into the ArrayList<Object> shape that logMethodException takes. A null
     * array gives an empty list.
     */
    private ArrayList<Object> getParmList(Object [] o){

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
     * Returns the facade's collection as it comes back, or null if the call throws. The empty
     * array means no parameters are logged, since this method takes none.
     */
    public Collection getRoleData(){

        Collection rslt = null;

        try{

            rslt = getRoleConfigFacade().findAllRoleInformation();

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{   });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "getRoleData", parms);
        }

        return rslt;

    }

    public Collection getRoleDataByName(String name){

        Collection rslt = null;

        try{

            rslt = getRoleConfigFacade().findRoleInformationByName(name);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ name  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "getRoleDataByName", parms);
        }

        return rslt;

    }

    /**
     * Both role deletes pass a new ConfigRole to the same deleteRoleInformation call. This one
     * sets only the id and the next sets only the name; every other field keeps whatever the
     * ConfigRole constructor gives it.
     */
    public String deleteRoleDataById(int id){

        String rslt = null;

        try{

            ConfigRole aRole = new ConfigRole();

            aRole.setId(id);

            rslt =  getRoleConfigFacade().deleteRoleInformation(aRole);

        }catch( Exception e1){

            // The int id is boxed to Integer so it can go into the Object array and be logged with
            // its value.
            ArrayList<Object> parms = getParmList(new Object[]{ id  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "deleteRoleDataById", parms);
        }

        return rslt;

    }

    public String deleteRoleDataByName(String name){

        String rslt = null;

        try{

            ConfigRole aRole = new ConfigRole();

            aRole.setName(name);

            rslt =  getRoleConfigFacade().deleteRoleInformation(aRole);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ name  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "deleteRoleDataByName", parms);
        }

        return rslt;
    }


    public String addRoleData(ConfigRole aRole){

        String rslt = null;

        try{

            rslt =  getRoleConfigFacade().addRoleInformation(aRole);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ aRole  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "addRoleData", parms);
        }

        return rslt;
    }


    public String updateRoleData(ConfigRole aRole){

        String rslt = null;

        try{

            rslt =  getRoleConfigFacade().upDateRoleInformation(aRole);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ aRole  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "updateRoleData", parms);
        }

        return rslt;
    }


    public Collection getUserData(){

        Collection rslt = null;

        try{

            rslt = getRoleConfigFacade().getAllUserInformation();

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{   });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "getUserData", parms);
        }

        return rslt;
    }

    public Collection getUserDataByName(String name){

        Collection rslt = null;

        try{

            rslt = getRoleConfigFacade().getUserInformationByName(name);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ name  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "getUserDataByName", parms);
        }

        return rslt;
    }

    public Collection getUserDataByRoleName(String roleName){

        Collection rslt = null;

        try{

            rslt = getRoleConfigFacade().getUserInformationByRoleName(roleName);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ roleName  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "getUserDataByRoleName", parms);
        }

        return rslt;
    }

    /**
     * Unlike the role deletes, users are removed by passing the name string straight to the
     * facade.
     */
    public String deleteUserDataByName(String name){

        String rslt = null;

        try{

             rslt = getRoleConfigFacade().deleteUserInformation(name);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ name  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "deleteUserDataByName", parms);
        }

        return rslt;
    }

    public String addUserData(ConfigUser aUser){

        String rslt = null;

         try{

             rslt = getRoleConfigFacade().addUserInformation(aUser);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ aUser  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "addUserData", parms);
        }

        return rslt;
    }

    public String updateUserData(ConfigUser aUser){

        String rslt = null;

        try{

            rslt = getRoleConfigFacade().updateUserInformation(aUser);

        }catch( Exception e1){

            ArrayList<Object> parms = getParmList(new Object[]{ aUser  });

            IICStudioServicesThrowLogger.logMethodException(e1, this.getClass().getName(), "updateUserData", parms);
        }

        return rslt;
    }

    /**
      * Method to read a file from the file system and return its contents as a string.
      * @param filePath path of the file to read
      */

    public String readFile(String filePath){

        // cnt counts the bytes read so far. data starts empty so that an exception thrown before
        // the buffer is sized yields an empty String.
        int cnt = 0;

        byte[] data = new byte[0];

        try{

            File dataFile = new File(filePath);

            // A missing file is logged as an exception built here and returns an empty String, the
            // same result an empty file gives.
            if(!dataFile.exists()){

                ArrayList<Object> parms = getParmList(new Object[]{ filePath });

                IICStudioServicesThrowLogger.logMethodException( new Exception("File does not exist!!!"),this.getClass().getName(), "readFile", parms);

                return "";
            }

            FileInputStream fis = new FileInputStream(dataFile);

            // The buffer is sized once from available(), and the loop below fills exactly that
            // many bytes.
            int len = fis.available();

            data = new byte[len];

            // read may return fewer bytes than asked, so the loop continues from offset cnt. With
            // len 10, a first read of 6 bytes leaves 4, which the next call reads into positions 6
            // to 9.
            while (len -cnt > 0){

                cnt += fis.read(data,cnt,len - cnt);

            }

            fis.close();

        }catch( Exception ex){

            ArrayList<Object> parms = getParmList(new Object[]{ filePath });

            IICStudioServicesThrowLogger.logMethodException(ex, this.getClass().getName(), "readFile", parms);
        }

        // The bytes are decoded with the platform's default charset.
        return new String (data);
    }


     /**
      * Returns null until setRoleConfigFacade has been called. The data methods call this on every
      * use, so a later setter call takes effect the next time any of them runs.
      */
     public RoleConfiguratorLocal getRoleConfigFacade( ) {
            return roleConfigFacade;
    }

    public void setRoleConfigFacade( RoleConfiguratorLocal roleConfigFacade ) {
            this.roleConfigFacade = roleConfigFacade;
    }

}
