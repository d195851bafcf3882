import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.util.IlvProductUtil;

import java.net.URL;

import javax.swing.JFrame;

/**
 * This simple example shows how to read a dashboard and display it using an
 * IlvDashboardDiagram component
 */
public class SimpleDashboard {

    public static void main(String[] args) {
        // this is the deployment product id for JViews Diagrammer.
        IlvProductUtil.DeploymentLicenseRequired("JViews-Diagrammer");
        // Load the file specified by name.
        // By default Tests/a.idbd
        String urlName = (args.length > 0) 
            ? args[0] 
            : "Tests/a.idbd";

        // Read the dashboard definition from the file.
        IlvDashboardContext dashContext 
            = new IlvDashboardContext();
        IlvDashboardDiagram diagram 
            = new IlvDashboardDiagram(dashContext);
        try {
            // The "file:" prefix means the argument is read as a local path; a relative path such
            // as the default resolves against the working directory.
            URL url = new URL("file:" + urlName);
            diagram.readDashboard(url);
        } catch (Exception ex) {
            // Any failure to read the dashboard ends the program with status -1, so no frame is
            // ever shown for a dashboard that did not load.
            System.err.println("Could not read the file " + urlName);
            System.exit(-1);
        }

        // Create a main frame to display the dashboard.
        JFrame frame = new JFrame();
        frame.getContentPane().add(diagram);

        // Initial geometry.
        frame.setTitle(urlName);
        // The frame is placed at 200,200 and is 600 wide by 500 high.
        frame.setBounds(200, 200, 600, 500);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Display the frame.
        frame.setVisible(true);
    }
}
