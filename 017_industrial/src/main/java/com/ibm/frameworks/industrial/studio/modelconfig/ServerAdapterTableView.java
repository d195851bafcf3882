/*
 * Shows server adapters as a read-only table with one row per adapter profile, and copies the
 * selected row into edit widgets supplied through the setters. buildRsltTable counts the rows,
 * flattens the adapter list into a row array and passes it to buildRsltTableFinal.
 * buildRsltTableFinal builds a new JTable in the given scroll pane and keeps the array and the
 * pane in fields. When mapping mode is off, selecting a row copies its name, host, profile,
 * default flag and type into whichever widgets are set. Clicking one of the three headers reorders
 * the stored rows and rebuilds the table.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ServerAdapterTableView {


     /**
      * Three visible columns; each row also carries four hidden values, so rows are
      * columnNames.length+4 wide: adapter ID (3), default flag (4), profile ID (5) and adapter
      * type (6).
      */
     public String[] columnNames = {Messages.getMessage("ServerAdapterTable.Name"), Messages.getMessage("ServerAdapterTable.HostName" ), Messages.getMessage("ServerAdapterTable.ProfileName" )
                        };

     
    
     private JTable serverAdapterTable = null;
     private double[] tableColumnLengths = new double[columnNames.length];
     
     /**
      * Edit widgets filled from the selected row; each stays null until its setter is called, and
      * a null widget is skipped.
      */
     private JTextField nameTF = null ;
     private JTextField hostNameTF = null ;
     private JComboBox profileTF = null ;
     private JComboBox vendorType = null ;
     private JCheckBox defaultCheckBox = null ;
    
     /**
      * Sort direction per visible column: 0 sorts ascending on the next click, 1 descending.
      */
     private int[] orderColumn = new int[3];
      
     private JScrollPane thesp;
     /**
      * Rows in the order currently shown; a header sort replaces this with the reordered array.
      */
     private Object[][] thedata;
     
     /**
      * When true, selecting a row leaves the edit widgets untouched.
      */
     private boolean mappingSubunitAction = false;
     
     /**
      * Adapter list from the last buildRsltTable call; sorting does not reorder it.
      */
     private ArrayList<ServerAdapter> dataList = null;
     public JTable buildRsltTable(ArrayList<ServerAdapter> list, JScrollPane sp){
        if(list == null) return null;
        
        dataList = list;

        // The count must match the filling loop below, which writes one row per profile and one
        // row for an adapter without profiles.
        int cnt = getRowCountFromData(list);
        Object data[][] = new Object[cnt][columnNames.length+4];


        //one row per profile, or a single row for an adapter without profiles
        cnt = 0;
        for(int i = 0 ; i < list.size() ; i++){
            if(list.get(i).getProfiles() == null || list.get(i).getProfiles().size() < 1){
                data[cnt][0] = list.get(i).getName();
                data[cnt][1] = list.get(i).getEndpoint();
                // Adapter without profiles: blank profile name, not default, profile ID 0.
                data[cnt][2] = new String();
                data[cnt][4] = false;
                data[cnt][5] =0 ;
                data[cnt][3] = list.get(i).getId();
                data[cnt][6] = list.get(i).getType();
                cnt ++;
            }else{
                for(int j = 0 ; j < list.get(i).getProfiles().size() ; j++){
                    data[cnt][0] = list.get(i).getName();
                    data[cnt][1] = list.get(i).getEndpoint();
                    String str  = list.get(i).getProfiles().get(j).getName() ;
                    // A null profile name, or the text null in any case with surrounding spaces,
                    // shows as blank.
                    data[cnt][2] = str == null || str.trim().equalsIgnoreCase("null")?new String():str;
                    data[cnt][4] =   list.get(i).getProfiles().get(j).isDefaultProfile();
                    data[cnt][5] =   list.get(i).getProfiles().get(j).getId();
                    data[cnt][3] = list.get(i).getId();
                    data[cnt][6] = list.get(i).getType();
                    cnt++;
                }
            }
        }
          
        return buildRsltTableFinal(data,sp);
    }
    
     public JTable buildRsltTableFinal(Object data[][], JScrollPane sp){
        // A null array returns null and keeps the previous table; the array is stored by
        // reference, so a later sort reuses its row objects.
        if(data == null) return null;
        
        
        thedata = data;
        thesp = sp;
        final String[] theColNames = columnNames;

        AbstractTableModel dataModel = new AbstractTableModel() {
            private static final long serialVersionUID = 988390714864596187L;

            public int getColumnCount() { return theColNames.length; }
            public int getRowCount() { return data.length;}
            public Object getValueAt(int row, int col) {return data[row][col];}
            public String getColumnName(int column) {return theColNames[column];}
            public Class getColumnClass(int c) { 
            	if(c == 3 || c == 5 )
            		return Integer.class;
            	else if(c == 4 )
            		return Boolean.class;
            	else
            		return  String.class ;
            }
            public boolean isCellEditable(int row, int col) {return false;}
            public void setValueAt(Object aValue, int row, int column) {}
          };
        
        serverAdapterTable = new JTable(dataModel);
        serverAdapterTable.setAutoResizeMode(JTable .AUTO_RESIZE_ALL_COLUMNS);
        serverAdapterTable.setColumnSelectionAllowed(false); 
        serverAdapterTable.setCellSelectionEnabled(false);
        serverAdapterTable.setRowSelectionAllowed(true);
        serverAdapterTable.setShowHorizontalLines(true);
        serverAdapterTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        serverAdapterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e){
               int rowCnt = serverAdapterTable. getSelectedRow();
               // Skips the -1 that getSelectedRow returns when the selection is cleared.
               if(rowCnt >= 0 && rowCnt < serverAdapterTable.getRowCount()){
                  if(isMappingSubunitAction()){
                     //the edit fields are left untouched while mapping sub-units
                  }else{
                     String name = serverAdapterTable.getValueAt(rowCnt, 0).toString();
                     String hostName = serverAdapterTable.getValueAt(rowCnt, 1).toString();
                     String profile = serverAdapterTable.getValueAt(rowCnt, 2).toString();
                     // Columns 4 and 6 are read from the model because the table's own getValueAt
                     // converts view to model columns and knows only the three visible ones; with
                     // no row sorter, the view row and the model row are the same.
                     boolean isDefault = (Boolean)serverAdapterTable.getModel().getValueAt(rowCnt, 4) ;
                     String vndrType = serverAdapterTable.getModel().getValueAt(rowCnt, 6).toString() ;
                     
                     if(getNameTF() != null)
                        getNameTF().setText(name);
                     if(getProfileTF() != null){
                        getProfileTF().removeAllItems();
                        // A profile name is added only if it is longer than one character after
                        // trimming, so the blank row of an adapter without profiles leaves the
                        // combo empty.
                        if(profile!=null && profile.trim().length() > 1)
                           getProfileTF().addItem(profile);
                     }
                     if(getVendorType() != null){
                        getVendorType().setSelectedItem(vndrType);
                     }
                     if(getHostNameTF() != null)
                        getHostNameTF().setText(hostName);
                     if(getDefaultCheckBox() != null)
                        getDefaultCheckBox().setSelected(isDefault);
                  }
               }
            }
        });
        
        serverAdapterTable.getTableHeader().addMouseListener(new MouseListener() {
         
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
            int colCnt = serverAdapterTable.getTableHeader().columnAtPoint(e.getPoint());
            
            // Only the three visible columns sort; columnAtPoint gives -1 outside any header.
            if(colCnt >=0 && colCnt <= 2){
               Comparable[] colData = new Comparable[serverAdapterTable.getRowCount()];
               for(int i = 0 ; i < serverAdapterTable.getRowCount() ; i ++){
                  colData[i] = (Comparable)serverAdapterTable.getValueAt(i, colCnt);
               }
               
               // An orderColumn value of 0 sorts ascending now and then the flag flips, so clicks
               // on one column alternate between ascending and descending.
               int[] orderList = getSortedOrder(colData,orderColumn[colCnt]==0?true:false);
               
               orderColumn[colCnt] = orderColumn[colCnt]==0?1:0;
               Object[][] data = new Object[orderList.length][columnNames.length+3];
               
               for(int i = 0 ; i < orderList.length ; i++){
                  // Each new row is the same Object[] as in thedata, so the hidden columns move
                  // with their visible values; this assignment discards the inner arrays allocated
                  // above.
                  data[i] = thedata[orderList[i]];
               }
               
               // Rebuilds the table in the stored pane and makes the reordered array the new
               // thedata, so the next sort starts from this order.
               buildRsltTableFinal(data,thesp);
            }
         }
      });
        
        sp.setViewportView(serverAdapterTable);
        sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        
        serverAdapterTable.invalidate(); 
        serverAdapterTable.revalidate(); 
        serverAdapterTable.repaint();
        
        return serverAdapterTable;
    }
    

    private int getRowCountFromData(ArrayList<ServerAdapter> list){
        // Example: adapters with null, empty and two-profile lists give 1 + 1 + 2 = 4 rows.
        int cnt = 0 ;
        for(int i = 0 ; i < list.size() ; i++){
            if(list.get(i).getProfiles() == null || list.get(i).getProfiles().size() < 1){
                cnt ++;
            }else{
                cnt += list.get(i).getProfiles().size();
            }
        }
        
        return cnt;
    }
    
    //selection sort over the column values, returning the resulting row order
    private int[] getSortedOrder(Comparable[] colData,boolean isascending) {
      
      // Selection sort that swaps values and row indices together, so orderList[i] ends up holding
      // the original row of the i-th sorted value, and colData is reordered in place. Values are
      // compared with compareTo directly, so the column must hold mutually comparable, non-null
      // values such as the Strings built above.
      int[] orderList = new int[colData.length];
      for(int i = 0 ; i < orderList.length ; i++){
         orderList[i] = i;
      }
      
      
      for(int i = 0 ; i < colData.length-1 ; i++){
         int cnt = i;
         for(int j = i+1 ; j < colData.length ; j ++){
            // Ascending keeps the smallest remaining value and descending the largest; an equal
            // value does not replace the current pick.
            if(colData[cnt].compareTo(colData[j]) > 0 && isascending){
               cnt = j;
            }else if(colData[cnt].compareTo(colData[j]) < 0 && !isascending){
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
      * Finds a column by its header text, gives it a left-aligned white renderer and sizes it as
      * fractions of the scroll pane's current width. For example, width 0.25 and maxwidth 0.5 on a
      * 400-pixel pane give a current and preferred width of 100 pixels and a maximum of 200.
      * table.getColumn throws IllegalArgumentException when no column has that header.
      */
     private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth,JScrollPane sp){
        TableColumn tc = table.getColumn(colName);
        DefaultTableCellRenderer dtcr=new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.LEFT);
        dtcr.setBackground(Color.WHITE);
        tc.setCellRenderer(dtcr);
        
        tc.setResizable(true);
        tc.setMinWidth(0);
        tc.setWidth((int)(width*sp.getWidth()));
        tc.setMaxWidth((int)(maxwidth*sp.getWidth()));
        tc.setPreferredWidth((int)(width*sp.getWidth()));
    }
    
     
    public JTable getServerAdapterTable() {
        return serverAdapterTable;
    }


   public JTextField getNameTF() {
      return nameTF;
   }


   public void setNameTF(JTextField nameTF) {
      this.nameTF = nameTF;
   }


   public JTextField getHostNameTF() {
      return hostNameTF;
   }


   public void setHostNameTF(JTextField hostNameTF) {
      this.hostNameTF = hostNameTF;
   }


   public JComboBox getProfileTF() {
      return profileTF;
   }


   public void setProfileTF(JComboBox profileTF) {
      this.profileTF = profileTF;
   }


   public JCheckBox getDefaultCheckBox() {
      return defaultCheckBox;
   }


   public void setDefaultCheckBox(JCheckBox defaultCheckBox) {
      this.defaultCheckBox = defaultCheckBox;
   }
   
    public JComboBox getVendorType() {
        return vendorType;
    }


    public void setVendorType(JComboBox vendorType) {
        this.vendorType = vendorType;
    }


   public boolean isMappingSubunitAction() {
      return mappingSubunitAction;
   }


   public void setMappingSubunitAction(boolean mappingSubunitAction) {
      this.mappingSubunitAction = mappingSubunitAction;
   }


   public ArrayList<ServerAdapter> getDataList() {
      return dataList;
   }


   /**
    * Pane the table was last placed in; header sorts rebuild the table into this same pane.
    */
   public JScrollPane getThesp() {
      return thesp;
   }

}
