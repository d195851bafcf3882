/*
 * GridBagConstraints with constructors that each set only some of the layout fields; every other
 * field keeps the GridBagConstraints default (gridx/gridy RELATIVE, gridwidth/gridheight 1,
 * weights 0, anchor CENTER, fill NONE, zero insets and padding). Several overloads take the same
 * kinds of values in a different order, so the compiler does not catch swapped ints: (gridx,
 * gridy, fill, anchor), (gridx, gridy, fill, insets, anchor) and (gridx, gridy, insets, anchor).
 */
package com.ibm.frameworks.industrial.studio.kpiui.components;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class FormGridBagConst extends GridBagConstraints {

	private static final long serialVersionUID = 373684908662069301L;
	private static final String copyright = "Licensed Material - Property of Example Vendor\n (C) Copyright Example Vendor 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor.";

	

	/**
	 * Passes every field to the full GridBagConstraints constructor, so no default is left in
	 * place.
	 */
	public FormGridBagConst(int gridx,int gridy,int gridwidth,int gridheight,double weightx,double weighty,int anchor,int fill, Insets insets,int ipadx,int ipady){
		
		super(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,insets,ipadx,ipady);
	
	}
	public FormGridBagConst() {
	}
	
	/**
	 * Fill comes before anchor here; swapping them still compiles because both are ints. Weights
	 * stay 0, so the cell gets no extra space.
	 */
	public FormGridBagConst(int gridx, int gridy, int fill, int anchor) {
		
		this.fill=fill;
		this.anchor=anchor;
		this.gridx=gridx;
		this.gridy=gridy;
	}

	/**
	 * Grid position stays RELATIVE, so the component goes straight after the one added before it.
	 */
	public FormGridBagConst(double weightx, double weighty, int fill,	Insets isets) {
		this.fill=fill;
		this.insets=isets;
		this.weightx=weightx;
		this.weighty=weighty;
	}

	/**
	 * Anchor stays CENTER.
	 */
	public FormGridBagConst(int gridx, int gridy, int fill, Insets isets) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.fill=fill;
		this.insets=isets;

	}

	/**
	 * Same fields as the next constructor, but with anchor last instead of before insets.
	 */
	public FormGridBagConst(int gridx, int gridy, int fill, Insets isets,int anchor) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.fill=fill;
		this.anchor=anchor;
		this.insets=isets;

	}

	public FormGridBagConst(int gridx, int gridy, int fill, int anchor,Insets isets) {
		this.fill=fill;
		this.anchor=anchor;
		this.gridx=gridx;
		this.gridy=gridy;
		this.insets=isets;
	}

	public FormGridBagConst(int gridx, int gridy, int gridwidth,
			int gridheight, double weightx, double weighty, int fill,
			Insets isets) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.gridwidth=gridwidth;
		this.gridheight=gridheight;
		this.weightx=weightx;
		this.weighty=weighty;
		this.fill=fill;
		this.insets=isets;

	}

	public FormGridBagConst(int gridx, int gridy, int gridwidth,
			int gridheight, double weightx, double weighty, int fill,Insets isets,int anchor) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.gridwidth=gridwidth;
		this.gridheight=gridheight;
		this.weightx=weightx;
		this.weighty=weighty;
		this.fill=fill;
		this.insets=isets;
		this.anchor=anchor;

	}

	/**
	 * Only insets and anchor are set; position stays RELATIVE and fill stays NONE.
	 */
	public FormGridBagConst(Insets isets, int anchor) {
		this.anchor=anchor;
		this.insets=isets;
		
	}

	/**
	 * Insets stay at zero.
	 */
	public FormGridBagConst(int gridx, int gridy, double weightx,double weighty, int fill, int anchor) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.weightx=weightx;
		this.weighty=weighty;
		this.fill=fill;
		this.anchor=anchor;
		
	}

	/**
	 * Insets come before anchor; fill stays NONE.
	 */
	public FormGridBagConst(int gridx, int gridy, Insets insets, int anchor) {
		this.gridx=gridx;
		this.gridy=gridy;
		this.insets=insets;
		this.anchor=anchor;
	}

}
