/*
 * Wraps a KPI template as a tree node that can be dragged in two flavors. The string flavor gives
 * the template's toString text, or a fixed message when there is no template. The local-object
 * flavor gives the template object itself. The flavor list is static, starts with the string
 * flavor only, and gains the object flavor once a constructor builds it.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

public class TransferableTreeKPIDashboardData extends DefaultMutableTreeNode implements Transferable 
{
	  private static final String copyright = "Licensed Material - Property of Northwind Labs " +
	  "(C) Copyright Northwind Labs 2011. All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	  "by GSA ADP schedule contract with Northwind Labs";
	private static final long serialVersionUID = -5716784891065203032L;
	static final int STRING = 0;
	static final int KPI_OBJECT = 1;
	
	static final String kpiType = "application/x-java-jvm-local-objectref;class=com.ibm.frameworks.industrial.studio.kpi.KPITemplateVO";
	
	/**
	 * Shared by all instances; before any instance exists, only the string flavor is offered.
	 */
	static DataFlavor flavors[] = 
	{
	 DataFlavor.stringFlavor
	};
	private KPITemplateVO data;

	public TransferableTreeKPIDashboardData(KPITemplateVO kpiTemplate) 
	{
		data = kpiTemplate;
		try
		{
			DataFlavor kpiFlavor= new DataFlavor(kpiType);
			// This replaces the class-wide array. If building the flavor fails, a message is
			// printed to standard output and the earlier array is kept.
			flavors = new DataFlavor[] 
			{
			  DataFlavor.stringFlavor, kpiFlavor
			};
		}
		catch (Exception e)
		{
			System.out.println("Can not create kpiType DataFlavor");			
		}		
	}

	public DataFlavor[] getTransferDataFlavors() 
	{
		return flavors;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException 
	{
		Object returnObject;
		 // Data as String. Return as a String.
		if ( flavor.equals(flavors[STRING]) ) 
		{
			Object userObject=data;
			if ( userObject == null )
			{
				 // A missing template yields the same message key the dashboard transferable uses
				 // for a missing element.
				 returnObject=Messages.getMessage("TransferableTreeDashboardData.4"); 
			}
			else
			{    	
				returnObject = userObject.toString();
				System.out.println(Messages.getMessage("TransferableTreeDashboardData.6")+returnObject.toString()+Messages.getMessage("TransferableTreeDashboardData.7"));
			}
		} 
		else if(flavors.length > 1 && flavor.equals(flavors[1])) 
		{
			returnObject = this.data;
		} 
		else 
		{
			throw new UnsupportedFlavorException(flavor);
		}

		return returnObject;
	}

	/**
	 * Scans the shared flavors array, so the result depends on whether any constructor added the
	 * object flavor.
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) 
	{
		boolean returnValue = false;
		int n = flavors.length;
		for ( int i = 0; i < n; i++) 
		{
			if ( flavor.equals(flavors[i]) ) 
			{
				returnValue = true;
				break;
			}
		}
	
		return returnValue;
	}
	
	public KPITemplateVO getData()
	{
	    return this.data;
	}	
}
