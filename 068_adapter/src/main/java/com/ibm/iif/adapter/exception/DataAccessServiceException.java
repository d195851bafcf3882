/*
 * Adapter exception subtype that can wrap a cause or carry a plain text message.
 */
package com.ibm.iif.adapter.exception;

public class DataAccessServiceException extends ServerAdapterServiceException {

		public  DataAccessServiceException(){
			
		}
		
		public DataAccessServiceException(Throwable e){
			super(e);
		}
		
		public DataAccessServiceException(String message){
			super(message);
		}
}
