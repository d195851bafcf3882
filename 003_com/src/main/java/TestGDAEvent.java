/*
 * Listens for GDA change events on a background thread until the user presses a key. main starts
 * run on a new thread and then blocks reading standard input. Once input arrives, main calls
 * setTerminated, and the worker sees the flag at its next one-second poll. The worker then calls
 * terminate, which clears the callback and destroys the connection. TestCallback prints each event
 * together with the server's current version, which it reads through the outer m_gdaObject.
 */
import com.ibm.GDAEvents.Callback;
import com.ibm.GDAEvents.ResourceChangeEvent;
import com.ibm.GDAExtensions.ExtendedGDAObject;

import java.io.IOException;

public class TestGDAEvent implements Runnable {

	ExtendedGDAObject m_gdaObject = null;
	/**
	 * Written by the main thread and polled by the worker thread once per second.
	 */
	boolean terminated = false;
	
	public static void main(String[] args) 
	{		
		System.loadLibrary("GDAJNI");

		TestGDAEvent t = new TestGDAEvent();
		
		new Thread(t).start();
		
		System.out.println("Enter any key to finish...");
        try {
			// Blocks until one byte is read or input ends; either way the termination flag is set
			// next.
			System.in.read();
			t.setTerminated(true);
			
		} catch (IOException e2) {
			e2.printStackTrace();
		}

  
	}

	/**
	 * @param terminated the terminated to set
	 */
	protected void setTerminated(boolean terminated) 
	{
		this.terminated = terminated;
	}

	/**
	 * @return the terminated
	 */
	protected boolean isTerminated() 
	{
		return terminated;
	}
	
	private boolean initialize()
	{
		// create gda object
		m_gdaObject = ExtendedGDAObject.getXMSInstance("http://" + System.getProperty("gda.host", "localhost") + ":9080/SIBXJndiLookup/services/JndiLookup","{00000000-00000000-00000000-00000000}","", "GDAChangeEvents", "IIF GDA Event Monitor");
		// On failure run returns without entering the loop, so terminate is never called on a null
		// object.
		if (m_gdaObject == null)
		{
			return false;
		}
		return true;
	}

	@Override
	public void run() 
	{
		System.out.println("TestGDAEvent::run: entering...");
		if (initialize())
		{
			try {
				System.out.println("TestGDAEvent::run: registering callBack");
				m_gdaObject.callback(new TestCallback("CB1"));
				System.out.println("TestGDAEvent::run: callBack registered, waiting for events.");
			
				// The flag is checked once per second, so shutdown can lag by up to about one
				// second after a key press.
				while (!isTerminated()) 
				{
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
				}
					
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after the loop ends or after any exception, so the callback is always
				// cleared and the connection destroyed once initialize has succeeded.
				terminate();
			}
		}
		
	}
	protected void terminate() 
	{
		System.out.println("Termination Started");
		// The callback is cleared by passing null before the object it reads from is destroyed.
		m_gdaObject.callback(null);
		m_gdaObject.DestroyExtendedGDAObject();
		System.out.println("Terminated....Good Bye!!");
	}

	/**
	 * Kept as an inner, non-static class so that on_event can reach the outer m_gdaObject to read
	 * the current version.
	 */
	class TestCallback implements Callback
	{
		public TestCallback(String name) {
			this.name = name;
		}

		public String name;

		@Override
		public void on_event(ResourceChangeEvent vEvent) 
		{
			System.out.println("TestCallback(" + name + ")::on_event: entering...");
			System.out.println("TestCallback(" + name + ")::on_event: GDA current version = [" + m_gdaObject.current_version() + "]");
			System.out.println("TestCallback(" + name + ")::on_event: received [" + vEvent + "]");
			System.out.println("TestCallback(" + name + ")::on_event: exited.");
		}
	}
}
