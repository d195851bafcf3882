/*
 * Looks up an adapter's numeric ID by name from a remote service that answers an HTTP request with
 * a Java-serialized adapter list. getServerAdapterID builds the request URL, makeObjectURLCall
 * fetches and deserializes one object, and isExpectedClass vets each class named in the stream
 * before it is loaded. main runs one lookup from the command line.
 */
package com.ibm.frameworks.industrial.mm.masa;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;

public class ModelAwareServerAdapterConfigServices
{
	/**
	 * Return the serverAdapterID for an adapter name.
	 * @param adapter the adapter name
	 * @param baseURL the base URL of the server adapter services
	 * @return the adapter ID, or -1 if no adapter has that name
	 * @throws Exception if the response is not an adapter list
	 */
	public int getServerAdapterID(String adapter, String baseURL) throws Exception
	{
		AdapterInstanceListVO rslt = null;
		
		// Stays -1 when the list has no adapter with the given name.
		int adapterID = -1;
		
		// The query is appended directly, so baseURL should carry no query part of its own.
		String targetURL = baseURL + "?rqstType=listServerAdapters";
		
		System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: calling " + targetURL);

		Object obj = this.makeObjectURLCall(targetURL);
		
		System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: Received object = " + obj);


				
		// A null reply or a reply of any other type ends in an Exception whose message is Null.
		if (obj!=null && obj instanceof AdapterInstanceListVO)
		{
			rslt = (AdapterInstanceListVO) obj;
			
			System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: AdapterInstanceListVO = [" + rslt + "]");
			
			// The name match is exact and case-sensitive; the first match wins, so a duplicate
			// name later in the list is ignored.
			for (AdapterInstanceVO ai : rslt.getAdapterInstanceList())
			{
				if (adapter.equals(ai.getAdapterName()))
				{
					adapterID = ai.getAdapterID();
					break;
				}
			}
			

		}
		
		else throw new Exception("Null");
		
		return adapterID;
	}

	protected Object makeObjectURLCall(String urlText) throws Exception
	{
		String theURL = urlText.trim();
		
		Object obj = null;

		try
		{
			URL getUrl = new URL(theURL);
	
			URLConnection con = getUrl.openConnection();
			
			con.setUseCaches(false);
	
			InputStream inStream = con.getInputStream();
	
			// resolveClass runs for every class descriptor in the stream, so a class that
			// isExpectedClass rejects aborts reading with InvalidClassException before that class
			// is loaded.
			ObjectInputStream ois = new ObjectInputStream(inStream)
			{
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if (!isExpectedClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Unexpected class in adapter service response");
					return super.resolveClass(desc);
				}
			};
		
	
			obj = ois.readObject();
	
			inStream.close();
			
			return obj;
		}
		
		catch (Exception e1)
		{
			// The same exception is rethrown after printing, so callers see its original type and
			// message.
			e1.printStackTrace();
			throw e1;
		}

	}
	
	private static boolean isExpectedClass(String className)
	{
		String name = className;
		while (name.startsWith("["))
			name = name.substring(1);
		if (name.length() == 1)
			return true;
		if (name.startsWith("L") && name.endsWith(";"))
			name = name.substring(1, name.length() - 1);
		String voClass = AdapterInstanceListVO.class.getName();
		// The prefix keeps its trailing dot, so classes in that package and in any subpackage of
		// it pass.
		String voPackage = voClass.substring(0, voClass.lastIndexOf('.') + 1);
		if (name.startsWith(voPackage))
			return true;
		// Only classes directly in java.util pass: java.util.ArrayList is accepted, while
		// java.util.concurrent.X is rejected because another dot follows the prefix.
		if (name.startsWith("java.util.") && name.indexOf('.', "java.util.".length()) < 0)
			return true;
		return name.equals("java.lang.Object") || name.equals("java.lang.String")
				|| name.equals("java.lang.Number") || name.equals("java.lang.Integer")
				|| name.equals("java.lang.Long") || name.equals("java.lang.Short")
				|| name.equals("java.lang.Byte") || name.equals("java.lang.Double")
				|| name.equals("java.lang.Float") || name.equals("java.lang.Boolean")
				|| name.equals("java.lang.Character") || name.equals("java.lang.Enum");
	}
	
	public static void main(String[] args)
	{
		String baseURL = "http://dev5wps.example:9082/IndFrwksMAServerAdapterServices/obj";


		
		// A first argument replaces the built-in base URL.
		if (args.length > 0)
			baseURL = args[0];
		
		try
		{
			ModelAwareServerAdapterConfigServices test = new ModelAwareServerAdapterConfigServices();
			
			int adapterID = test.getServerAdapterID("dev5opc", baseURL);
			
			System.out.println("AdapterID = " + adapterID);
		}
		
		catch (Exception e)
		{
			System.out.println ("Exception in main: " + e.getMessage());
		}

	}

}
