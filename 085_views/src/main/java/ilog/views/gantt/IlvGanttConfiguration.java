package ilog.views.gantt;

import ilog.jlm.Jlm;
import ilog.views.IlvGraphic;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.GanttModelChangedEvent;
import ilog.views.gantt.event.GanttModelListener;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationListener;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceHierarchyListener;
import ilog.views.gantt.event.ResourceListener;
import ilog.views.gantt.event.ResourceMovedEvent;
import ilog.views.gantt.event.ResourcesInsertedEvent;
import ilog.views.gantt.event.ResourcesRemovedEvent;
import ilog.views.gantt.event.RootRowVisibilityChangedEvent;
import ilog.views.gantt.event.RowCollapsedEvent;
import ilog.views.gantt.event.RowExpandedEvent;
import ilog.views.gantt.event.RowHeightChangedEvent;
import ilog.views.gantt.event.RowMovedEvent;
import ilog.views.gantt.event.RowsInsertedEvent;
import ilog.views.gantt.event.RowsRemovedEvent;
import ilog.views.gantt.event.SelectionEvent;
import ilog.views.gantt.event.SelectionListener;
import ilog.views.gantt.event.TimeChangedEvent;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.event.TimeScrollListener2;
import ilog.views.gantt.event.VerticalExpansionListener;
import ilog.views.gantt.event.VerticalScrollEvent;
import ilog.views.gantt.event.VerticalScrollListener;
import ilog.views.gantt.event.VisibleDurationChangedEvent;
import ilog.views.gantt.event.VisibleTimeChangedEvent;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTree;
import ilog.views.gantt.util.event.GenericEventListener;
import ilog.views.gantt.util.event.IlvEventService;
import ilog.views.gantt.util.event.IlvHashedEventService;
import ilog.views.util.event.IlvEventListenerCollection;
import ilog.views.util.event.IlvEventListenerSet;

import java.awt.Rectangle;
import java.util.Date;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Iterator;

public class IlvGanttConfiguration {
  // row type: the rows of the configuration are activities

	public static final int ACTIVITY_ROWS = 0;
  // row type: the rows of the configuration are resources

	public static final int RESOURCE_ROWS = 1;
  // default height of a row
  
  public static final int DEFAULT_ROW_HEIGHT = 20;
  

  //
  //  Set once the Jlm property listener has been removed; the task resets it
  //
  private static boolean propertyListenerRemoved = false;
  /**
   * Passed to Jlm when the property listener is removed; running it clears propertyListenerRemoved
   * so the next constructor performs the removal again.
   */
  private static final Runnable resetFlagTask = new Runnable() {
      public void run() {
        propertyListenerRemoved = false;
      }
    };


  private IlvGanttModel          ganttModel;

  private IlvEventService        eventService;
  private IlvEventListenerCollection<GanttModelListener>      ganttModelListeners;
  private DataModelEventAdapter        dataModelEventAdapter;
  private IlvEventListenerCollection<ActivityHierarchyListener> activityHierarchyListeners;
  private IlvEventListenerCollection<ActivityListener>          activityListeners;
  private IlvEventListenerCollection<ResourceHierarchyListener> resourceHierarchyListeners;
  private IlvEventListenerCollection<ResourceListener>          resourceListeners;
  private IlvEventListenerCollection<ConstraintListener>          constraintListeners;
  private IlvEventListenerCollection<ReservationListener>		  reservationListeners;
  
  private IlvVerticalDisplayController verticalDisplayController;
  private IlvTimeScrollController      timeScrollController;
  private IlvRowSelectionManager       rowSelectionManager;
  private IlvCacheManager              cacheManager;


  /**
   * Creates a new empty Gantt configuration.
   */
  public IlvGanttConfiguration( int rowType ) {
    // The static flag makes the Jlm listener removal run at most once per JVM until resetFlagTask
    // clears it again; the check and set are unsynchronized, so two threads constructing
    // configurations at once may both call the removal.
    if (!propertyListenerRemoved) {
      Jlm.removePropertyChangeListener("Module-Gantt",
				       IlvGanttProduct.class,
				       IlvGanttProduct.getReleaseDate(),
				       resetFlagTask);
      propertyListenerRemoved = true;
    }
    // Only 0 (ACTIVITY_ROWS) and 1 (RESOURCE_ROWS) are accepted; any other value fails here after
    // the static Jlm step has already run, and before any field is initialized.
    if (!((rowType == ACTIVITY_ROWS) || (rowType == RESOURCE_ROWS))) {
      throw new IllegalArgumentException("Invalid row type: " + rowType);
    }
    // Listener collections and the event service must exist before the display controllers are
    // built, because the controller listeners registered there publish through eventService.
    initListeners();
    initDisplayControllers( rowType );
  }
  
  /**
   * Creates a new Gantt configuration that uses
   * the specified data model. 
   * @param gm   The shared Gantt data model.
   */
  public IlvGanttConfiguration( IlvGanttModel gm, int rowType ) {
    // The row type is fixed by the delegated constructor before the model is attached;
    // setGanttModel relies on the selection and cache managers that initDisplayControllers
    // creates.
    this(rowType);
    // Runs the full change protocol, so GanttModelListeners added later never see this initial
    // assignment; a null model leaves the configuration empty, because the identity check returns
    // early.
    setGanttModel(gm);
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //
  //  Initialization
  //
  ////////////////////////////////////////////////////////////////////////////

  private void initListeners() 
  {
     
    // Single hub for every event this configuration republishes; GenericEventListeners registered
    // through addListener receive events from the model, selection, vertical and time controllers.
    eventService = new IlvHashedEventService();

    // Data model listener adapter
    dataModelEventAdapter = new DataModelEventAdapter();

    // Gantt model listeners
    ganttModelListeners = new IlvEventListenerSet<GanttModelListener>();
    activityHierarchyListeners = new IlvEventListenerSet<ActivityHierarchyListener>();
    activityListeners = new IlvEventListenerSet<ActivityListener>();
    resourceHierarchyListeners = new IlvEventListenerSet<ResourceHierarchyListener>();
    resourceListeners = new IlvEventListenerSet<ResourceListener>();
    constraintListeners = new IlvEventListenerSet<ConstraintListener>();
    reservationListeners = new IlvEventListenerSet<ReservationListener>();
    
  }

  /**
   * Each controller forwards its own events into eventService, so generic listeners see them
   * without registering on the controllers directly.
   */
  private void initDisplayControllers( int rowType ) 
  {
    // Vertical display controller
    verticalDisplayController = new IlvVerticalDisplayController( rowType );
    // The controller gets a back reference to this configuration before any expandable or listener
    // is attached.
    verticalDisplayController.setGanttConfigurationImpl( this );
    verticalDisplayController.setVerticalExpansionMaster( new IlvRowExpansionMaster() );
    // Every expansion event is republished unchanged; adding a new method to
    // VerticalExpansionListener requires a matching forwarder here.
    verticalDisplayController.addExpansionListener(new VerticalExpansionListener() {
        public void rowsInserted(RowsInsertedEvent evt) {
          eventService.publish(evt);
        }
        public void rowsRemoved(RowsRemovedEvent evt) {
          eventService.publish(evt);
        }
        public void rowMoved(RowMovedEvent evt) {
          eventService.publish(evt);
        }
        public void rowExpanded(RowExpandedEvent evt) {
          eventService.publish(evt);
        }
        public void rowCollapsed(RowCollapsedEvent evt) {
          eventService.publish(evt);
        }
        public void rowHeightChanged(RowHeightChangedEvent evt) {
          eventService.publish(evt);
        }
        public void rootRowVisibilityChanged(RootRowVisibilityChangedEvent evt) {
          eventService.publish(evt);
        }
      });
    verticalDisplayController.addScrollListener(new VerticalScrollListener() {
        public void verticalPositionChanged(VerticalScrollEvent evt) {
          eventService.publish(evt);
        }
        public void verticalExtentChanged(VerticalScrollEvent evt) {
          eventService.publish(evt);
        }
        public void maxVerticalPositionChanged(VerticalScrollEvent evt) {
          eventService.publish(evt);
        }
      });

    // Row selection manager
    rowSelectionManager = new IlvRowSelectionManager();
    rowSelectionManager.setGanttConfiguration( this );
    // Table and sheet selection are synchronized only for activity rows; resource-row
    // configurations leave them independent.
    rowSelectionManager.setTableSheetSyncEnabled( rowType == ACTIVITY_ROWS );
    rowSelectionManager.addSelectionListener(new SelectionListener() {
        public void selectionChanged(SelectionEvent evt) {
          eventService.publish(evt);
        }
      });
      
    // Time scroll controller
    timeScrollController = new IlvTimeScrollController();
    // A TimeScrollListener2 is registered so that min/max time and min duration changes are also
    // forwarded, not only the visible time and duration.
    timeScrollController.addTimeScrollListener(new TimeScrollListener2() {
        public void visibleTimeChanged(VisibleTimeChangedEvent evt) {
          eventService.publish(evt);
        }
        public void visibleDurationChanged(VisibleDurationChangedEvent evt) {
          eventService.publish(evt);
        }
        public void minVisibleTimeChanged(TimeChangedEvent evt) {
          eventService.publish(evt);
        }
        public void maxVisibleTimeChanged(TimeChangedEvent evt) {
          eventService.publish(evt);
        }
        public void minVisibleDurationChanged(VisibleDurationChangedEvent evt) {
          eventService.publish(evt);
        }
      });
      
    // Cache manager
    cacheManager = new IlvCacheManager();
    // The cache manager also receives the model later in setGanttModel; at this point it has no
    // model yet.
    cacheManager.setGanttConfiguration( this );
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  //  Gantt model
  //
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the Gantt data model.
   * @return the Gantt data model associated with the component. 
   * @see #setGanttModel(ilog.views.gantt.IlvGanttModel)
   */
  public IlvGanttModel getGanttModel() {
    return ganttModel;
  }
  
  /**
   * Sets the Gantt data model.
   * @param ganttModel  The new Gantt data model.
   * @see #getGanttModel()
   */
  public void setGanttModel( IlvGanttModel ganttModel ) 
  {
    // Identity comparison: setting the same instance again fires no events and keeps the
    // selection; setting null twice is also a no-op.
    if( this.ganttModel == ganttModel ) return;

    // Listeners are notified before any state changes, and one of them may veto; the model
    // actually installed is the one taken from the event, not necessarily the argument.
    GanttModelChangedEvent evt = fireGanttModelAboutToChange( ganttModel );
    // On veto nothing changes: the selection, model listeners and cache all stay as they were.
    if( evt.isVetoed() ) return;

    // Deselect all
    deSelectAllRows();

    // Set the new data model

    // 1) Remove listener from old data model
    if( this.ganttModel != null ) {
      // The single adapter is detached from every listener type before the swap, so the old
      // model's events stop reaching this configuration's listeners.
      this.ganttModel.removeActivityHierarchyListener( dataModelEventAdapter );
      this.ganttModel.removeActivityListener( dataModelEventAdapter );
      this.ganttModel.removeResourceHierarchyListener( dataModelEventAdapter );
      this.ganttModel.removeResourceListener( dataModelEventAdapter );
      this.ganttModel.removeConstraintListener(dataModelEventAdapter);
      this.ganttModel.removeReservationListener(dataModelEventAdapter);
    }
    // 2) Change data model
    IlvGanttModel oldGanttModel = this.ganttModel;
    // The event's new model is used so that a listener that replaced it during the about-to-change
    // notification takes effect.
    this.ganttModel = evt.getNewGanttModel();

    // 3) Add listener to new data model
    if( this.ganttModel != null ) {
      // The adapter is attached under all six listener interfaces; a newly supported model
      // listener type needs its own add here and a matching remove above.
      this.ganttModel.addActivityHierarchyListener( dataModelEventAdapter );
      this.ganttModel.addActivityListener( dataModelEventAdapter );
      this.ganttModel.addResourceHierarchyListener( dataModelEventAdapter );
      this.ganttModel.addResourceListener( dataModelEventAdapter );
      this.ganttModel.addConstraintListener(dataModelEventAdapter);
      this.ganttModel.addReservationListener(dataModelEventAdapter);
    }
    // The cache is given the model after the adapter is attached and before the changed event, so
    // listeners reacting to that event see a cache bound to the new model, or null.
    getCacheManager().setGanttModel(this.ganttModel);
    
    // The old model is passed so that the event carries both the previous and current model.
    fireGanttModelChanged( oldGanttModel );
  }

  /**
   * Adds a data model listener to the Gantt chart.
   * @param listener the Gantt data model listener to add
   * @see #removeGanttModelListener(ilog.views.gantt.event.GanttModelListener)
   */
  public void addGanttModelListener( GanttModelListener listener ) {
    ganttModelListeners.addListener( listener );
  }
  
  /**
   * Removes a previously registered data model listener.
   * @param listener the Gantt data model listener to remove
   * @see #addGanttModelListener(ilog.views.gantt.event.GanttModelListener)
   */
  public void removeGanttModelListener( GanttModelListener listener ) {
    ganttModelListeners.removeListener( listener );
  }
   
  /**
   * Fires a Gantt model changed event indicating that a new model is
   * about to be set.
   * @param newModel the new model to be set
   * @return the Gantt model changed event fired.
   */
  protected GanttModelChangedEvent fireGanttModelAboutToChange( IlvGanttModel newModel ) 
  {
    // The final flag true marks this as the pre-change notification, with the current model as old
    // and the candidate as new.
    GanttModelChangedEvent evt = new GanttModelChangedEvent( this, getGanttModel(), newModel, true );
    // Generic listeners are notified before the typed GanttModelListeners, in both the
    // about-to-change and changed phases.
    eventService.publish(evt);
    // Dispatch event
    Iterator it= ganttModelListeners.getListeners();
    while( it.hasNext() ) {
      GanttModelListener l = ( GanttModelListener ) it.next();
      l.ganttModelChanged( evt );
    }
    return evt;
  }
    
  /**
   * Fires a Gantt model changed event indicating that the model
   * has changed.
   * @param previousModel the previous model
   */
  protected void fireGanttModelChanged( IlvGanttModel previousModel ) {
    // The final flag false marks the post-change notification; its veto state is never read.
    GanttModelChangedEvent evt = new GanttModelChangedEvent( this, previousModel, getGanttModel(), false );
    eventService.publish(evt);

    Iterator it= ganttModelListeners.getListeners();
    while( it.hasNext() ) {
      GanttModelListener l = ( GanttModelListener ) it.next();
      l.ganttModelChanged( evt );
    }


  }

  ////////////////////////////////////////////////////////////////////////////
  //
  //  Vertical display controller
  //
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the vertical display controller. 
   * @return the vertical display controller associated with the component. The controller, 
   * which is always created after creating the component, shares information about the 
   * vertical display, such as which rows are displayed or not and the size of the rows.
   */
  public IlvVerticalDisplayController getVerticalDisplayController() {
    return verticalDisplayController;
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  //  Row type
  //
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the row type of this configuration.
   * Possible values are ACTIVITY_ROWS and 
   * RESOURCE_ROWS.
   * @return the row type of this configuration.
   */
  public int getRowType() {
    // The row type is owned by the vertical display controller, set once at construction.
    return getVerticalDisplayController().getRowType();
  }

  
  ////////////////////////////////////////////////////////////////////////////
  //
  //  Row management
  //
  ////////////////////////////////////////////////////////////////////////////
  
  /**
   * Gets the row containing the data model root node. 
   * @return The root tree node, which represents the data model root. Note that this
   *   root node can be the parent of several rows. 
   */
  public IlvHierarchyNode getRootRow() {
    return getVerticalDisplayController().getRootDataNode();
  }
  
  /**
   * Checks whether a row is expanded.
   * @param row  An activity tree node.
   * @return true if the row is expanded, that is,
   * its node is expanded; false otherwise.
   */
  public boolean isRowExpanded( IlvHierarchyNode row ) {
    return getVerticalDisplayController().isExpanded( row );
  }

  /**
   * Expands a row. 
   * @param row  The row to be expanded. This tree node is expanded, displaying its children.
   */
  public void expandRow( IlvHierarchyNode row ) {
    getVerticalDisplayController().expandNode( row );
  }
  
  /**
   * Expands a row and all of its descendants.
   * @param row An activity tree node.
   */
  public void expandAllRows( IlvHierarchyNode row ) {
    // Expands each node in preorder, so a parent is expanded before its descendants; uses the
    // current model, which has to be set.
    Iterator it = IlvGanttModelUtil.preorderIterator( getGanttModel(), row);
    while( it.hasNext() ) {
      IlvHierarchyNode child = (IlvHierarchyNode) it.next();
      expandRow( child );
    }
  }
  
  /**
   * Expands the root row and all of its descendants.
   */
  public void expandAllRows() {
    IlvHierarchyNode root = getRootRow();
    // With no root row (for instance when no model is set), nothing is expanded.
    if( root != null ) {
      expandAllRows( root );
    }
  }
  
  /**
   * Collapses a row. 
   * @param row The row to be collapsed.
   */
  public void collapseRow( IlvHierarchyNode row ) {
    getVerticalDisplayController().collapseNode(row);
  }

  /**
   * Checks whether rows have fixed height or whether their height is variable.
   * @return true if all rows have a fixed height;
   * false otherwise.
   */
  public boolean isFixedRowHeight() {
    return getVerticalDisplayController().isFixedRowHeight();
  }

  /**
   * Gets the height in pixels of the rows, if this height is fixed.
   * @return the height in pixels of all rows, if this height
   * is fixed.
   * @see #isFixedRowHeight
   */
  public int getRowHeight() {
    return getVerticalDisplayController().getRowHeight();
  }

  /**
   * Gets the height in pixels of a row.
   * @param row The row to inquire about.
   * @return the height in pixels of the specified row.
   */
  public int getRowHeight( IlvHierarchyNode row ) {
    return getVerticalDisplayController().getRowHeight( row );
  }

  /**
   * Sets the height of all rows of the Gantt chart.
   * @param height the height in pixels for each row.
   */
  public void setRowHeight( int height ) {
    getVerticalDisplayController().setRowHeight( height );
  }  

  /**
   * Sets the height of a row.
   * @param row    A row of the Gantt chart.
   * @param height The height in pixels for the row.
   */
  public void setRowHeight( IlvHierarchyNode row, int height ) {
    getVerticalDisplayController().setRowHeight( row, height );
  }
  
  /**
   * Gets the topmost visible row.
   * Same as {@link #getFirstVisibleRow()}.
   * @return The tree node for the topmost visible row.
   */
  public IlvHierarchyNode getRootVisibleRow() {
      // Delegates to getFirstVisibleRow and returns the same node.
      return getFirstVisibleRow();
  }
  
  /**
   * Gets the first visible row.
   * @return The tree node for the first visible row.
   */
  public IlvHierarchyNode getFirstVisibleRow() {
      return getVerticalDisplayController().getFirstNode();
  }
  
  /**
   * Checks whether the root row is visible.
   * @return true if the root row is visible;
   * false otherwise.
   */
  public boolean isRootRowVisible() {
    return getVerticalDisplayController().isRootNodeVisible();
  }
  
  /**
   * Specifies the visibility of the root row.
   * @param b The new visibility status of the root row. 
   */
  public void setRootRowVisible( boolean b ) {
    getVerticalDisplayController().setRootNodeVisible( b );
  }
  
  /**
   * Returns the index of a row. 
   * This is the index in the visible display set.
   * @param row  A Gantt chart row.
   * @return the index of the row in the display set.
   */
  public int getRowIndex( IlvHierarchyNode row ) {
    return getVerticalDisplayController().getRowForNode( row );
  }
  
  /**
   * Gives access to an expanded row.
   * @param rowIndex   The index of the row in the display set (returned by {@link #getRowIndex(IlvHierarchyNode)}). 
   * @return The tree node at the specified index.
   */
  public IlvHierarchyNode getRow( int rowIndex ) {
    return getVerticalDisplayController().getNodeForRow( rowIndex );
  }

  /**
   * Gets the number of visible rows.
   * @return the number of visible rows.
   */
  public int getVisibleRowCount() {
    return getVerticalDisplayController().getRowCount();
  }
  
  /**
   * Checks whether a row is visible.
   * @param row  A row of the Gantt chart.
   * @return true if the row's node has visible status,
   * false otherwise.
   */
  public boolean isRowVisible( IlvHierarchyNode row ) {
    return getVerticalDisplayController().isVisible( row );
  }
  
  /**
   * Returns an iterator over the visible subtree nodes.
   * @param row A row indicating where the enumeration of
   * all visible rows starts.
   * @return an iterator object over visible rows.
   */
  public Iterator<IlvHierarchyNode> visibleRowsIterator( IlvHierarchyNode row ) {
    return getVerticalDisplayController().visibleNodesIterator( row );
  }
  
  /**
   * Returns an iterator over the visible rows, starting from the root.
   * @return an iterator object over visible rows.
   */
  public Iterator<IlvHierarchyNode> visibleRowsIterator() {
    return getVerticalDisplayController().visibleNodesIterator();
  }

  /**
   * Makes a row visible.
   * @param row  The row to be made visible.
   */
  public void makeRowVisible( IlvHierarchyNode row ) {
    getVerticalDisplayController().makeVisible( row );
  }  

  /**
   * Returns the bounds of a visible row. 
   * @param rowIndex  The index of the row in the display set
   * @return the Rectangle whose position and dimensions correspond to
   * the bounds of the visible row identified by rowIndex.
   */
  public Rectangle getVisibleRowBounds( int rowIndex ) {
    return getVerticalDisplayController().getRowBounds( rowIndex );
  }    

  /**
   * Returns the bounds of a visible row.
   * @param row  A row of the Gantt chart.
   * @return the Rectangle whose position and dimensions correspond to
   * the bounds of the node of the visible row.
   */
  public Rectangle getVisibleRowBounds( IlvHierarchyNode row ) {
    return getVerticalDisplayController().getNodeBounds( row );
  }    

  /**
   * Returns the index of the visible row at a particular position. 
   * @param y The position in pixels.
   * @return the index of the visible row at this
   * position.
   */
  public int getVisibleRowIndexAtPosition( int y ) {
    return getVerticalDisplayController().getRowAtPosition( y );
  }  

  /**
   * Returns the visible row at a particular position. 
   * @param y The position in pixels.
   * @return the node of the visible row at this
   * position.
   */
  public IlvHierarchyNode getVisibleRowAtPosition( int y ) {
    return getVerticalDisplayController().getNodeAtPosition( y );
  }  

  /**
   * Returns the index of the visible row at the specified position in the displayed component.
   * @param y The position in the row display component
   * @return the index of the visible row at this
   * position.
   */
  public int getDisplayedRowIndexAtPosition( int y ) {
    return getVerticalDisplayController().getDisplayedRowAtPosition( y );
  }

  /**
   * Returns the visible row node at the specified position in the displayed component.
   * @param y The position in the row display component
   * @return the visible node at this
   * position.
   */
  public IlvHierarchyNode getDisplayedRowAtPosition( int y ) {
    return getVerticalDisplayController().getDisplayedNodeAtPosition( y );
  }
  
  /**
   * Makes an element displayed. 
   * @param row  The node to be made displayed.
   * @see #getDisplayedRowAtPosition(int)
   */
  public void makeRowDisplayed( IlvHierarchyNode row ) {
    getVerticalDisplayController().makeDisplayed( row );
  
  }

  /**
   * Computes the position of the vertical scrollbar for a given y-coordinate.
   * @param y A position in pixels relative to the Gantt chart.
   * @return the position of the vertical
   *        scrollbar in pixels.
   */    
  public int computeVerticalScrollPosition( int y ) {
    return getVerticalDisplayController().computeScrollPosition( y );
  }

  /**
   * Adds a vertical expandable object to the Gantt chart.
   * @param expandable A vertical expandable object to be added to the chart.
   */
  public void addVerticalExpandable( IlvVerticalExpandable expandable ) {
    getVerticalDisplayController().addExpandable( expandable );
  }
  
  /**
   * Removes a vertical expandable object from the component.
   * @param expandable The vertical expandable object to remove. 
   */
  public void removeVerticalExpandable( IlvVerticalExpandable expandable) {
    getVerticalDisplayController().removeExpandable( expandable );
  }  
  
  /**
   * Sets the vertical expansion master.
   * @param m  A vertical expansion master.
   * @see #getVerticalDisplayController
   */
  public void setVerticalExpansionMaster( IlvVerticalExpansionMaster m ) {
    getVerticalDisplayController().setVerticalExpansionMaster( m );
  }

  /**
   * Adds a vertical expansion listener to the Gantt chart.
   * @param listener   The vertical expansion listener to add.
   * @see #getVerticalDisplayController()
   * @see #removeVerticalExpansionListener(ilog.views.gantt.event.VerticalExpansionListener)
   */
  public void addVerticalExpansionListener( VerticalExpansionListener listener ) {
    getVerticalDisplayController().addExpansionListener( listener );
  }
  
  /**
   * Removes a vertical expansion listener.
   * @param listener  The vertical expansion listener to remove.
   * @see #getVerticalDisplayController()
   * @see #addVerticalExpansionListener(ilog.views.gantt.event.VerticalExpansionListener)
   */
  public void removeVerticalExpansionListener( VerticalExpansionListener listener ) {
    getVerticalDisplayController().removeExpansionListener( listener );
  }  
  
  /**
   * Gets the maximum position for the vertical scrollbar. 
   * @return the maximum value pixels that the vertical position may attain. 
   */
  public int getMaxVerticalPosition() {
    return getVerticalDisplayController().getMaxPosition();
  }

  /**
   * Sets the maximum position for the vertical scrollbar.
   * @param v The maximum value in pixels that the vertical position may attain.
   */
  public void setMaxVerticalPosition( int v ) {
    getVerticalDisplayController().setMaxPosition( v );
  }
  
  /**
   * Gets the position in pixels of the top of the view.
   * @return the position in pixels of the top of the view.
   */
  public int getVerticalPosition() {
    return getVerticalDisplayController().getPosition();
  }

  /**
   * Sets the position in pixels of the top of the view.
   * @param v The new position.
   */
  public void setVerticalPosition( int v ) {
    getVerticalDisplayController().setPosition( v );
  }

  /**
   * Gets the height in pixels of the visible part of the Gantt chart.
   * @return the height in pixels of the Gantt chart display.
   */
  public int getVerticalExtent() {
    return getVerticalDisplayController().getExtent();
  }

  /**
   * Sets the height in pixels of the visible part of the Gantt chart.
   * @param r The height in pixels of the Gantt chart.
   */
  public void setVerticalExtent( int r ) {
    getVerticalDisplayController().setExtent( r );
  }  

  /**
   * Adds an object to the list of vertically scrollable objects.
   * @param scrollable A client object of the controller to be added.
   */
  public void addVerticalScrollable( IlvVerticalScrollable scrollable ) {
    getVerticalDisplayController().addScrollable( scrollable );
  }
  
  /**
   * Removes an object from the list of vertically scrollable objects.
   * @param scrollable The object of the controller to be removed.
   */
  public void removeVerticalScrollable( IlvVerticalScrollable scrollable ) {
    getVerticalDisplayController().removeScrollable( scrollable );
  }  
  
  /**
   * Adds a vertical scroll listener to the Gantt chart.
   * @param listener  A vertical scroll listener.
   */
  public void addVerticalScrollListener( VerticalScrollListener listener ) {
    getVerticalDisplayController().addScrollListener( listener );
  }
  
  /**
   * Removes a vertical scroll listener from the Gantt chart.
   * @param listener The vertical scroll listener to remove.
   */
  public void removeVerticalScrollListener( VerticalScrollListener listener ) {
    getVerticalDisplayController().removeScrollListener( listener );
  }


  ////////////////////////////////////////////////////////////////////////////
  //
  //  Time scroll controller
  //
  ////////////////////////////////////////////////////////////////////////////
  
  /**
   * Gets the time scroll controller. 
   * @return the time scroll controller associated with this configuration. It manages
   * the time scrolling information and the listeners, for example by which date the
   * visible window begins and how long it lasts.
   */
  IlvTimeScrollController getTimeScrollController() {
    // Package-private; external callers go through the delegating time methods below.
    return timeScrollController;
  }

  
  /**
   * Gets the minimum visible time for the essay 
   * zone window.
   * @return a date object that represents the minimum visible time for the essay 
   * zone window.
   */
  public Date getMinVisibleTime() {
    return getTimeScrollController().getMinVisibleTime();
  }
  
  /**
   * Sets the minimum visible time for the essay zone window. 
   * @param start a date object that represents the minimum visible time for the essay zone window
   */
  public void setMinVisibleTime( Date start ) {
    getTimeScrollController().setMinVisibleTime( start );
  }
  
  /**
   * Gets the maximum visible time for the essay zone window.
   * @return a date object which represents the maximum visible time for the essay 
   * zone window.
   */
  public Date getMaxVisibleTime() {
    return getTimeScrollController().getMaxVisibleTime();
  }
  
  /**
   * Sets the maximum visible time for the essay zone window.
   * @param end  A date object which represents the maximum visible time for the essay 
   * zone window.
   */
  public void setMaxVisibleTime( Date end ) {
    getTimeScrollController().setMaxVisibleTime( end );
  }
  
  /**
   * Gets the minimum duration value for the essay zone window. 
   * @return the minimum duration value for the essay zone window.
   */
  public IlvDuration getMinVisibleDuration() {
    return getTimeScrollController().getMinVisibleDuration();
  }
  
  /**
   * Sets the minimum duration value for the essay zone window.
   * @param d the minimum duration value for the essay zone window.
   */
  public void setMinVisibleDuration( IlvDuration d ) {
    getTimeScrollController().setMinVisibleDuration( d );
  }
  
  /**
   * Gets the visible start time. 
   * @return the visible start time.
   */
  public Date getVisibleTime() {
    return getTimeScrollController().getVisibleTime();
  }
  
  /**
   * Sets the visible start time. 
   * @param startTime The visible start time.
   */
  public void setVisibleTime( Date startTime ) {
    getTimeScrollController().setVisibleTime( startTime );
  }
  
  /**
   * Gets the size of the visible span. 
   * @return the size of the visible span, starting from the visible start time. 
   */
  public IlvDuration getVisibleDuration() {
    return getTimeScrollController().getVisibleDuration();
  }
  
  /**
   * Sets the size of the visible span.
   * @param span The size of the visible span.
   * @see #getMinVisibleDuration()
   */

  public void setVisibleDuration( IlvDuration span ) {
    getTimeScrollController().setVisibleDuration( span );
  }

  /**
   * Returns the current visible time interval of this Gantt chart.
   * @return The current visible time interval.
   * @see IlvTimeInterval
   */  
  public IlvTimeInterval getVisibleInterval() {
    return getTimeScrollController().getVisibleInterval();
  }

  /**
   * Sets the visible time interval for the essay zone window. 
   * @param startTime The visible start time.
   * @param span      The size of the visible span.
   * @see #getMinVisibleDuration()
   */
  public void setVisibleInterval( Date startTime, IlvDuration span ) {
    getTimeScrollController().setVisibleInterval( startTime, span );
  }  

  /**
   * Returns the number of animation steps used by {@link
   * #setVisibleInterval} when changing the visible time range of the
   * current Gantt chart.
   * @return The number of animation steps.
   */
  public final int getVisibleIntervalAnimationSteps() {
    return getTimeScrollController().getAnimationSteps();
  }

  /**
   * Sets the number of animation steps used by {@link
   * #setVisibleInterval} when changing the visible time range of the
   * current Gantt chart.
   * @param steps The number of animation steps.
   */
  public final void setVisibleIntervalAnimationSteps(int steps) {
    getTimeScrollController().setAnimationSteps(steps);
  }
  /**
   * Adds an object to the list of objects that can be scrolled by the time scroll controller.
   * @param scrollable The object that implements the IlvTimeScrollable interface.
   */
  public void addTimeScrollable( IlvTimeScrollable scrollable ) {
    getTimeScrollController().addTimeScrollable( scrollable );
  }
  
  /**
   * Removes an object from the list of objects that can be scrolled by the time scroll controller.
   * @param scrollable The object that implements the IlvTimeScrollable interface.
   */
  public void removeTimeScrollable( IlvTimeScrollable scrollable ) {
    getTimeScrollController().removeTimeScrollable( scrollable );
  }  
  
  /**
   * Adds an horizontal scroll listener object to the time scroller controller.
   * @param listener The horizontal scroll listener object to add.
   */
  public void addTimeScrollListener( TimeScrollListener listener ) {
    getTimeScrollController().addTimeScrollListener( listener );
  }
  
  /**
   * Removes an horizontal scroll listener object from the time scroller controller.
   * @param listener The horizontal scroll listener object to remove.
   */
  public void removeTimeScrollListener( TimeScrollListener listener ) {
    getTimeScrollController().removeTimeScrollListener( listener );
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  //  Cache manager
  //
  ////////////////////////////////////////////////////////////////////////////  
  
  /**
   * Gets the cache manager.
   * @return the cache manager for this Gantt chart.
   * The cache manager is responsible for caching objects from data models into the sheet for faster
   * access.
   * @see IlvCacheManager
   */
  public IlvCacheManager getCacheManager() {
    return cacheManager;
  }
  
  /**
   * Checks whether the caching of reservations is enabled.
   * @return true if caching of reservations is enabled;
   * false otherwise.
   * @see IlvCacheManager#isReservationCachingEnabled
   */
  public boolean isReservationCachingEnabled() {
    return getCacheManager().isReservationCachingEnabled();
  }
               
  /**
   * Enables/disables reservation caching.
   * @param b  A boolean value indicating whether reservation caching is enabled or not.
   * @see IlvCacheManager#setReservationCachingEnabled
   */
  public void setReservationCachingEnabled( boolean b ) {
    getCacheManager().setReservationCachingEnabled( b );
  }
  
  /**
   * Gets the reservation cache load threshold.
   * @return The threshold for the reservation hash cache.
   * @see IlvCacheManager#getReservationCacheLoadThreshold()
   */
  public float getReservationCacheLoadThreshold() {
     return getCacheManager().getReservationCacheLoadThreshold();
  }
  
  /**
   * Sets the load threshold for the reservation hash cache.
   * @param f The load threshold for the reservation hash cache used by the cache manager.
   * @see IlvCacheManager#setReservationCacheLoadThreshold(float)
   */
  public void setReservationCacheLoadThreshold(float f) {
    getCacheManager().setReservationCacheLoadThreshold(f);
  }

  /**
   * Gets the reservation cache load factor.
   * @return The load factor for the reservation hash cache.
   * @see IlvCacheManager#getReservationCacheLoadFactor()
   */
  public float getReservationCacheLoadFactor() {
    return getCacheManager().getReservationCacheLoadFactor();
  }

  /**
   * Sets reservation cache load factor
   * @param f The load factor for the reservation hash cache used by the cache manager.
   * @see IlvCacheManager#setReservationCacheLoadFactor(float)
   * @see #setReservationCacheLoadThreshold(float)
   * @see #getReservationCacheLoadThreshold()
   */
  public void setReservationCacheLoadFactor(float f) {
    getCacheManager().setReservationCacheLoadFactor(f);
  }

  /**
   * Caches all the reservations.
   * @see IlvCacheManager#cacheAllReservations
   */
  public void cacheAllReservations() {
    getCacheManager().cacheAllReservations();      
  }  
  
  ////////////////////////////////////////////////////////////////////////////
  //
  //  Row selection
  //
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the row selection manager.
   */
  IlvRowSelectionManager getRowSelectionManager() {
    // Package-private; external callers use the selection methods of this class.
    return rowSelectionManager;
  }

  /**
   * Adds a tree as an object for which selection must be synchronized in the Gantt component.
   * @param tree The tree to be added in the list
   * of selectable objects.
   * @see #removeSelectable(ilog.views.gantt.swing.IlvJTree)
   */
  public void addSelectable( IlvJTree tree ) {
    getRowSelectionManager().addSelectable( tree );
  }
  
  /**
   * Adds a table as an object for which selection must be synchronized in the Gantt component.
   * @param table The table to be added in the list
   * of selectable objects.
   * @see #removeSelectable(ilog.views.gantt.swing.IlvJTable)
   */
  public void addSelectable( IlvJTable table ) {
    getRowSelectionManager().addSelectable( table );
  }

  /**
   * Adds a Gantt sheet as an object for which selection must be synchronized.
   * @param ganttSheet The Gantt sheet to be added to the list of selectable objects.
   * @see #removeSelectable(ilog.views.gantt.graphic.IlvGanttSheet)
   */
  public void addSelectable( IlvGanttSheet ganttSheet ) {
    getRowSelectionManager().addSelectable( ganttSheet );
  }
  
  /**
   * Removes an object from the list of objects for which selection is synchronized in the Gantt component.
   * @param tree The tree to be removed from the list of selectable objects.
   * @see #addSelectable(ilog.views.gantt.swing.IlvJTree)
   */
  public void removeSelectable( IlvJTree tree ) {
    getRowSelectionManager().removeSelectable( tree );
  }
  
  /**
   * Removes an object from the list of objects for which selection is synchronized in the Gantt component.
   * @param table The table to be removed from the list of selectable objects.
   * @see #addSelectable(ilog.views.gantt.swing.IlvJTable)
   */
  public void removeSelectable( IlvJTable table ) {
    getRowSelectionManager().removeSelectable( table );
  }

  /**
   * Removes an object from the list of objects for which selection is synchronized in the Gantt component.
   * @param ganttSheet The Gantt sheet to be removed from the list of selectable objects.
   * @see #addSelectable(ilog.views.gantt.graphic.IlvGanttSheet)
   */
  public void removeSelectable( IlvGanttSheet ganttSheet ) {
    getRowSelectionManager().removeSelectable( ganttSheet );
  }
  
  /**
   * Checks whether a row is selected.
   * @param row  The row to inquire about.
   * @return <code>true</code> if the row is selected.
   */
  public boolean isRowSelected( IlvHierarchyNode row ) {
    return getRowSelectionManager().isRowSelected( row );
  }
  
  /**
   * Selects or deselects a row.
   *   Note that this method may trigger a listener on the table or Gantt chart,
   *   which in turns calls selectRow.
   *   To avoid this recursive call, application programmers can put
   *   the table or Gantt chart in "adjusting"
   *   mode.
   * @param rowIndex  The index of the row.
   * @param b  The selection state of the row.
   */
  public void selectRow( int rowIndex, boolean b ) {
    getRowSelectionManager().selectRow( rowIndex, b );
  }

  /**
   * Selects or deselects a row.
   *   Note that this method may trigger a listener on the table or Gantt chart,
   *   which in turns calls selectRow.
   *   To avoid this recursive call, application programmers can put
   *   the table or Gantt chart in "adjusting"
   *   mode.
   * @param row  The row.
   * @param b  The selection state of the row.
   */
  public void selectRow( IlvHierarchyNode row, boolean b ) {
    getRowSelectionManager().selectRow( row, b );
  }

  /**
   * Checks whether this selection is adjusting.
   *   Applications using a Gantt chart or a table to display a Gantt configuration
   *   can check whether the selection is adjusting before handling
   *   selection changes.
   * @return true if a selection is being modified;
   * otherwise, return false.
   */
  public boolean isSelectionAdjusting() {
    return getRowSelectionManager().isSelectionAdjusting();
  }

  /**
   * Sets the selection adjusting property.
   * @param adjusting whether the selection is being modified.
   */
  public void setSelectionAdjusting( boolean adjusting ) {
    getRowSelectionManager().setSelectionAdjusting( adjusting );
  }
  
  /**
   * Deselects all rows.
   */
  public void deSelectAllRows() {
    getRowSelectionManager().deSelectAllRows();
  }
  
  /**
   * Gets the selected rows.
   * @return an array containing the selected rows.
   */
  public IlvHierarchyNode[] getSelectedRows() {
    return getRowSelectionManager().getSelectedRows();
  }
  
  /**
   * Gets an iterator over the selected rows.
   * @return an iterator object over the selected rows.
   */
  public Iterator<IlvHierarchyNode> selectedRowsIterator() {
    return getRowSelectionManager().selectedRowsIterator();
  }

  /**
   * Gets an iterator on all selected task graphics.
   * @return an iterator object over the selected objects.
   */
  public Iterator<IlvGraphic> selectedGraphicsIterator() {
    return getRowSelectionManager().selectedGraphicsIterator();
  }

  /**
   * Gets all selected task graphics.
   * @return an array containing all graphic objects associated with all selected tasks.
   */
  public IlvGraphic[] getSelectedGraphics() {
    return getRowSelectionManager().getSelectedGraphics();
  }

  /**
   * Checks whether the specified object is selected or not.
   * @param g An IlvGraphic object.
   * @return <code>true</code> if the specified object is selected.
   */
  public boolean isGraphicSelected( IlvGraphic g ) {
    return getRowSelectionManager().isGraphicSelected( g );
  }

  /**
   * Gets the selected constraints.
   * @return an array containing the selected constraints.
   */
  public IlvConstraint[] getSelectedConstraints() {
    return getRowSelectionManager().getSelectedConstraints();
  }
  
  /**
   * Gets the selected reservations.
   * @return an array containing the selected reservations.
   */
  public IlvReservation[] getSelectedReservations() {
    return getRowSelectionManager().getSelectedReservations();
  }
  
  /**
   * Adds a row selection listener to this Gantt chart.
   * @param listener A row selection listener object.
   */
  public void addSelectionListener( SelectionListener listener ) {
    getRowSelectionManager().addSelectionListener( listener );
  }
  
  /**
   * Removes a row selection listener from this Gantt chart.
   * @param listener A row selection listener object.
   */
  public void removeSelectionListener( SelectionListener listener ) {
    getRowSelectionManager().removeSelectionListener( listener );
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  //  Event listeners
  //
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Adds a generic event listener listening to all events registered to this configuration.
   */
  public void addListener( GenericEventListener l ) {
    // Receives every event published to eventService, from the model adapter and from the
    // controllers.
    eventService.addListener( l );
  }

  /**
   * Adds a generic event listener listening only to specific events registered to this configuration.
   */
  public void addListener( GenericEventListener l, Class eventClass ) {
    // Receives only events matching eventClass, as filtered by the event service.
    eventService.addListener( l, eventClass );
  }

  /** 
   * Adds an activity hierarchy listener. 
   * @param l The activity hierarchy listener object to add.
   * @see #addActivityListener(ilog.views.gantt.event.ActivityListener)
   */
  public void addActivityHierarchyListener( ActivityHierarchyListener l ) {
    activityHierarchyListeners.addListener( l );
  }
  
  /**
   * Adds an activity listener.
   * @param l The activity listener object to add.
   * @see #addActivityHierarchyListener(ilog.views.gantt.event.ActivityHierarchyListener)
   */
  public void addActivityListener( ActivityListener l ) {
    activityListeners.addListener( l );
  }

  
  /** 
   * Adds a resource hierarchy listener.
   * @param l The resource hierarchy listener object to add.
   */
  public void addResourceHierarchyListener( ResourceHierarchyListener l ) {
    resourceHierarchyListeners.addListener( l );
  }
  
  /** 
   * Adds a resource listener.
   * @param l The resource listener object to add.
   */
  public void addResourceListener( ResourceListener l ) {
    resourceListeners.addListener( l );
  }
  
  /**
   * Notified by DataModelEventAdapter when the current model reports a constraint change.
   */
  public void addConstraintListener( ConstraintListener l ) {
    constraintListeners.addListener( l );
  }
  
  /**
   * Notified by DataModelEventAdapter when the current model reports a reservation change.
   */
  public void addReservationListener( ReservationListener l ) {
    reservationListeners.addListener( l );
  }

  /**
   * Removes a listener.
   */
  public void removeListener( EventListener l ) {
    // Test type and remove from component
    if( l instanceof SelectionListener ) {
      removeSelectionListener( ( SelectionListener ) l );
    }
    // Checks are independent ifs, not else-ifs, so a listener implementing several interfaces is
    // removed from every registry it could be in.
    if( l instanceof TimeScrollListener ) {
      removeTimeScrollListener( ( TimeScrollListener ) l );
    }
    if( l instanceof VerticalExpansionListener ) {
      removeVerticalExpansionListener( ( VerticalExpansionListener ) l );
    }
    if( l instanceof VerticalScrollListener ) {
      removeVerticalScrollListener( ( VerticalScrollListener ) l );
    }
    // GenericEventListeners are held by eventService; whether this removes registrations made with
    // an event class filter depends on the event service.
    if( l instanceof GenericEventListener ) {
      eventService.removeListener((GenericEventListener)l);
    }
    // Test type and remove from model
    if( l instanceof ActivityHierarchyListener ) {
      activityHierarchyListeners.removeListener( ( ActivityHierarchyListener ) l );
    }
    if( l instanceof ActivityListener ) {
      activityListeners.removeListener( ( ActivityListener ) l );
    }
    if( l instanceof ResourceHierarchyListener ) {
      resourceHierarchyListeners.removeListener( ( ResourceHierarchyListener ) l );
    }
    if( l instanceof ResourceListener ) {
      resourceListeners.removeListener( ( ResourceListener ) l );
    }
    if( l instanceof ConstraintListener ) {
      constraintListeners.removeListener( ( ConstraintListener ) l );
    }
    if( l instanceof ReservationListener ) {
      reservationListeners.removeListener( ( ReservationListener ) l );
    }
  }
   
  /**
   * One instance is registered on the model for all six listener types; each callback publishes to
   * the generic event service first, then forwards to the matching typed listeners of this
   * configuration.
   */
  private class DataModelEventAdapter 
    implements ActivityHierarchyListener, 
               ActivityListener,
               ResourceHierarchyListener,
               ResourceListener, ConstraintListener, ReservationListener {
      
    /* ******************************* ACTIVITY HIERARCHY LISTENER ********************************* */

    public void activitiesInserted( ActivitiesInsertedEvent evt ) {
      eventService.publish(evt);

      Iterator it = activityHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ActivityHierarchyListener ) it.next() ).activitiesInserted( evt );
      }
    }
   
    public void activitiesRemoved( ActivitiesRemovedEvent evt ) {
      eventService.publish(evt);
     
      Iterator it = activityHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ActivityHierarchyListener ) it.next() ).activitiesRemoved( evt );
      }
    }

    public void activityMoved( ActivityMovedEvent evt ) {
      eventService.publish(evt);
  
      Iterator it = activityHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ActivityHierarchyListener ) it.next() ).activityMoved( evt );
      }
    }

  
  
    /* ******************************* ACTIVITY LISTENER ******************************* */

    public void activityChanged( ActivityEvent evt ) {
      // Cast to EventObject so the generic publish method is chosen for this event type.
      eventService.publish((EventObject) evt);

      Iterator it = activityListeners.getListeners();
      while (it.hasNext()) {
	( ( ActivityListener ) it.next() ).activityChanged( evt );
      }
    }

  
    /* ******************************* RESOURCE HIERARCHY LISTENER ********************************* */

    public void resourcesInserted( ResourcesInsertedEvent evt ) {
      eventService.publish(evt);
  
      Iterator it = resourceHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ResourceHierarchyListener ) it.next() ).resourcesInserted( evt );
      }
    }
   
    public void resourcesRemoved( ResourcesRemovedEvent evt ) {
      eventService.publish(evt);

      Iterator it = resourceHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ResourceHierarchyListener ) it.next() ).resourcesRemoved( evt );
      }
    }

    public void resourceMoved( ResourceMovedEvent evt ) 
    {
      eventService.publish(evt);

      Iterator it = resourceHierarchyListeners.getListeners();
      while (it.hasNext()) {
	( ( ResourceHierarchyListener ) it.next() ).resourceMoved( evt );
      }
    }  
  
    /* ******************************* RESOURCE LISTENER ******************************* */
  
    public void resourceChanged( ResourceEvent evt ) {
      // Cast to EventObject so the generic publish method is chosen for this event type.
      eventService.publish((EventObject) evt);

      Iterator it = resourceListeners.getListeners();
      while (it.hasNext()) {
	( ( ResourceListener ) it.next() ).resourceChanged( evt );
      }
    }
    
    public void constraintChanged(ConstraintEvent evt) {
      // Cast to EventObject so the generic publish method is chosen for this event type.
      eventService.publish((EventObject) evt);

      Iterator it = constraintListeners.getListeners();
      while (it.hasNext()) {
	( ( ConstraintListener ) it.next() ).constraintChanged( evt );
      }
    }
    
    public void reservationChanged(ReservationEvent evt) {
      // Cast to EventObject so the generic publish method is chosen for this event type.
      eventService.publish((EventObject) evt);

      Iterator it = reservationListeners.getListeners();
      while (it.hasNext()) {
	( ( ReservationListener ) it.next() ).reservationChanged( evt );
      }
    }
  
  }   
  
}
