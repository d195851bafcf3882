/*
 * Shows every sub-unit of a list of server adapters as one read-only table row, alongside the
 * adapter and profile that own it. buildRsltTable flattens adapters, then profiles, then sub-units
 * into a list and passes it to buildRsltTableFinal. buildRsltTableFinal builds a fresh JTable in
 * the given scroll pane and keeps both the list and the pane in fields. Clicking one of the first
 * seven headers sorts that list by the column and calls buildRsltTableFinal again, so each sort
 * replaces the table object. The single selected row index is kept in a field and reset to -1
 * after every sort.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class LinkedServerAdapterSubUnitTableView{


     /**
      * Eight visible headers; each row also carries three hidden IDs after them (the profile's
      * adapter ID, the profile ID and the sub-unit ID), hence rows of columnNames.length+3.
      */
     public String[] columnNames = {Messages.getMessage("linkedServerAdapterTable.Name2"), Messages.getMessage("SubUnitTable.SubDirectory" ), Messages.getMessage("SubUnitTable.AttachPoint"), Messages.getMessage("SubUnitTable.LastImported" ), Messages.getMessage("linkedServerAdapterTable.Name1"), Messages.getMessage("ServerAdapterTable.HostName" ), Messages.getMessage("ServerAdapterTable.ProfileName" ), "Default"
                        };
 
    
    private JTable linkedServerAdapterTable = null;
    
    /**
     * Sub-units in displayed order: table row i is suList.get(i), and a header sort replaces the
     * list with the reordered one.
     */
    private ArrayList<SubUnit> suList;
    private int selectedRow;
    
    private JScrollPane thesp;
    /**
     * Sort direction for columns 0 to 6: 0 means the next click sorts ascending, 1 descending; it
     * is kept on the view, so it survives table rebuilds.
     */
    private int[] orderColumn = new int[7];
    
    //collects the sub-units of all adapter profiles, linking sub-units without an owner to their profile and adapter
    private ArrayList<SubUnit> getSubUnitListData(ArrayList<ServerAdapter> list){
        // Adapters with a null or empty profile list, and profiles whose sub-unit list is null,
        // contribute nothing; the rest are added adapter by adapter, profile by profile.
        ArrayList<SubUnit> suList = new ArrayList<SubUnit>();
        
        for(int i = 0 ; i < list.size() ; i++){
            if(list.get(i).getProfiles() == null || list.get(i).getProfiles().size() < 1){
            }else{
                for(int j = 0 ; j < list.get(i).getProfiles().size() ; j++){
                    if(list.get(i).getProfiles().get(j).getSubUnits() != null){
                        for(int k = 0 ; k < list.get(i).getProfiles().get(j).getSubUnits().size() ; k++){
                            suList.add(list.get(i).getProfiles().get(j).getSubUnits().get(k));
                            // A sub-unit that already has an owning profile is added as is, and
                            // its profile's parent adapter is not set here; that link decides
                            // whether columns 4 onward are filled below.
                            if(list.get(i).getProfiles().get(j).getSubUnits().get(k).getOwningProfile() == null){
                                list.get(i).getProfiles().get(j).getSubUnits().get(k).setOwningProfile(list.get(i).getProfiles().get(j));
                                list.get(i).getProfiles().get(j).setParentAdapter(list.get(i));
                            }
                        }
                    }
                }
            }
        }
        return suList;
    }
    
    
    public JTable buildRsltTable(ArrayList<ServerAdapter> list, JScrollPane sp){
        if(list == null) return null;
        
        ArrayList<SubUnit> subUnitList = getSubUnitListData(list);
        return buildRsltTableFinal(subUnitList, sp);
    }
    
    public JTable buildRsltTableFinal(ArrayList<SubUnit> subUnitList, JScrollPane sp){
        if(subUnitList == null) return null;
        
        thesp = sp;
        suList = subUnitList;
        
        // Indices 0-7 feed the visible columns and 8-10 hold the IDs, which the eight-column model
        // keeps but never draws.
        Object[][] data = new Object[suList.size()][columnNames.length+3];
        final String[] theColNames = columnNames;
        
        for(int i = 0 ; i < suList.size() ; i++){
            data[i][0] = suList.get(i).getName();
            data[i][1] = suList.get(i).getSubDirectory();
            data[i][2] = suList.get(i).getAttachPoint();
            data[i][3] = suList.get(i).getLastImported();
            // Adapter and profile values appear only when both the owning profile and its parent
            // adapter are set; otherwise empty strings, false and zeros keep each cell's type
            // consistent with getColumnClass.
            if(suList.get(i).getOwningProfile() != null && suList.get(i).getOwningProfile().getParentAdapter() != null){
                data[i][4] = suList.get(i).getOwningProfile().getParentAdapter().getName();
                data[i][5] = suList.get(i).getOwningProfile().getParentAdapter().getEndpoint();
                data[i][6] = suList.get(i).getOwningProfile().getName();
                data[i][7] = suList.get(i).getOwningProfile().isDefaultProfile();
                data[i][8] = suList.get(i).getOwningProfile().getAdapterID() ;
                data[i][9] = suList.get(i).getOwningProfile().getId() ;
                data[i][10] = suList.get(i).getId() ;
            }else{
                data[i][4] = new String();
                data[i][5] = new String();
                data[i][6] = new String();
                data[i][7] = false;
                data[i][8] = 0;
                data[i][9] = 0;
                data[i][10] = 0;
            }
        }
        // Read-only model over the local array: no cell is editable and setValueAt ignores input,
        // so changing rows means rebuilding the table.
        AbstractTableModel dataModel = new AbstractTableModel() {
            private static final long serialVersionUID = 988390714864596187L;

            public int getColumnCount() { return theColNames.length; }
            public int getRowCount() { return data.length;}
            public Object getValueAt(int row, int col) {return data[row][col];}
            public String getColumnName(int column) {return theColNames[column];}
            public Class getColumnClass(int c) { 
            	if(c == 8 || c == 9 || c == 10 ){
            		return Integer.class;
            	}else if(c == 7 ){
            		return Boolean.class;
            	}else{
            		return  String.class ;
            	}
            }
            public boolean isCellEditable(int row, int col) {return false;}
            public void setValueAt(Object aValue, int row, int column) {}
          };
        
        linkedServerAdapterTable = new JTable(dataModel);
        linkedServerAdapterTable.setAutoResizeMode(JTable .AUTO_RESIZE_ALL_COLUMNS);
        linkedServerAdapterTable.setColumnSelectionAllowed(false); 
        linkedServerAdapterTable.setCellSelectionEnabled(false);
        linkedServerAdapterTable.setRowSelectionAllowed(true);
        linkedServerAdapterTable.setShowHorizontalLines(true);
        linkedServerAdapterTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        linkedServerAdapterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e){
                setSelectedRow(linkedServerAdapterTable.getSelectedRow());
            }
        });
        linkedServerAdapterTable.getTableHeader().addMouseListener(new MouseListener() {
         
         @Override
         public void mouseReleased(MouseEvent e) {
         }
         
         @Override
         public void mouseEntered(MouseEvent e) {
         }
         
         @Override
         public void mouseExited(MouseEvent e) {
         }
         
         @Override
         public void mousePressed(MouseEvent e) {
         }
         
         @Override
         public void mouseClicked(MouseEvent e) {
            int colCnt = linkedServerAdapterTable.getTableHeader().columnAtPoint(e.getPoint());
            
            // Only columns 0-6 sort, matching orderColumn's size; the Default column and clicks
            // outside a header, where columnAtPoint gives -1, do nothing.
            if(colCnt >=0 && colCnt <= 6){
               Comparable[] colData = new Comparable[linkedServerAdapterTable.getRowCount()];
               for(int i = 0 ; i < linkedServerAdapterTable.getRowCount() ; i ++){
                  // Each value must be Comparable; a null value, such as a sub-unit never
                  // imported, sorts before every other value.
                  colData[i] = (Comparable)linkedServerAdapterTable.getValueAt(i, colCnt);
               }
               
               // On the first click orderColumn is 0, so rows sort ascending and the flag flips to
               // 1; the next click on the same column sorts descending.
               int[] orderList = getSortedOrder(colData,orderColumn[colCnt]==0?true:false);
               
               orderColumn[colCnt] = orderColumn[colCnt]==0?1:0;
               ArrayList<SubUnit> subUnitList = new ArrayList<SubUnit>();
               // orderList maps new position to old row, and rows follow suList one to one, so new
               // row i is suList.get(orderList[i]).
               for(int i = 0 ; i < orderList.length ; i++){
                  subUnitList.add(suList.get(orderList[i]));
               }
               
               // Builds a new table with fresh listeners in the same pane and stores the sorted
               // list as suList, so a later sort starts from this order.
               buildRsltTableFinal(subUnitList,thesp);
               // Cleared because the old index would now point at a different sub-unit.
               setSelectedRow(-1);
            }
         }
      });
        
        sp.setViewportView(linkedServerAdapterTable);
        sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        
        linkedServerAdapterTable.invalidate(); 
        linkedServerAdapterTable.revalidate(); 
        linkedServerAdapterTable.repaint();
        
        return linkedServerAdapterTable;
    }
    
    //selection sort over the column values, returning the resulting row order
    private int[] getSortedOrder(Comparable[] colData,boolean isascending) {
      
      // orderList starts as the identity and is swapped in step with colData, which is reordered
      // in place. Example, ascending on [b, a, c]: pass 0 finds a at index 1 and swaps, giving [a,
      // b, c] and order [1, 0, 2]; pass 1 finds nothing smaller.
      int[] orderList = new int[colData.length];
      for(int i = 0 ; i < orderList.length ; i++){
         orderList[i] = i;
      }
      
      
      for(int i = 0 ; i < colData.length-1 ; i++){
         int cnt = i;
         for(int j = i+1 ; j < colData.length ; j ++){
            // Ascending picks the smallest remaining value and descending the largest, so nulls,
            // which compare lowest, end up last when descending.
            if(compareValues(colData[cnt], colData[j]) > 0 && isascending){
               cnt = j;
            }else if(compareValues(colData[cnt], colData[j]) < 0 && !isascending){
               cnt = j;
            }
         }
         
         if(cnt != i){
            Comparable c = colData[cnt] ;
            colData[cnt] = colData[i];
            colData[i] = c ;
            
            int cntOne = orderList[i];
            orderList[i] = orderList[cnt];
            orderList[cnt] = cntOne ;
         }
         
      }
      
      return orderList;
    }

    /**
     * Nulls order below any value and two nulls are equal; otherwise the values' own compareTo
     * decides, so both must be of mutually comparable types, as two Strings are.
     */
    private int compareValues(Comparable a, Comparable b) {
      if(a == null){
         return (b == null) ? 0 : -1;
      }
      if(b == null){
         return 1;
      }
      return a.compareTo(b);
    }


   public JTable getLinkedServerAdapterTable() {
        return linkedServerAdapterTable;
    }

    /**
     * Index in the table as currently built, so row n is suList element n; it is -1 when nothing
     * is selected or just after a sort.
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
    }

   
}
