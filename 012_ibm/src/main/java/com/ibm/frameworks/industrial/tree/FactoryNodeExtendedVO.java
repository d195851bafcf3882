package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class FactoryNodeExtendedVO extends FactoryNodeVO implements Serializable {
    static final long serialVersionUID = -6305358015723288004L;
    
    /**
     * Path markers parsed by getArrayOfOffsets. The first offset follows childrenStr, and each
     * later one follows childEntitiesStr.
     */
    public static final String childrenStr = "/@children.";
    public static final String childEntitiesStr = "/@childEntities.";
    
    private ArrayList<String> nextSequenceFlowNodeStr = new ArrayList<String>();
    private ArrayList<String> previousSequenceFlowNodeStr = new ArrayList<String>();
    
    public FactoryNodeExtendedVO() {
    }
    
    public ArrayList getNextSequenceFlowNodeStr() {
        return nextSequenceFlowNodeStr;
    }
    
    /**
     * Appends, never replaces. Calling this twice with "a b" gives four entries, and a null or
     * blank string changes nothing.
     */
    public void setNextSequenceFlowNodeStr(String nextSequenceFlowNodeStr) {

        // must be passed a non-trivial string containing a sequence of
        // blank separated xPath strings.
        if ((nextSequenceFlowNodeStr == null) || (nextSequenceFlowNodeStr.trim().length() < 1))
            return;

        // nextSequenceFlowNodeStr is a receptacle for a list of xPath strings
        // identifying a node on the flowpath. This only adds entries to the receptacle
        // and does not delete any.
  
        StringTokenizer st = new StringTokenizer(nextSequenceFlowNodeStr.trim(), " ");
        // Tokens are split on single spaces only, so tabs or newlines stay inside a token.
        while (st.hasMoreTokens()) {
            this.nextSequenceFlowNodeStr.add(st.nextToken());
        }
    }
    
    public ArrayList getPreviousSequenceFlowNodeStr() {
        return previousSequenceFlowNodeStr;
    }
    
    public void setPreviousSequenceFlowNodeStr(String previousSequenceFlowNodeStr) {

        // must be passed a non-trivial string containing a sequence of
        // blank separated xPath strings.
        if ((previousSequenceFlowNodeStr == null) || (previousSequenceFlowNodeStr.trim().length() < 1))
            return;

        // previousSequenceFlowNodeStr is a receptacle for a list of xPath strings
        // identifying a node on the flowpath. This only adds entries to the receptacle
        // and does not delete any.
  
        StringTokenizer st = new StringTokenizer(previousSequenceFlowNodeStr.trim(), " ");
        while (st.hasMoreTokens()) {
            this.previousSequenceFlowNodeStr.add(st.nextToken());
        }
    }
    
    /**
     * @param theNodes a list of FactoryNodeVOs to use as a template.
     * This method iterates through the lists of xPath strings to hook up the
     * nextSequenceFlowNode and previousSequenceFlowNode values pointing at the
     * FactoryNodeVOs in theNodes list.
     */
    public void fixSequencePointers(ArrayList theNodes) {

        ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();

        if (getPreviousSequenceFlowNodeStr() != null) {

            for (int i=0; i<getPreviousSequenceFlowNodeStr().size(); i++) {

                FactoryNodeVO theNode = getSequenceNode(theNodes, (String) getPreviousSequenceFlowNodeStr().get(i));
                list.add(theNode);

            }
            
            setPreviousSequenceFlowNode(list.toArray(new FactoryNodeVO[list.size()]));

        }

        // A fresh list is needed so the previous-node array is not reused or added to by the
        // next-node pass.
        list = new ArrayList<FactoryNodeVO>();

        if (getNextSequenceFlowNodeStr() != null) {

            for (int i=0; i<getNextSequenceFlowNodeStr().size(); i++) {

                FactoryNodeVO theNode = getSequenceNode(theNodes, (String) getNextSequenceFlowNodeStr().get(i));
                list.add(theNode);

            }
            
            setNextSequenceFlowNode(list.toArray(new FactoryNodeVO[list.size()]));

        }
    }

    /**
     * @param theNodes a list of FactoryNodeVOs to use as a tempate
     * @param str a previousSequenceFlowNode or nextSequenceFlowNode string whose
     * xPath matches any one in the master list.
     */
    private FactoryNodeVO getSequenceNode(ArrayList theNodes, String str) {

        // The xPath string contained in str is a list of integers corresponding
        // to position counts down the trees of child nodes. The first one picks
        // among the top-level nodes (those without a parent), the rest follow
        // child indexes down from there.

        FactoryNodeVO theNode = null;
        // Counts only top-level nodes (no parent), in list order. For an offset of 2, the third
        // parentless node in theNodes is picked.
        int cnt = 0;

        int[] offsetPtrs = getArrayOfOffsets(str);
        if (offsetPtrs.length > 0) {

            for (int i=0; i<theNodes.size(); i++) {
                FactoryNodeVO aNode = (FactoryNodeVO) theNodes.get(i);
                if (aNode.getParentNode() == null) {
                    cnt++;
                    if (cnt > offsetPtrs[0]) {

                        theNode = aNode;
                        break;
                    }
                }
            }

            if (theNode != null) {

                for (int i=1; i<offsetPtrs.length; i++) {

                    // An out-of-range child index makes the whole lookup return null. A node whose
                    // children array is null would throw here.
                    if (theNode.getChildrenNodes().length <= offsetPtrs[i]) {

                        theNode = null;
                        break;

                    } else {

                        theNode = theNode.getChildrenNodes()[offsetPtrs[i]];
                    }
                }
            }
        }

        return theNode;
    }

    /**
     * @param instr an xPath string of offset numbers, the first after "/@children."
     * and the rest after "/@childEntities."
     * @return int array of offsets.
     */
    private int[] getArrayOfOffsets(String instr) {

        // Example: "x/@children.2/@childEntities.0/@childEntities.3" gives [2, 0, 3]. Input with
        // no "/@children." marker, or with any part that is not a number, gives an empty array.
        String str = instr;
        ArrayList<Integer> list = new ArrayList<Integer>();

        if (str == null)
            return new int[0];

        int cnt = str.indexOf(childrenStr);

        if (cnt < 0)
            return new int[0];

        str = str.substring(cnt + childrenStr.length());

        int intVal = 0;
        // The first offset ends at the next "/" or, if there is none, at the end of the string.
        cnt = str.indexOf("/");

        if (cnt < 0)
            cnt = str.length();

        try {

            intVal = Integer.parseInt(str.substring(0, cnt));
            list.add(new Integer(intVal));

        } catch (NumberFormatException nfe) {

            return new int[0];

        }

        if (cnt + 1 < str.length()) {

            // StringTokenizer treats every character of childEntitiesStr as its own delimiter, not
            // the whole marker. Any run of '/', '@', 'c', 'h', 'i', 'l', 'd', 'E', 'n', 't', 's'
            // or '.' separates tokens.
            StringTokenizer st = new StringTokenizer(str.substring(cnt+1), childEntitiesStr);

            while (st.hasMoreTokens()) {

                String nextStr = st.nextToken();
                try {

                    intVal = Integer.parseInt(nextStr);
                    list.add(new Integer(intVal));

                } catch (NumberFormatException nfe) {

                    return new int[0];
                }
            }
        }

        int[] rslts = new int[list.size()];
        for (int i=0; i<list.size(); i++)
            rslts[i] = list.get(i).intValue();

        return rslts;
    }
}
