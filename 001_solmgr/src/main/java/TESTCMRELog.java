/*
 * Sends one sample action-history record through ActionLogger and prints "finished". It fills a
 * raw HashMap with event header fields and sample equipment data, then hands the map to the Map
 * overload of ActionLogger.logInfo. That overload wraps the map in an ActionHistVO at level "INFO"
 * and logs it under the logger named "ACTIONLOG".
 */
import com.ibm.frameworks.industrial.solmgr.ActionLogger;

import java.sql.Timestamp;
import java.util.HashMap;

public class TESTCMRELog {

	public static void main(String[] args) {
		
    	final Class aClass = TESTCMRELog.class;
    	
    	//test the input data
        HashMap variables = new HashMap();
        long start = System.currentTimeMillis();

        try{
            variables.put("eventid", "EVENTIDTestCorrelate");
            variables.put("eventsource", "Sample Program");
            variables.put("actorid", "SolutionMgmtUser");
            variables.put("actortype", "Test Component");
            variables.put("eventtimestamp", new Timestamp(System.currentTimeMillis()));
            variables.put("PPName:", "Equip1");
            variables.put("TrackingNum", "2");
            variables.put("SeqNum", "56");
            variables.put("Inputs:", "Bubblebubble.bubble..bubble...");
            variables.put("DerivedEventID", "AAA");
            variables.put("ConstituentEquip", "S1,S2,S3,S4,S5");
            variables.put("ConstituentEquipReadings", "1,2.0,3.0,32,23");
            
           // HashMap is more specific than Object, so this call resolves to logInfo(String, Map)
           // and not logInfo(String, Object). The Map overload catches every Throwable itself, so
           // a logging failure prints a message there rather than reaching the catch below.
           ActionLogger.logInfo("ACTIONLOG", variables);
           
            
       } catch (Exception ex) {
            ex.printStackTrace();
            System.out.print("getObject() failed " + ex.toString());
        }
        
        System.out.println("finished");
		
	}

}
