package com.ibm.frameworks.industrial.studio.kpi.dnd;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;

/**
 * Interface that must be called for top-level JComponents that use the information from
 * a ListNode tree drag and drop. 
 *
 */
public interface ListNodeTransferReceiverInterface {
		public static String copyright =
			"Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights" +
			" - Use, duplication or disclosure restricted " +
			"by GSA ADP schedule contract with IBM Corp";
		/**
		 * Fills the owner field from the dropped list node.
		 * @param listNode the dropped list node
		 */
		public void setOwnerFieldFromListNode(ListNodeElement listNode);
}
