/*
 * Local business wrapper for BpelRequesterLocal that adds no members of its own to
 * EJSLocalWrapper.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessBpelRequester_8c1fde53 extends EJSLocalWrapper implements BpelRequesterLocal
{
}
