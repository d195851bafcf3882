/*
 * Moves the selected value "46" to the front of a three-item list and prints the result, 46, 45,
 * 47.
 */
package com.ibm.frameworks.industrial.solmgr;

import java.util.ArrayList;

public class comboArrayTest {

	public static void main(String[] args) {
		
		String[] myArray  = new String[]  {"45","46","47"};

		String sel = "46";
		
		ArrayList<String> myAL = new ArrayList<String>();
		ArrayList<String> myNewAL = new ArrayList<String>();

		myAL.add( "45" );
		myAL.add( "46" );
		myAL.add( "47" );

		myNewAL.add(sel);
		myAL.remove( sel );
		myNewAL.addAll( myAL );

		// toArray fills myArray in place because the new list's three items fit.
		myArray = myNewAL.toArray(myArray);
		for ( int x = 0 ; x < myArray.length; x++ ) {
			System.out.println("New Array List Item "+x+":" + myArray[x]);
		}

	}

}
