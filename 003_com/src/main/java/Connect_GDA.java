/*
 * Opens an ExtendedGDAObject connection over JMS or MQ from command-line arguments, reads a class
 * URI from standard input and prints every member of that class's extent with its URI and name
 * values. main checks the argument count for the chosen transport, builds the shared static
 * handle, resolves URIs to ResourceIDs, pages through the extent iterator five at a time, then
 * destroys the handle and waits for a key. The native library must be loaded before the first
 * factory call.
 */
import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Connect_GDA {
    /**
     * Static handle filled by whichever transport branch matches; it stays null if neither factory
     * call returns an object, which ends the program below.
     */
    static ExtendedGDAObject m_gdaObject=null;
    private static void printUsage()
    {
        System.out.println( "for JMS, usage is:" );
        System.out.println( "java -jar Connect_GDA.jar JMS <host> <port> <broker> <initialContextFactory> <providerURL> <jarDir> <serviceId> <servicePath>") ;
        System.out.println( "for MQ, usage is:" );
        System.out.println( "java -jar Connect_GDA.jar MQ <host> <mqChannel> <qManager> <serviceId> <servicePath>") ;
    }
    public static void main(String[] args) {

        // Loaded before any ExtendedGDAObject call is made.
        System.loadLibrary("GDAJNI");
        String type="";
        String host="";
        String port="";
        String broker="";
        String initialContextFactory="";
        String providerURL="";
        String jarDir="";
        String mqChannel="";
        String qManager="";
        String serviceId="";
        String servicePath="";

        // Three arguments are the minimum for either form; the exact count is checked again inside
        // each transport branch.
        if( args.length < 3 )
        {
            System.out.println("Invalid number of arguments...");
            printUsage();
            System.exit(-1);
        }

        System.out.println( "____________________________________");
        System.out.println( "Arguments");
        type=args[0];
        System.out.println( "type :-" + type);
        // The type word is matched ignoring case, so "jms" and "Jms" both choose this branch.
        if(type.equalsIgnoreCase("JMS"))
        {
            // JMS needs exactly nine arguments: the type word plus eight values, read from args[1]
            // to args[8] in the order printed by printUsage.
            if( args.length != 9 )
            {
                System.out.println("Invalid number of arguments...");
                printUsage();
                System.exit(-1);
            }
            host=args[1];
            System.out.println( "host :- " + host);
            port=args[2];
            System.out.println( "port :- " + port);

            broker=args[3];
            System.out.println( "broker :- " + broker);
            initialContextFactory=args[4];
            System.out.println( "initialContextFactory :- " + initialContextFactory);
            providerURL=args[5];
            System.out.println( "providerURL :- " + providerURL);
            jarDir=args[6];
            System.out.println( "jarDir :- " + jarDir);
            serviceId=args[7];
            System.out.println( "serviceId :- " + serviceId);
            servicePath=args[8];
            System.out.println( "servicePath :- " + servicePath);
            // The factory takes an array of jar directories, so the single directory argument is
            // wrapped in a one-element array.
            String []jarDirs=new String[1];
            jarDirs[0]=jarDir;
            // The port string is parsed as a long here; a non-numeric port throws
            // NumberFormatException, which nothing in main catches.
            m_gdaObject= ExtendedGDAObject.getJMSInstance(host,Long.parseLong(port), broker, initialContextFactory, providerURL,jarDirs, serviceId, servicePath,ExtendedGDAObject.class.getClassLoader());
        }
        else if(type.equalsIgnoreCase("MQ"))
        {
            // MQ needs exactly six arguments: the type word, host, channel, queue manager, service
            // id and service path.
            if( args.length != 6 )
            {
                System.out.println("Invalid number of arguments...");
                printUsage();
                System.exit(-1);
            }
            host=args[1];
            System.out.println( "host :- " + host);

            mqChannel=args[2];
            System.out.println( "mqChannel :- " + mqChannel);
            qManager=args[3];
            System.out.println( "qManager :- " + qManager);
            serviceId=args[4];
            System.out.println( "serviceId :- " + serviceId);
            servicePath=args[5];
            System.out.println( "servicePath :- " + servicePath);
            m_gdaObject= ExtendedGDAObject.getInstance(host,mqChannel, qManager, serviceId, servicePath);
        }
        else{
            System.out.println("UNKNOWN <TYPE> ARGUMENT...valid one is JMS or MQ");
            printUsage();
            System.exit(-1);
        }

        System.out.println( "____________________________________");
        // A null from either factory means no connection was made, so the program exits with -1
        // before any query.
        if( m_gdaObject!=null )
        {
            System.out.println( " !!!! GOT GDA Object !!!! \n\n");
        }
        else
        {
            System.out.println("##### Failed to get GDA Object #######");
            System.exit(-1);
        }
        System.out.println("Enter URI for which in get_extent_value() is called( ex: cim:MeasurementValue )");
        InputStreamReader inp=new InputStreamReader(System.in);
        BufferedReader br=new BufferedReader(inp);

        // One URISequence is cleared and refilled for each lookup; get_resource_ids returns IDs in
        // the order the URIs were added, so ret.get(0) belongs to the first URI.
        URISequence uris = new URISequence();
        try
        {
            // The typed URI, such as cim:MeasurementValue, resolves to the class whose instances
            // are listed.
            uris.add( br.readLine() );
            ResourceIDSequence ret = m_gdaObject.get_resource_ids(uris);
            ResourceID entRid = ret.get(0);

            uris.clear();
            uris.add("rdfs:domain");
            uris.add("rdf:Property");
            ret = m_gdaObject.get_resource_ids(uris);
            Association ass = new Association();
            ass.setProperty(ret.get(0));
            ass.setType(ret.get(1));
            ass.setInverse(true);

            uris.clear();
            uris.add("daf:URI");
            uris.add("cim:IdentifiedObject.name");
            // ret now holds the IDs of daf:URI and cim:IdentifiedObject.name, the two properties
            // requested for every extent member.
            ret = m_gdaObject.get_resource_ids(uris);

            FilterNode fn2 = new FilterNode();

            // The iterator yields a ResourceDescription for each instance of entRid, carrying only
            // the properties whose IDs are in ret.
            ResourceDescriptionIterator itr1 = m_gdaObject.get_extent_values(ret,entRid);


            boolean bb = true;
            // Each next_n call fills up to five descriptions; the loop repeats while it returns
            // true, and because the test comes after printing, the batch from the call that
            // returns false is printed too.
            while(bb==true)
            {
                ResourceDescriptionSequence data2=new ResourceDescriptionSequence();
                bb = itr1.next_n(5L, data2);
                if(data2.size()>0)
                {
                    for(int k=0; k<data2.size(); k++)
                    {
                        ResourceDescription rd1=data2.get(k);
		  		// A ResourceID is printed as its four parts, container high and low then fragment
		  		// high and low, joined by dashes.
		  		System.out.println("RR ID:"+ rd1.getId().getContainer().getHigh()+"-"+ rd1.getId().getContainer().getLow()+"-"+rd1.getId().getFragment().getHigh()+"-"+ rd1.getId().getFragment().getLow());
                        if(rd1!=null)
                        {
                            PropertyValueSequence svs=rd1.getValues();
                            for(int l=0; l<svs.size(); l++)
                            {
                                PropertyValue pv=svs.get(l);
                                SimpleValue sv=pv.getValue();
                                // The type tag chooses which member of the value union is read: 1
                                // gives a resource ID, 2 a URI, 3 a string; any other tag prints
                                // nothing.
                                switch(sv.getType())
                                {
                                case 1:
                                { System.out.println("its URI Resource Type:");
                                    ResourceID rd2=sv.getV().getResource_value();
                                    System.out.println(rd2.getContainer().getHigh()+"-"+rd2.getContainer().getLow()+"-"+rd2.getFragment().getHigh()+"-"+rd2.getFragment().getLow());
                                }
                                break;
                                case 2:
                                    System.out.println("its URI value:"+sv.getV().getUri_value());
                                    break;
                                case 3:
                                    System.out.println("its String value:"+sv.getV().getString_value());
                                    break;

                                }
                            }
                        }

                    }
                }

            }
            // The iterator is destroyed only when the loop ends normally; an exception jumps past
            // this call to the catch blocks.
            itr1.destroy();

        }

        catch(QueryError e){
            System.out.println("\n\nXXXXX QueryError XXXXX" );
            e.printStackTrace();
            System.out.println("\n\nXXXXXXXXXXXXXXXXXXXXXX");}
        catch(UnknownResource e){
            System.out.println("\n\nXXXXX UnknownResource XXXXX" );
            e.printStackTrace();
            System.out.println("\n\nXXXXXXXXXXXXXXXXXXXXXX" );}
        catch(LookupError e){
            System.out.println("\n\nXXXXX LookupError XXXXX" );
            e.printStackTrace();
            System.out.println("\n\nXXXXXXXXXXXXXXXXXXXXXX" );
        }
        catch(IOException e) {
            System.out.println("\n\nXXXXX IOException XXXXX");
            e.printStackTrace();
            System.out.println("\n\nXXXXXXXXXXXXXXXXXXXXXX");
        }

        System.out.println("Start GDA Destroy");
        // Destroy runs once, whether the query finished or failed.
        m_gdaObject.DestroyExtendedGDAObject();
        System.out.println("End GDA Destroy\n\n");
        System.out.println("Enter any key to finish...");
        try {
            // Blocks until one byte is read from standard input so the console output stays
            // visible.
            System.in.read();
        }

        catch(IOException e){
            e.printStackTrace();
        }

    }

}
