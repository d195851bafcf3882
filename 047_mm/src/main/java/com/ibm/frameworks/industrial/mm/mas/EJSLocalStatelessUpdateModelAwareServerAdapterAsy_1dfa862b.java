/*
 * Local wrapper for the async service; its local interface declares no methods.
 */
package com.ibm.frameworks.industrial.mm.mas;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessUpdateModelAwareServerAdapterAsy_1dfa862b extends EJSLocalWrapper implements UpdateModelAwareServerAdapterAsyncLocal  
{
}
