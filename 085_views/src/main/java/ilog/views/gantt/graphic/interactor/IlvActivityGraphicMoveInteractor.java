package ilog.views.gantt.graphic.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvGanttRow;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvReservationGraphic;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.gantt.model.IlvAbstractGanttModel;
import ilog.views.gantt.model.IlvPropertyHolderActivity;
import ilog.views.gantt.model.IlvSimpleActivity;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The <code>IlvActivityGraphicMoveInteractor</code> class implements
 * the move interaction on selected <code>IlvActivityGraphic</code>
 * objects of a Gantt chart.
 * <p>This interactor is not meant to be created directly by programs.
 * It is used internally by the interactors of the {@link
 * ilog.views.gantt.graphic.interactor} package.  It is responsible
 * for handling the mouse and keyboard events that trigger and control
 * the movement of an activity.  For each activity, it displays a
 * "ghost" image indicating its new location without changing the
 * default location before the mouse button is released.  While
 * movement is in progress, the interactor uses a move cursor. 
 */
public class IlvActivityGraphicMoveInteractor extends IlvGanttSheetInteractor
{
    /**
     * A flag indicating that the interactor allows movement along both axes.
     */
    public final static int BOTH = 0;

    /**
     * A flag indicating that the interactor allows movement along the
     * X axis only.
     */
    public final static int HORIZONTAL = 1;

    /**
     * A flag indicating that the interactor allows movement along the
     * Y axis only.
     */
    public final static int VERTICAL = 2;

    /**
     * A flag indicating that movement is determined at mouse button press.
     */
    public final static int AUTO_DETECT = 3;

    /**
     * The constructor.
     * @param selectSelf The instance of the select interactor that
     * is creating this move interactor. 
     */
    public IlvActivityGraphicMoveInteractor(IlvGanttSelectInteractor selectSelf)
    {
        // The maps must exist before captureSelection runs at the first press.
        super();
        activityGraphics = new HashMap<>();
        initialPositions = new HashMap<>();
        initialTimes = new HashMap<>();
        init();
        _selectInteractor = selectSelf;
        // Copies the select interactor's axis; setMovementAxis throws if it is outside 0 to 3.
        setMovementAxis(selectSelf.getMovementAxis());
    }

    /**
     * Initializes the interactor.
     */
    public void init()
    {
        // Ask to process mouse, mouse motion and key events.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Returns the axis along which movement is locked.
     * @return The current axis.
     * @see #setLockedAxis
     * @see #resetLockedAxis
     */
    private int getLockedAxis()
    {
        return _lockedAxis;
    }
    
    /**
     * Locks movement along the specified axis.
     * <p>When <code>AUTO_DETECT</code> is specified as the movement axis,
     * the axis along which movement is occurring is detected while
     * dragging and stored here for later use.
     * @param axis <code>BOTH</code>, <code>HORIZONTAL</code> or <code>VERTICAL</code>
     * @see #getLockedAxis
     * @see #resetLockedAxis
     */
    private void setLockedAxis(int axis)
    {
        // Only BOTH, HORIZONTAL or VERTICAL is ever locked; AUTO_DETECT is resolved before it gets
        // here.
        assert(axis >= 0 && axis <= 2);
        _lockedAxis = axis;
    }
    
    /**
     * Unlocks movement so that it may occur along either axis.
     * @see #getLockedAxis
     * @see #setLockedAxis
     */
    private void resetLockedAxis()
    {
        // detectLockedAxis reads BOTH as "no axis decided yet for this drag".
        setLockedAxis(BOTH);
    }

    /**
     * Returns the axis along which this interactor allows movement.
     * @return An integer value corresponding to one of the following
     * integer constants: <code>HORIZONTAL</code>, <code>VERTICAL</code>,
     * <code>BOTH</code>, or <code>AUTO_DETECT</code>.
     */
    public int getMovementAxis()
    {
        return _movementAxis;
    }

    /**
     * Sets the axis along which this interactor allows movement.
     * @param axis One of the following integer constants:
     * <code>HORIZONTAL</code>, <code>VERTICAL</code>,
     * <code>BOTH</code>, or <code>AUTO_DETECT</code>.
     * @exception IllegalArgumentException if axis is not one of the following:
     * <code>HORIZONTAL</code>, <code>VERTICAL</code>,
     * <code>BOTH</code>, or <code>AUTO_DETECT</code>.
     */
    public void setMovementAxis(int axis)
    {
        // Accepts 0 to 3, which are BOTH, HORIZONTAL, VERTICAL and AUTO_DETECT.
        if(axis < 0 || axis > 3)
        {
            throw new IllegalArgumentException("axis must be HORIZONTAL, VERTICAL, BOTH, or AUTO_DETECT");
        }
        _movementAxis = axis;
    }

    /**
     * Indicates whether the axis along which movement occurs
     * is detected by this interactor when a movement starts.  
     * @return <code>true</code> if the axis is detected when
     * a movement starts; <code>false</code> otherwise.
     * @see #setMovementDetectionEnabled
     */
    public boolean isMovementDetectionEnabled()
    {
        return getMovementAxis() == AUTO_DETECT;
    }

    /**
     * Enables or disables the detection of the axis along which
     * movement occurs.
     * @param enable <code>true</code> to enable detection;
     * <code>false</code> to allow movement along both axes.
     * @see #isMovementDetectionEnabled
     */
    public void setMovementDetectionEnabled(boolean enable)
    {
        setMovementAxis(enable ? AUTO_DETECT : BOTH);
    }


    /**
     * Indicates whether the ghost is snapped to the destination row.
     * <p> Snapping is enabled by default.
     * @return <code>true</code> if the ghost is snapped to the destination row.;
     * @see #setSnapGhostToRowsEnabled
     */
    public boolean isSnapGhostToRowsEnabled() {
        return _snapGhostToRows;
    }

    /**
     * Enables or disables the snapping to the destination row.
     * @param snap  <code>true</code> to enable snapping
     * (default); <code>false</code> to disable snapping.
     * @see #isSnapGhostToRowsEnabled
     */
    public void setSnapGhostToRowsEnabled(boolean snap) {
        _snapGhostToRows = snap;
    }

    /**
     * Sets our cursor to the view's cursor.
     * @param view The attached view.
     */
    @Override
    protected void attach(IlvManagerView view)
    {
        super.attach(view);
        // Saves the view cursor only when it differs, so detach restores only what attach changed.
        if (!getCursor().equals(view.getCursor())) {
            _savedCursor = view.getCursor();
            view.setCursor(getCursor());
        }            
    }

    /**
     * Restores the default cursor to the attached view
     * if previously saved in {@link #attach}.
      */
    @Override
    protected void detach()
    {
        if (_savedCursor != null) {
            getManagerView().setCursor(_savedCursor);
            _savedCursor = null;
        }
        super.detach();
    }

    /**
     * Returns the cursor used by this interactor.
     * @return The cursor that will be used when movements can
     * occur. Returns the default cursor if no cursor is set and the
     * interactor is not attached to a manager view.
     * @see #setCursor
     */
    public Cursor getCursor()
    {
       // Falls back to the view's own cursor, then to the default cursor when detached.
       if(_moveCursor != null)
            return _moveCursor;
       if(getManagerView() != null)
            return getManagerView().getCursor();
       return Cursor.getDefaultCursor();
    }

    /**
     * Changes the cursor used by this interactor when
     * movements can occur.
     * @param cursor The new cursor to be used.
     * @see #getCursor
     */
    public void setCursor(Cursor cursor)
    {
        _moveCursor = cursor;
    }

    /**
     * Handles the beginning of a drag.
     * @param evt The event.
     */
    @Override
    protected void processMouseEvent(MouseEvent evt)
    {
        switch(evt.getID())
        {
        case MouseEvent.MOUSE_PRESSED:
            // Start the drag if the button1 is pressed with no modifiers.
            if(evt.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK)
            {
                // A second press while already dragging is ignored.
                if(!dragging)
                {
                    startDrag(evt);
                }
            }
            // else terminate the action.
            else
            {
                abort();
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            // Releases of other buttons do not end the drag.
            if(dragging && evt.getButton() == MouseEvent.BUTTON1)
            {
                endDrag(evt);
            }
            break;
        }
        super.processMouseEvent(evt);
    }
    
    /**
     * Handles the movement event.
     * @param event The event.
     */
    @Override
    protected void processMouseMotionEvent(MouseEvent event)
    {
        if(event.getID() == MouseEvent.MOUSE_DRAGGED && dragging)
        {
            updateDrag(event);
        }
        super.processMouseMotionEvent(event);
    }

    /**
     * Process key event.
     * @param event The event.
     */
    @Override
    protected void processKeyEvent(KeyEvent event)
    {
        super.processKeyEvent(event);
        // Abort if esc key is pressed.
        if(event.getID() == KeyEvent.KEY_PRESSED)
        {
            if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                abort();
            }
        }
    }

    /**
     * Begins dragging an object.
     * @param event The triggering event.
     */
    private void startDrag(MouseEvent event)
    {
        dragging = true;
        // The model stays adjusting for the whole drag; endDrag and abort both clear it.
        getGanttModel().setAdjusting(true);
        _startPoint.move(event.getX(), event.getY());
        // Both points are kept in manager coordinates and start equal, so the first ghost sits on
        // the original graphics.
        getTransformer().inverse(_startPoint);
        _currentPoint.move(_startPoint.x, _startPoint.y);

        // Capture la selection si necessaire.
        captureSelection();
        // Ghost drawing comes in pairs. Each update draws at the old position before moving and
        // again after. endDrag and abort draw once more to match the last one.
        drawGhost();
    }

    /**
     * Ends the dragging of an object.
     * @param event The triggering event.
     */
    private void endDrag(MouseEvent event)
    {
        drawGhost();
        dragging = false;
        getGanttModel().setAdjusting(false);
        boolean opaque = _selectInteractor.isOpaqueMove();
        // Non-opaque moves are applied only on release. Opaque moves were already applied during
        // each update.
        if(!opaque)
        {
            applyMove();
            if(getManagerView().isDoubleBuffering())
                getManagerView().repaint();
        }
        // Pop this interactor.
        getManagerView().popInteractor();
        // Clears the lock so the next drag detects its axis again.
        resetLockedAxis();
    }

    /**
     * Updates the dragging of an object.
     * @param event The triggering event.
     */
    private void updateDrag(MouseEvent event)
    {
        drawGhost();
        _currentPoint.move(event.getX(), event.getY());
        // Scrolls using view coordinates, before the point is converted to manager coordinates.
        ensureVisible(_currentPoint);
        getTransformer().inverse(_currentPoint);
        // Needs the updated current point, because detection uses the delta from the start.
        detectLockedAxis();

        boolean opaque = _selectInteractor.isOpaqueMove();
        if(opaque)
        {
            applyMove();
        }
        drawGhost();
    }

    /**
     * Aborts the dragging of an object.
     */
    public void abort()
    {
        // Still pops the interactor when no drag is active, e.g. after a press with a modifier.
        if(dragging)
        {
            drawGhost();
            dragging = false;
            getGanttModel().setAdjusting(false);
        }
        resetLockedAxis();
        getManagerView().popInteractor();
    }

    /**
     * Detects/specifies the locked axis so that movement is constrained
     * along that axis only.
     */
    private void detectLockedAxis()
    {
        // For activity rows, movement is always horizontal. This also overwrites the movement axis,
        // so later drags stay HORIZONTAL.
        if(getGanttSheet().getGanttConfiguration().getRowType() == IlvGanttConfiguration.ACTIVITY_ROWS)
        {
            setMovementAxis(HORIZONTAL);
            setLockedAxis(HORIZONTAL);
        } else {
            // The axis is decided once per drag, at the first update. AUTO_DETECT picks the larger
            // delta, and ties go VERTICAL: (5,3) locks HORIZONTAL, (2,2) locks VERTICAL.
            if(getLockedAxis() == BOTH) {
                int axis = getMovementAxis();
                if(axis == AUTO_DETECT) {
                    float deltaX = _currentPoint.x - _startPoint.x;
                    float deltaY = _currentPoint.y - _startPoint.y;
                    if(Math.abs(deltaX) > Math.abs(deltaY)) {
                        setLockedAxis(HORIZONTAL);
                    } else {
                        setLockedAxis(VERTICAL);
                    }
                } else
                    setLockedAxis(axis);
            }
        }
    }

    /**
     * Finds the row under the graphic's vertical center shifted by offsetY. For y 10, height 20
     * and offset 35 the center is 55, converted to view y for the lookup.
     */
    private IlvGanttRow getRowAtOffset(IlvActivityGraphic graphic, float offsetY) {
        IlvGanttSheet sheet = getGanttSheet();
        float centerY = graphic.getDefinitionY() + graphic.getDefinitionHeight() / 2.0f + offsetY;
        IlvPoint center = new IlvPoint(0.0f, centerY);
        getTransformer().apply(center);
        return sheet.ganttRowFromPosition((int)center.y);
    }

    public void drawGhost(Graphics g)
    {
        boolean opaque = _selectInteractor.isOpaqueMove();
        // Opaque moves update the real graphics, so no ghost is drawn.
        if(opaque)
            return;
        float translateX = _currentPoint.x - _startPoint.x;
        int locked = getLockedAxis();
        // A locked axis zeroes the other translation; BOTH keeps both.
        if(locked == VERTICAL)
            translateX = 0.0F;
        float translateY = _currentPoint.y - _startPoint.y;
        if(locked == HORIZONTAL)
            translateY = 0.0F;
        IlvTransformer transformer = null;
        Iterator it = activityGraphics.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            IlvActivity a = (IlvActivity)entry.getKey();
            List list = (List)entry.getValue();
            for(int i = 0; i < list.size(); i++)
            {
                IlvActivityGraphic g2 = (IlvActivityGraphic)list.get(i);
                // When snapping, each graphic gets its own transformer because its destination row
                // can differ. A graphic whose shifted center hits no row draws no ghost.
                if(_snapGhostToRows && translateY != 0.0F) {
                    IlvGanttRow rowA = g2.getGanttRow();
                    IlvGanttRow rowB = getRowAtOffset(g2, translateY);
                    if (rowB != null) {
                        // Snap the ghost to the top of the destination row.
                        float snappedY = 0.0F;
                        // Within the same row the ghost keeps its vertical position; otherwise its
                        // top is aligned to the destination row's top.
                        if (rowB != rowA) {
                            snappedY = rowB.getTop() - g2.getDefinitionY();
                        }
                        transformer = new IlvTransformer(new IlvPoint(translateX, snappedY));
                        transformer.compose(getTransformer());
                        g2.draw(g, transformer);
                    }
                } else {
                    // Without snapping, every graphic shares one transformer, built once per call.
                    if(transformer == null)
                    {
                        transformer = new IlvTransformer(new IlvPoint(translateX, translateY));
                        transformer.compose(getTransformer());
                    }
                    g2.draw(g, transformer);
                }
            }
        }
    }

    /**
     * Captures the selection of activities for moving.
     */
    private void captureSelection()
    {
        // Resets all per-drag state before reading the new selection.
        activityGraphics.clear();
        _parentActivities = null;
        _autoCalcFlags = null;
        Set<IlvSimpleActivity> parentActivitiesSet = new HashSet<IlvSimpleActivity>();
        initialPositions.clear();
        initialTimes.clear();
        _appliedOffset.move(0.0F, 0.0F);

        IlvManager manager = getManager();
        IlvGanttModel model = getGanttModel();


        IlvGraphicEnumeration enumeration = manager.getSelectedObjects();
        while(enumeration.hasMoreElements())
        {
            IlvGraphic g = enumeration.nextElement();
            if(!(g instanceof IlvActivityGraphic))
                continue;

            IlvActivityGraphic activityGraphic = (IlvActivityGraphic)g;
            IlvActivity activity = activityGraphic.getActivity();
            
            List list = (List)activityGraphics.get(activity);
            // Ancestors are walked once per activity, even when it has several selected graphics.
            // Only IlvSimpleActivity parents are recorded, because their auto-calc flag is
            // suspended during the move.
            if(list == null)
            {
                IlvActivity a = activity;
                do
                {
                    a = model.getParentActivity(a);
                    if(a instanceof IlvSimpleActivity)
                        parentActivitiesSet.add((IlvSimpleActivity)a);
                } while(a != null);
                list = new ArrayList();
                activityGraphics.put(activity, list);
            }
            list.add(activityGraphic);
            IlvRect bbox = g.boundingBox();
            // Keeps the starting box position; applyMove uses its y to compute each graphic's
            // remaining vertical shift.
            initialPositions.put(activityGraphic, new IlvPoint(bbox.x, bbox.y));
            Object times = null;

            // Time properties are stored as one-element float arrays in converter units, so
            // moveGraphicHorizontally can update them in place. If the row or converter is null,
            // times stays null and horizontal moves return before reading it.
            if(activity instanceof IlvPropertyHolderActivity &&
                ((IlvPropertyHolderActivity)activity).getTimeProperties() != null) {
                IlvGanttRow row = activityGraphic.getGanttRow();
                if (row != null) {
                    IlvTimeConverter converter = row.getTimeConverter();
                    if(converter != null)
                    {
                        HashMap map = new HashMap();
                        Iterator itr  = Arrays.asList(((IlvPropertyHolderActivity)activity).getTimeProperties()).iterator();
                        Date time = null;
                        while(itr.hasNext())
                        {
                            String name = (String)itr.next();
                            time = (Date)((IlvPropertyHolderActivity)activity).getProperty(name);
                            map.put(name, new float[]
                                    {
                                        (float)converter.getUnits(time)
                                    });
                        }
                        times = map;
                    }
                }
            } else {
                // Other activities store their definition X as the start time in units.
                times = new Float(activityGraphic.getDefinitionX());
            }

            initialTimes.put(activityGraphic, times);
        }
        _parentActivities = new IlvSimpleActivity[parentActivitiesSet.size()];
        parentActivitiesSet.toArray(_parentActivities);
        // Flags are kept in the same order as _parentActivities so applyMove can restore each one.
        _autoCalcFlags = new boolean[_parentActivities.length];
        for(int i = 0; i < _parentActivities.length; i++)
        {
            _autoCalcFlags[i] = _parentActivities[i].getAutoCalcTimeIntervalFromChildren();
        }
    }

    /**
     * Applies the move.
     */
    void applyMove()
    {
        // Deltas are totals since the press. moveDeltaX is only the part not yet applied, since
        // stored times are already advanced. Opaque deltas of 10 then 15 move 10, then 5.
        float deltaX = _currentPoint.x - _startPoint.x;
        float deltaY = _currentPoint.y - _startPoint.y;
        float moveDeltaX = deltaX - _appliedOffset.x;
        IlvManager manager = getManager();
        manager.setContentsAdjusting(true);
        IlvGanttModel model = getGanttModel();
        if(model instanceof IlvAbstractGanttModel)
        {
            ((IlvAbstractGanttModel)model).setBatching(true);
        }
        // Parents stop recomputing their interval from their children during the batch. The
        // finally block restores the saved flags even if a move throws.
        for(int i = 0; i < _parentActivities.length; i++)
        {
            _parentActivities[i].setAutoCalcTimeIntervalFromChildren(false);
        }
        try
        {
            manager.initReDraws();
            Iterator it = activityGraphics.entrySet().iterator();
            while(it.hasNext())
            {
                Map.Entry entry = (Map.Entry)it.next();
                // Apply offset.
                IlvActivity a = (IlvActivity)entry.getKey();
                List list = (List)entry.getValue();
                for(int i = 0; i < list.size(); i++)
                {
                    IlvActivityGraphic g2 = (IlvActivityGraphic)list.get(i);
                    IlvPoint p = initialPositions.get(g2);
                    IlvRect bbox = g2.boundingBox();
                    // Only the first graphic of an activity shifts its time, since all of them
                    // share that activity. Shifting each one would move the time several times.
                    float moveX = i == 0 ? moveDeltaX : 0;
                    // Remaining vertical shift, i.e. total deltaY minus how far the box has
                    // already moved. For p.y 100, bbox.y 100 and deltaY 30 this gives 30.
                    float moveY = (deltaY - bbox.y) + p.y;
                    moveGraphic(g2, moveX, moveY);
                }
            }
        }
        finally
        {
            for(int i = 0; i < _parentActivities.length; i++)
            {
                _parentActivities[i].setAutoCalcTimeIntervalFromChildren(_autoCalcFlags[i]);
            }
            if(model instanceof IlvAbstractGanttModel)
            {
                ((IlvAbstractGanttModel)model).setBatching(false);
            }
            manager.reDrawViews();
            manager.setContentsAdjusting(false);
            // Recorded even on failure, so the next update applies only the new part of the delta.
            _appliedOffset.move(deltaX, deltaY);
        }
    }

    private void moveGraphic(IlvActivityGraphic graphic, float deltaX, float deltaY) {
        int axis = getLockedAxis();
        // BOTH, which is also the unlocked state, applies both directions.
        if(axis == HORIZONTAL || axis == BOTH) {
          moveGraphicHorizontally(graphic, deltaX);
        }
        if(axis == VERTICAL|| axis == BOTH) {
          moveGraphicVertically(graphic, deltaY);
        }
    }

    private void moveGraphicHorizontally(IlvActivityGraphic graphic, float deltaX) {
        // Zero for every graphic but the first of each activity, and for purely vertical moves.
        if(deltaX == 0.)
            return;
        IlvGanttRow row = graphic.getGanttRow();
        if(row == null) {
            return;
        }
        IlvTimeConverter converter = row.getTimeConverter();
        if(converter == null) {
            return;
        }
        IlvActivity a = graphic.getActivity();
        if(a instanceof IlvPropertyHolderActivity &&
           ((IlvPropertyHolderActivity)a).getTimeProperties() != null) {
            HashMap map = (HashMap)initialTimes.get(graphic);
            Iterator itr  = map.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                String name = (String)entry.getKey();
                float time[] = (float[])entry.getValue();
                // Updated in place, so initialTimes keeps the running position for the next
                // incremental delta.
                time[0] += deltaX;
                Date date = converter.getTime(time[0]);
                ((IlvPropertyHolderActivity)a).setProperty(name, date);
            }
        } else {
            float time = ((Float)initialTimes.get(graphic)).floatValue();
            time += deltaX;
            initialTimes.put(graphic, Float.valueOf(time));
            // The duration is kept, so only the start and end move together.
            IlvDuration duration = a.getTimeInterval().getDuration();
            Date date = converter.getTime(time);
            a.setTimeInterval(date,
                              IlvTimeUtil.add(date, duration));
        }
    }


    private void moveGraphicVertically(IlvActivityGraphic graphic, float deltaY) {
        if(deltaY == 0.)
            return;
        IlvGanttRow draggedRow = graphic.getGanttRow();
        if(draggedRow == null) {
            return;
        }
        IlvHierarchyNode node = (IlvHierarchyNode)draggedRow.getIdentifier();
        // Only graphics on resource rows can change resource.
        if (!(node instanceof IlvResource)) {
            return;
        }
        IlvResource draggedResource = (IlvResource)node;
        IlvGanttRow landingRow = getRowAtOffset(graphic, deltaY);
        if(landingRow == null) {
            return;
        }
        IlvResource landingResource = (IlvResource)landingRow.getIdentifier();
        // Landing on the graphic's own resource changes nothing.
        if (draggedResource.equals(landingResource)) {
            return;
        }
        // Only applies when the graphic is a reservation graphic;
        // otherwise the resource is not updated.
        if (!(graphic instanceof IlvReservationGraphic)) {
          return;
        }
        ((IlvReservationGraphic) graphic).getReservation().setResource(landingResource);
    }



    /**
     * Transient maps and points are rebuilt here. _movementAxis comes back as 0, i.e. BOTH.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        activityGraphics = new HashMap<>();
        initialPositions = new HashMap<>();
        initialTimes = new HashMap<>();
        _startPoint = new IlvPoint();
        _currentPoint = new IlvPoint();
        _appliedOffset = new IlvPoint();
        resetLockedAxis();
    }

    private transient IlvPoint _startPoint = new IlvPoint();
    private transient IlvPoint _currentPoint = new IlvPoint();
    private transient IlvPoint _appliedOffset = new IlvPoint();
    private transient Map<IlvActivity, List<IlvActivityGraphic>> activityGraphics;
    private transient Map<IlvActivityGraphic, IlvPoint> initialPositions;
    private boolean _snapGhostToRows = true;
    private transient Map<IlvActivityGraphic, Object> initialTimes;
    private boolean dragging = false;
    private Cursor _moveCursor = new Cursor(Cursor.MOVE_CURSOR);
    private Cursor _savedCursor = null;
    private transient int _movementAxis = BOTH;
    private transient int _lockedAxis = BOTH;
    private transient IlvSimpleActivity[] _parentActivities;
    private transient boolean[] _autoCalcFlags;
    private IlvGanttSelectInteractor _selectInteractor;
}
