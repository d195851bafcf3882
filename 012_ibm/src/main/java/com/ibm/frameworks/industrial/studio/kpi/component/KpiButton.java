/*
 * A JButton subclass. Its String constructor calls the no-argument super constructor, sets the
 * label text, and then calls validate.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import javax.swing.JButton;

public class KpiButton extends JButton 
{
	private static final long serialVersionUID = 2190239512426339368L;

	  private static final String copyright = "Licensed Material - Property of Example Industries "
		    + "(C) Copyright Example Industries 2011. All Rights Reserved. " + "US Government Users Restricted Rights - "
		    + "Use, duplication or disclosure restricted by GSA ADP schedule " + "contract with Example Industries";
	  
	public KpiButton() 
	{
		super();
	}
	
	public KpiButton(String s) 
	{
		super();
		setText(s);		
		validate();
	}
}
