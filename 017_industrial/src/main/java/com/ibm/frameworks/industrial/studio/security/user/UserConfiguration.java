package com.ibm.frameworks.industrial.studio.security.user;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.perspective.CustomizePerspective;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Drives the user-to-role dialog. It fills the user combo box and both role lists, then saves the
 * roles of the chosen user through RoleConfigRequestHelper.
 */
public class UserConfiguration
{
	/**
	 * The logger uses the CustomizePerspective name, so these messages appear under that logger.
	 */
	private static Logger	logger				= Logger.getLogger (CustomizePerspective.class.getName ());
	
	private	String		userName		= null;
	private ArrayList<String> choosenList	= new ArrayList<String> ();

	private ArrayList<ConfigUser>	userData;
	private	String[]	groups			= null;
	
	private UserConfigurationPanel ucp;
	
	UserConfigurationFrame ucf;
	private int	rtnCde = 0;
	private ArrayList<ConfigRole> allRoleData;
	
	public void displayUserConfigurationPanel ()
	{
		
		setRtnCde (0);
		ucf = new UserConfigurationFrame ();
		
		ucp = ucf.getUserConfigurationPanel();

    	// Set the combo box data
    	setComboBoxData(getUcp().getRoleComboBox(),getGroups());	

		// register an action listener to the combo box
    	addComboBoxListener(getUcp().getRoleComboBox(), getUcp().getUserSelectionList());

		
		// Get the first user in the list
		// First assign the selected value of combo box to local variable
		// Then get the current list and populate the selection list 
		String selectedUser = (String)getUcp().getRoleComboBox().getSelectedItem();
		
        // Get the updated list from this list
        allRoleData = RoleConfigRequestHelper.getDefault_2().getRoleData();
		
        // The left list starts with every role name. Roles the user already holds are moved to the
        // right list.
        ArrayList<String> leftList = new ArrayList<String>();
        ArrayList<String> rightList = new ArrayList<String>();
       
        for (int i=0; i< allRoleData.size(); i++) {
        	ConfigRole eachRole = allRoleData.get(i);
        	leftList.add(eachRole.getName());
        }
 
		// userData must be set before this method runs, otherwise this loop throws. Only the first
		// user whose name matches case-insensitively is used.
		for (int j=0; j < userData.size(); j++) {
			ConfigUser eachUser =userData.get(j);
			
			if ((eachUser.getName ()).equalsIgnoreCase(selectedUser)) {
		       	ArrayList<ConfigRole> roleList = eachUser.getRoles();
		    	for (int k=0; k< roleList.size(); k++) {
		    		String roleName = roleList.get(k).getName();
		    		rightList.add(roleName);
		    		// remove(Object) is case-sensitive and drops only the first equal name. A role
		    		// whose name differs only in case stays listed on both sides.
		    		leftList.remove(roleName);
					
				}
		    	break;
				
			}
			
		}
		
		// Unlike the combo listener, this first fill does not sort either list.
		getUcp().getUserSelectionList().getLeftList().setListData(leftList.toArray(new String[leftList .size()]));
		getUcp().getUserSelectionList().getRightList1().setListData(rightList.toArray(new String[rightList .size()]));
	
		
		
		
		ucf.getJButton ().addActionListener (new ActionListener ()
											      {
												public void actionPerformed (ActionEvent e)
												{
													// isDataValid also rebuilds choosenList and sets
													// userName, which the save below relies on.
													if (isDataValid ())
														{
															// populate the data
															System.out.println (Messages.getMessage("RSMPreferencePopupHandler.7"));
															// check if the user exists in complete list
															// If yes, then update else add
															boolean isExist = false;
	
															//check if the user exists in the current list
															for (int i = 0; i < userData.size(); i++) {
																String rn = ((ConfigUser)userData.get(i)).getName ();
																
																// The case-insensitive match decides between
																// updating an existing user and adding a new one.
																if (rn.equalsIgnoreCase(userName)) {
																	isExist = true;
																	break;
																}
															}

															
															if (isExist) {
																// the user already exists in the user list. 
																// need to update the role data for this user
																System.out.println(userName + " exists in the user list, need update this user");
																// The save runs through the progress helper. The
																// window is hidden right after, regardless of
																// whether the save was cancelled.
																updateUserRoleMapping (true);
																
															}
															else {
																// need to add this new user in the list
																System.out.println(userName + " does not exist in the user list, need add this user");
																updateUserRoleMapping (false);
																
															}
												
															// Close the window only if the selection is valid
															ucf.setVisible (false);
														}
													else
														{
															// The message is built from every failed check, so
															// several problems can be reported at once.
															String		message	= Messages.getMessage("INVALID_DATA_STR");

															if (!isValidString (getUserName ()))
																			message += Messages.getMessage("Invalid User Name")+", ";
													

															if (getChoosenList ().size () < 1)
																message += Messages.getMessage("INVALID_ROLE");
													
															JOptionPane.showMessageDialog (null, message, Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
														}
												}
											      });
											      
		ucf.setSize (600, 500);
		ucf.setLocation (50, 50);

		
		ucf.setVisible (true);
		
		
	}
	
	// check if the selection is valid
	//
	private boolean isDataValid ()
	{
		boolean		valid	= true;

		// rebuild the chosen roles from the current selection on every check
		getChoosenList ().clear ();

		if (getUcp().getRoleComboBox().getSelectedItem () !=  null && getUcp().getRoleComboBox().getSelectedItem ().toString ().trim ().length () >= 1)
			setUserName (getUcp().getRoleComboBox().getSelectedItem ().toString ());
		else
			valid	= false;

		if (getUcp().getUserSelectionList ().getRightList1().getModel ().getSize () >= 1)
			{
				for (int i = 0; i < getUcp().getUserSelectionList ().getRightList1().getModel ().getSize (); i++)
					{
						getChoosenList ().add (getUcp().getUserSelectionList ().getRightList1().getModel ().getElementAt (i).toString ());
					}
			}
		else
			valid	= false;

		return valid;
	}

	//
	// Check if the string is null or length is 0
	//
	private boolean isValidString (String str)
	{
		if ((str != null) && (str.trim ().length () > 0))
			return true;
		else
			return false;
	}

	/**
	 * setComboBoxData. Sets the populated array list into combobox
	 * 
	 * @param cb
	 */
	private void setComboBoxData (JComboBox cb)
	{
		// remove all items from the combo box
		cb.removeAllItems ();

		// get the user data
		if (getUserData () != null)
			{
				for (int i = 0; i < getUserData ().size (); i++)
					{
						cb.addItem ((getUserData ().get (i)).getName());
					}
			}

		return;
	}

	/**
	 * setComboBoxData. Sets the populated array list into combobox
	 * 
	 * @param cb
	 * @param groups
	 */
	private void setComboBoxData (JComboBox cb,  String[] groups)
	{
		// remove all items from the combo box
		cb.removeAllItems ();

		// get the user data
		if (groups != null)
			{
				for (int i = 0; i < groups.length; i++)
					{
						cb.addItem (groups[i]);
					}
			}

		return;
	}

	/**
	 * addComboBoxListener. Add listener to combo box
	 * 
	 * @param cb
	 * @param isl
	 */
	private void addComboBoxListener (final JComboBox cb, final ConfigRoleSelectionList isl)
	{
		// On every selection change the role lists are rebuilt from allRoleData and the chosen
		// user's roles. allRoleData must already be loaded.
		cb.addActionListener (new ActionListener ()
											      {
		/**
		 * actionPerformed.
		 * 
		 * @param e
		 */
												public void actionPerformed (ActionEvent e)
												{
													ArrayList<ConfigRole>	roles			= null;
													ArrayList<String>	rightList		= null;

													ArrayList<String>	leftList		= new ArrayList<String> ();
													
													for (int i=0; i < allRoleData.size(); i++) {
														leftList.add(allRoleData.get(i).getName ());
													}
													
													
													// removeAllItems fires this listener with nothing
													// selected. Returning here avoids a null item.
													if (cb.getSelectedIndex () < 0)
														return;

													String		str			= cb.getSelectedItem ().toString ();

													setUserName (str);
													// With no user data both lists are left as they
													// were.
													if (getUserData () == null)
														{
														}
													else
														{
															for (int i = 0; i < getUserData ().size (); i++)
																{
																	if ((getUserData ().get (i)).getName().equalsIgnoreCase(str))
																		{
																			roles = (getUserData ().get (i)).getRoles();
													
																			if (roles != null)
																				{
																					rightList = new ArrayList<String> ();
																					for (int j = 0; j < roles.size (); j++)
																						rightList.add (roles.get (j).getName());

																					Collections.sort (rightList, String.CASE_INSENSITIVE_ORDER);
																					
																					isl.getRightList1().setListData (rightList.toArray ());

																					break;
																				}
																		}
																}
															// If the user matches no entry, or has null roles,
															// the right list is cleared and every role stays on
															// the left.
															if (rightList != null)
															{
																for (int k = 0; k < rightList.size (); k++)
																{
																	leftList.remove (rightList.get(k));
																}
															}
															else
															{
																rightList = new ArrayList<String> ();
																isl.getRightList1().setListData (rightList.toArray ());
															}

															Collections.sort (leftList, String.CASE_INSENSITIVE_ORDER);

															isl.getLeftList().setListData (leftList.toArray (new String[leftList .size()]));
															
														}
												}
											      });
	}

	/**
	 * refilterSelectionList. Moves the entries of leftList that appear in rightList
	 * into a new list and returns it
	 * 
	 * @param leftList
	 * @param rightList
	 */
	private ArrayList<String> refilterSelectionList (ArrayList<String> leftList, JList rightList)
	{
		ArrayList<String>rightArrayList = new ArrayList<String>();
		
		for (int i=0; i < rightList.getModel ().getSize(); i++){
			for (int j=0; j < leftList.size (); j++){
				if (rightList.getModel().getElementAt (i).toString ().equalsIgnoreCase(leftList.get (j))){
					rightArrayList.add(leftList.get (j));
					leftList.remove (leftList.get(j));
					break;
				}
			}
		}
		
		return rightArrayList;
	}

	/**
	 * addDataToList. This method adds newList data to original list
	 * 
	 * @param originalList
	 * @param newList
	 */
	private void addDataToList (ArrayList<String> originalList, ArrayList<String> newList)
	{
		for (int i = 0; i < newList.size (); i++)
			{
				if (!originalList.contains (newList.get (i)))
					originalList.add (newList.get (i));
			}
	}
	
	/**
	 * Save user-role mapping data to server.
	 */
	private void updateUserRoleMapping(final boolean opt)
	{
		//start the progress information Window
		
		final IIFProgressHelper helper = new IIFProgressHelper (ucf, Messages.getMessage("UPDATE_ROLE_PROPERTY"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable () {

			public void run () {
			
				try {
					helper.checkCancelled ();
					helper.updateSubMessage (MessageFormat.format (Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getUserName ()) , 2);
					
					if (opt) // for update
						// calling the update user
						RoleConfigRequestHelper.getDefault_2 ().updateUserData(userName, getChoosenList ().toArray (new String[getChoosenList ().size ()]));
					else  // for add
						RoleConfigRequestHelper.getDefault_2 ().addUserData(userName, getChoosenList ().toArray (new String[getChoosenList ().size ()]));
					
					
					helper.updateSubMessage (Messages.getMessage("DONE"), 3);
				}
				catch (CancelledException ieee) {
					logger.log (Level.WARNING, MessageFormat.format (LogMessages.getMessage ("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format (Messages.getMessage ("UPDATE_ROLE_PROPERTY_FOR"), getUserName ())), ieee);
				}
				finally {
					helper.done ();
				}
			}
		};
		
	
		try {
			helper.start (runnable);
		}
		catch (CancelledException  e) {
			logger.log (Level.WARNING, MessageFormat.format (LogMessages.getMessage ("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format (Messages.getMessage ("UPDATE_ROLE_PROPERTY_FOR"), getUserName ())), e);
		}
		
	}
	

	
	//
	// Here starts the Getters and Setters
	//
	/**
	 * @return Returns the choosenList.
	 */
	public ArrayList<String> getChoosenList ()
	{
		return choosenList;
	}

	/**
	 * @param choosenList
	 *            The choosenList to set.
	 */
	public void setChoosenList (ArrayList<String> choosenList)
	{
		this.choosenList = choosenList;
	}
	
	/**
	 * @return Returns the userName.
	 */
	public String getUserName ()
	{
		return userName;
	}
	/**
	 * @param userName
	 *            The userName to set.
	 */
	public void setUserName (String userName)
	{
		this.userName = userName;
	}
	/**
	 * @return Returns the rtnCde.
	 */
	public int getRtnCde ()
	{
		return rtnCde;
	}

	/**
	 * @param rtnCde
	 *            The rtnCde to set.
	 */
	public void setRtnCde (int rtnCde)
	{
		this.rtnCde = rtnCde;
	}

	
	/**
	 * @return Returns the ucp.
	 */
	public UserConfigurationPanel getUcp ()
	{
		return ucp;
	}

	/**
	 * @param ucp
	 *            The ucp to set.
	 */
	public void setUcp (UserConfigurationPanel ucp)
	{
		this.ucp = ucp;
	}
	
	/**
	 * @return Returns the userData.
	 */
	public ArrayList<ConfigUser> getUserData ()
	{
		return userData;
	}

	/**
	 * @param userData
	 *            The userData to set.
	 */
	public void setUserData (ArrayList<ConfigUser> userData)
	{
		this.userData = userData;
	}

	/**
	 * @param groups
	 *            The groups to set.
	 */
	public void setGroups (String[] groups)
	{
		this.groups = groups;
	}

	/**
	 * @return Returns the groups.
	 */
	public String[] getGroups ()
	{
		return groups;
	}




}
