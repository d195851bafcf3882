/*
 * Shows a frame for assigning roles to a user picked from a combo box, then sends that user's role
 * list to the server. displayUserConfigurationPanel fills the combo box from groups and fetches
 * all roles. It splits them into an available list and an assigned list for the selected user,
 * then wires the frame's button. On a button press, isDataValid copies the selection into userName
 * and the assigned list into choosenList, and updateUserRoleMapping reads those fields inside a
 * progress task. groups and userData are read when the panel is displayed, so they are set before
 * that call.
 */
package com.ibm.frameworks.industrial.studio.security.user;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class UserConfiguration {
    
	 /**
	  * The second argument names a resource bundle, so the logged strings such as "CDIST0608I" act
	  * as keys into that bundle rather than literal text.
	  */
	 private static final Logger logger = Logger.getLogger(UserConfiguration.class.getCanonicalName(),"com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");	    

	    private String userName = null;//user name
	    /**
	     * Rebuilt by isDataValid from the assigned list on each button press;
	     * updateUserRoleMapping sends it as an array.
	     */
	    private ArrayList<String> choosenList = new ArrayList<String>();//role names
	    /**
	     * Each entry's roles seed the assigned list, and the button handler searches it by name to
	     * choose between update and add.
	     */
	    private ArrayList<ConfigUser> userData;

	    private String groups[] = null;

	    private UserConfigurationPanel ucp;
	    UserConfigurationFrame ucf;
	    /**
	     * Reset to 0 each time the panel is displayed; nothing else here changes it.
	     */
	    private int rtnCde = 0;
	    
	    /**
	     * Overwritten on every display with the roles fetched from the server, so a value from
	     * setAllRoleData does not survive displayUserConfigurationPanel.
	     */
	    private ArrayList<ConfigRole> allRoleData;
	    
	    public UserConfiguration() {
	    	// do nothing
	    }

	    public void displayUserConfigurationPanel()
	    {     
	        setRtnCde(0);
	        ucf = new UserConfigurationFrame();
	        ucp = ucf.getUserConfigurationPanel();
	        setComboBoxData(getUcp().getRoleComboBox(), getGroups());
	        ucf.getUserConfigurationPanel().addComboBoxListener(this);
	        
	        // A JComboBox selects the first item added when nothing is selected, so this is
	        // groups[0], or null when there are no groups.
	        String selectedUser = (String) getUcp().getRoleComboBox().getSelectedItem();
	        allRoleData = RoleConfigRequestHelper.getDefault_2().getRoleData();
	        ArrayList<String> leftList = new ArrayList<String>();
	        ArrayList<String> rightList = new ArrayList<String>();
	        
	        // create left list
	        if(allRoleData != null)
			{
				// The available list starts with every role name, and roles the user already holds
				// are moved out below.
				for(ConfigRole aRole : allRoleData)
				{
					leftList.add(aRole.getName());
				}
			}
	        
	        // create right list based on the selected user of the combobox
	        if(userData != null)
			{
				for(ConfigUser eachUser : userData)
				{
					// Matching ignores case, and the break stops at the first matching user, so
					// later entries with the same name are ignored.
					if(eachUser.getName().equalsIgnoreCase(selectedUser))
					{
						ArrayList<ConfigRole> roleList = eachUser.getRoles();
						for(int k = 0; k < roleList.size(); k++)
						{
							String roleName = roleList.get(k).getName();
							rightList.add(roleName);
							// Example: roles [admin, operator, viewer] with the user holding
							// viewer give available [admin, operator] and assigned [viewer]. This
							// remove is case-sensitive and drops only the first equal name.
							leftList.remove(roleName);
						}
						break;
					}
				}
			}
	        
			// set initial left and right lists
			getUcp().getUserSelectionList().getLeftList().setListData(leftList.toArray(new String[leftList.size()]));
			getUcp().getUserSelectionList().getRightList1().setListData(rightList.toArray(new String[rightList.size()]));

	        ucf.getJButton().addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e) {
	                // isDataValid also sets userName and choosenList as side effects, and both the
	                // lookup below and updateUserRoleMapping depend on them.
	                if(isDataValid()) {
	                	logger.log(Level.INFO, "CDIST0608I");

						boolean isExist = false;
						// A case-insensitive name match means an existing user is updated instead
						// of added again.
						for(int i=0; i<userData.size(); i++)
						{
							String rn = userData.get(i).getName();
							if(rn.equalsIgnoreCase(userName))
							{
								isExist = true;
								break;
							}
						}							
						
							if(isExist)
							{
								System.out.println(userName + " exists in the user list, need update this user");
								updateUserRoleMapping(true);
							}
							else
							{
								System.out.println(userName + " does not exist in the user list, need add this user");
								updateUserRoleMapping(false);							
							}
					    // The frame is hidden only on the valid path; invalid input leaves it open
					    // for correction.
					    ucf.setVisible(false);
	                }
	                else {
	                    String str = Messages.getMessage("INVALID_DATA_STR");
	                    if(!isValidString(getUserName()))
	                        str += Messages.getMessage("Invalid User Name")+", ";
	                    if(getChoosenList().size() < 1)
	                        str += Messages.getMessage("INVALID_ROLE");
	                    // Both problems can be reported at once: an empty selection and an empty
	                    // assigned list append both fragments to the base text.
	                    JOptionPane.showMessageDialog(null, str, Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
	                }
	                    
	            }
	            
	        });
	        ucf.setSize(600, 500);
	        ucf.setLocation(50, 50);
	        ucf.setVisible(true);
	    }
	    
	    

	    private boolean isDataValid() {
	        boolean bool = true;
	        // Whitespace-only selections count as missing, the same test isValidString applies.
	        if(getUcp().getRoleComboBox().getSelectedItem()  == null || getUcp().getRoleComboBox().getSelectedItem().toString().trim().length() < 1) {
	            bool = false;
	       }else { 
	           setUserName(ucp.getRoleComboBox().getSelectedItem().toString());
	       }
	        
	        // Cleared first so roles from an earlier press are not kept. The check runs even when
	        // the user test failed, so both fields are refreshed on every call.
	        getChoosenList().clear();
	        if(getUcp().getUserSelectionList().getRightList1().getModel().getSize() < 1) {
	            bool = false;
	        }else {
	            for(int i=0;i<getUcp().getUserSelectionList().getRightList1().getModel().getSize();i++) {
	                getChoosenList().add(getUcp().getUserSelectionList().getRightList1().getModel().getElementAt(i).toString());
	            }
	        }
	        return bool;
	    }
	    
	    private boolean isValidString(String str) {
	        // Null, empty and all-blank strings are invalid.
	        if(str != null && str.trim().length()>0)
	            return true;
	        else
	            return false;
	    }
	    
	    private void setComboBoxData(JComboBox cb, String []groups) {
	        logger.log(Level.INFO,"CDIST0632I");	
	        if(groups != null) {
	            for(String aGroup : groups)
	            	logger.log(Level.INFO,"CDIST0633I", aGroup);
	        }
	        
	        
	        // Existing items are removed first so repeated calls replace the entries instead of
	        // appending.
	        cb.removeAllItems();
	        if(groups != null) {
	            for( int i=0; i<groups.length; i++ ) {
	                cb.addItem(groups[i]);
	            }
	        }
	        cb.invalidate();
	        cb.revalidate();
	    }
	    
	    private void updateUserRoleMapping(boolean opt)
	    {
			final IIFProgressHelper helper = 
				new IIFProgressHelper(ucf,
						Messages.getMessage("UPDATE_ROLE_PROPERTY"), 
						Messages.getMessage("ACCESSING_SERVER"), 
						true, 
						1, 
						3);
			
			Runnable runnable = new Runnable()
			{
				public void run() {
					try {
						// A CancelledException thrown here or by the later helper calls skips the
						// server request and is logged as a user cancellation.
						helper.checkCancelled();
						helper.updateSubMessage( 
								MessageFormat.format(
										Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), 
										getUserName()), 2); 
						
						// true sends the full role list as a replacement for an existing user;
						// false creates the user with it.
						if(opt)
							RoleConfigRequestHelper.getDefault_2().updateUserData(userName, getChoosenList().toArray(new String[getChoosenList().size()]));
						else
							RoleConfigRequestHelper.getDefault_2().addUserData(userName, getChoosenList().toArray(new String[getChoosenList().size()]));

						helper.updateSubMessage(Messages.getMessage("DONE"), 3);					
					} catch ( CancelledException e) {
						logger.log(Level.WARNING, MessageFormat.format(
								LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
								MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), 
										getUserName())),e);
						return;
					} finally {
						// Runs on success, cancellation and any other exception, so the progress
						// display is always closed.
						helper.done();
					}
				}
			};
			try 
			{
				// A cancellation raised by start itself is logged the same way as one raised
				// inside the task.
				helper.start(runnable);
			} catch (CancelledException e) 
			{
				logger.log(Level.WARNING, MessageFormat.format(
						LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
						MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), 
								getUserName())),e);
			}

		}
	    
	    public ArrayList<String> getChoosenList() {
	        return choosenList;
	    }
	    public void setChoosenList(ArrayList<String> choosenList) {
	        this.choosenList = choosenList;
	    }
	    public String getUserName() {
	        return userName;
	    }
	    public void setUserName(String userName) {
	        this.userName = userName;
	    }
	    
	    public int getRtnCde() {
	        return rtnCde;
	    }
	    public void setRtnCde(int rtnCde) {
	        this.rtnCde = rtnCde;
	    }

	    
	    public UserConfigurationPanel getUcp() {
	        return ucp;
	    }

	    public void setUcp(UserConfigurationPanel ucp) {
	        this.ucp = ucp;
	    }

	    public ArrayList<ConfigUser> getUserData() {
	        return userData;
	    }

	    public void setUserData(ArrayList<ConfigUser> userData) {
	        this.userData = userData;
	    }

		public void setGroups(String[] groups) {
			this.groups = groups;
		}

		public String[] getGroups() {
			return groups;
		}

		public ArrayList<ConfigRole> getAllRoleData() {
			return allRoleData;
		}

		public void setAllRoleData(ArrayList<ConfigRole> allRoleData) {
			this.allRoleData = allRoleData;
		}

}
