/*
 * Runs WriteDataToSystemOut and then WriteDataToCEI with the same five string values, each
 * following the setParameterValues, isReadyToPerform, execute order, and prints each result.
 */
import com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataToCEI;
import com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataToSystemOut;

public class testMacro {
	
	public static void main(String[] args) {
		WriteDataToSystemOut ppWSys = new WriteDataToSystemOut();
		String[] paramVals = {"Testing theiss dfds","abcdfdg","21","push","InProgress"};

		ppWSys.setParameterValues(paramVals);
		if(ppWSys.isReadyToPerform()){
			ppWSys.execute();
		}
		// getResult is called even when isReadyToPerform returned false and execute did not run.
		System.out.print(ppWSys.getResult().toString());
		
		WriteDataToCEI ppWCEI = new WriteDataToCEI();
		String[] paramValsCEI = {"Testing theiss dfds","abcdfdg","21","push","InProgress"};
		ppWCEI.setParameterValues(paramValsCEI);
		if(ppWCEI.isReadyToPerform()){
			ppWCEI.execute();
		}
		System.out.print(ppWCEI.getResult().toString());
		
	}

}
