package com.ibm.frameworks.industrial.studio.ee;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * <p>
 * AbstractDialog provides dialog capabilities including the management of the
 * buttonPane and the mainPane.
 * This dialog is a flexible, customisable dialog meant to be extended.
 * </p>
 */
public abstract class AbstractDialog extends JDialog {

    /**
     * the serial version for the class.
     */
    private static final long serialVersionUID = 5697620241937311360L;

    /**
     * minimum width of a dialog.
     * it is constant.
     */
    private static final int MIN_WIDTH = Integer.parseInt(Messages
            .getMessage("ABSTRACT.DIALOG.WIDTH"));

    /**
     * onOK() method of the dialog is called.
     */
    public static final int CLOSE_OK = 1;

    /**
     * onCancel() method of the dialog is called.
     */
    public static final int CLOSE_CANCEL = 2;

    /**
     * minimum height of a dialog.
     * it is constant.
     */
    private static final int MIN_HEIGHT = Integer.parseInt(Messages
            .getMessage("ABSTRACT.DIALOG.HEIGHT"));

    /**
     * The starting preferredSize used when computing the common size of
     * the buttons in the dialog.
     * Only the width of buttons is compared.
     */
    private static final Dimension BUTTON_PREFERREDSIZE = new Dimension();

    /**
     * handler for the pressing of a button.
     */
    private ButtonHandler buttonHandler;

    /**
     * button panel of the dialog.
     * this panel is put on the bottom of mainPane.
     */
    private JPanel buttonPane;

    /**
     * layout of the buttonPane.
     * the layout for the buttonPane is FlowLayout.This layout arranges
     * components from left to right in the order you add them,and components
     * maintain their preferred sizes as you would expect. If they grow
     * too big for the container, they just disappear from view, without any
     * rearrangement(you cannot resize the container smaller than the preferred
     * size without components disappearing).
     */
    private FlowLayout buttonPaneLayout;

    /**
     * all the buttons on the dialog.
     * <br>Key is the name of the button.</br>
     * <br>Value is the button.</br>
     */
    private Map<String, JButton> buttonsMap;

    /**
     * methods for responding button actions in an subclass.
     * <br>Key is the name of the method.</br>
     * <br>Value is the method.</br>
     */
    private Map<String, Method> actionMethodsMap;

    /**
     * the main contentPanel of the dialog.
     * it is on the top of everything,it is the background of the dialog.
     */
    private JPanel mainPane;

    /**
     * center panel of the dialog.
     * this panel is put in the middle of the mainPane.
     */
    private JComponent centerPane;

    /**
     * lower panel of the dialog.
     * this panel includes buttonPane and a dividing line.
     * it is put on the bottom of the mainPane.
     */
    private JPanel lowerPane;

    /**
     * the prefer size of the dialog cannot be less than a fixed size.
     */
    private boolean keepMinSize;

    /**
     * close type of the dialog,which means the method triggered when
     * the dialog is disposed.
     */
    private int closeType;

    /**
     * description panel of the dialog.
     * this panel is put on the top of the mainPane.
     */
    private JPanel descriptionPane;

    /**
     * instantiates a new dialog.
     * @param parent parent of the dialog.
     * @param title title of the dialog.
     * @param modal the dialog is modal or not.
     */
    public AbstractDialog(Dialog parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    /**
     * instantiates a new dialog.
     * @param parent parent of the dialog.
     * @param title title of the dialog.
     * @param modal the dialog is modal or not.
     */
    public AbstractDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    /**
     * dialog initializer.It should be called before the dialog is shown.
     */
    protected void init() {
        // Cleared by setKeepMinSize(false); while true, getPreferredSize() lifts both dimensions
        // to MIN_WIDTH and MIN_HEIGHT.
        keepMinSize = true;
        actionMethodsMap = new HashMap<String, Method>();
        // Must run before any button exists, since ButtonHandler looks up on* methods only in this
        // map; methods are scanned once, so methods added later are never found.
        storeActionMethods();
        // initialize buttonHandler
        buttonHandler = new ButtonHandler();
        // initialize buttonPane and buttonPaneLayout
        buttonPane = new JPanel();
        // Buttons sit at the right edge by default; setButtonsAlign() can change this before the
        // dialog is shown.
        buttonPaneLayout = new FlowLayout(FlowLayout.RIGHT);
        buttonPane.setLayout(buttonPaneLayout);
        // initialize buttonsMap
        buttonsMap = new HashMap<String, JButton>();
        // dispose the dialog when its window is closed
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // subclass specific attributes
        initAttrs();
        // initAttrs() runs first so subclasses can build components that createMainPane() and
        // createDescriptionPane() then place; buttonPane and buttonsMap already exist here, so an
        // overriding initDialog() may call addButtons().
        initDialog();
        // calls the preferredSize for the components
        pack();
    }

    /**
     * sets the initial attributes of the dialog and initializes the necessary
     * attributes in the subclasses.
     * @see #init()
     */
    protected abstract void initAttrs();

    /**
     * initializes the dialog.The centerPane and the lowerPane are mainly
     * initialized here.
     * @see #createMainPane()
     */
    protected void initDialog() {
        // initialize mainPane
        mainPane = new JPanel();
        mainPane.setLayout(new BorderLayout());
        // initialize descriptionPane
        descriptionPane = createDescriptionPane();
        // A null description pane is replaced by an empty panel so the NORTH slot always holds a
        // component.
        if (descriptionPane == null) {
            descriptionPane = new JPanel();
        }
        mainPane.add(descriptionPane, BorderLayout.NORTH);
        // calls the method of sub-classes for main pane
        // centerPane is subclass specific
        centerPane = createMainPane();
        // createMainPane() is added as returned, with no null check.
        mainPane.add(centerPane, BorderLayout.CENTER);
        // initialize lowerPane
        lowerPane = new JPanel();
        lowerPane.setLayout(new BorderLayout());
        // separator
        JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
        lowerPane.add(separator, BorderLayout.NORTH);
        // The separator goes above the buttons, and the pair sits at the bottom of mainPane.
        lowerPane.add(buttonPane, BorderLayout.CENTER);
        mainPane.add(lowerPane, BorderLayout.SOUTH);
        // setting ContentPane
        setContentPane(mainPane);
    }

    /**
     * sets the preferred sizes for the dialog.
     * @param dimension preferredSize for the dialog
     */
    public void setDialogSize(Dimension dimension) {
        // This preferred size still passes through getPreferredSize(), so while keepMinSize is
        // true it cannot fall below MIN_WIDTH by MIN_HEIGHT.
        this.setPreferredSize(dimension);
    }

    /**
     * creates the main pane for the dialog.
     * each dialog will call this method and create its own mainPane.
     * @see #initDialog()
     * @see #createDescriptionPane()
     * @return the main pane of the dialog.
     */
    protected abstract JPanel createMainPane();

    /**
     * creates the description pane for the dialog.
     * @return the description pane of the dialog.
     * @see #initDialog()
     * @see #createMainPane()
     */
    protected abstract JPanel createDescriptionPane();

    /**
     * adds a button to the buttonsPane.
     * @param label name of the button
     */
    public void addButton(String label) {
        // The label is both the button text and the map key; ButtonHandler derives the action
        // method name from the text.
        JButton button = ComponentUtil.createButton(label, null, buttonHandler);
        buttonPane.add(button);
        // A repeated label replaces the map entry, but the earlier button stays on the pane.
        buttonsMap.put(label, button);
        // Widths are equalized after every addition, so all buttons share the widest preferred
        // size.
        refreshButtonSize();
    }

    /**
     * adds all the buttons to the buttonsPane.
     * @param labels names of all the buttons.
     */
    public void addButtons(String... labels) {
        if (labels != null) {
            for (String label : labels) {
                addButton(label);
            }
        }
    }

    /**
     * gets a speciafied button to the buttonsPane.
     * @param label name of the button
     * @return the button maps to the name
     */
    public JButton getButton(String label) {
        return buttonsMap.get(label);
    }

    /**
     * Sets the default button.You can press on the default button and triggers
     * an event simply by pressing the Enter key.
     * @param label the name of the default button.
     */
    public void setDefaultButton(String label) {
        JButton button = getButton(label);
        if (button != null) {
            this.getRootPane().setDefaultButton(button);
        }
    }

    /**
     * refresh the size of all button.
     */
    private void refreshButtonSize() {
        // Starts from an empty Dimension, so any button with a positive width replaces it. All
        // buttons then share one Dimension object.
        if (!buttonsMap.isEmpty()) {
            Dimension maxPreferredSize = BUTTON_PREFERREDSIZE;
            Collection<JButton> buttons = buttonsMap.values();
            for (JButton button : buttons) {
                Dimension preferredSize = button.getPreferredSize();
                if (preferredSize.width > maxPreferredSize.width) {
                    // The whole Dimension of the widest button is taken, so its height is applied
                    // to every button as well.
                    maxPreferredSize = preferredSize;
                }
            }
            // resets the preferred size
            for (JButton button : buttons) {
                button.setPreferredSize(maxPreferredSize);
            }
        }
    }

    /**
     * set white to panel background.
     */
    protected void setWhiteBackground() {
        // centerPane and lowerPane exist only after initDialog(), so calling this earlier reaches
        // null.
        setWhiteBackground(mainPane);
        setWhiteBackground(centerPane);
        setWhiteBackground(lowerPane);
        setWhiteBackground(buttonPane);
    }

    /**
     * set white to the background of a panel.
     * @param panel the panel to paint white
     */
    protected void setWhiteBackground(JComponent panel) {
        panel.setOpaque(true);
        panel.setBackground(Color.WHITE);
    }

    /**
     * set buttons align.It takes effect before the dialog is shown.
     * @param align alignment value must be LEFT/CENTER/RIGHT
     * @see FlowLayout#LEFT
     * @see FlowLayout#CENTER
     * @see FlowLayout#RIGHT
     */
    public void setButtonsAlign(int align) {
        buttonPaneLayout.setAlignment(align);
    }

    /**
     * show the dialog at a specified position.
     * @param point point on which the center of the dialog is shown
     */
    public void showDialog(Point point) {
        beforeShowDialog();
        // The point is taken as the dialog centre; for example a 400x300 dialog at (500,400) gets
        // its top-left corner at (300,250). The size is read after pack() in init().
        if (point != null) {
            Dimension dim = this.getSize();
            this.setLocation(
                    point.x - (dim.width) / 2,
                    point.y - (dim.height) / 2);
        } else {
            // With no point, the dialog is centred on its parent.
            this.setLocationRelativeTo(this.getParent());
        }
        // show the dialog
        this.setVisible(true);
    }

    /**
     * do something here before the dialog shows up.
     * by default,it does nothing here. Please override this method.
     * @see #showDialog(Point)
     */
    protected void beforeShowDialog() {

    }

    /**
     * stores actionMethods in the class into the hash map.
     */
    private void storeActionMethods() {
        Class<?> clazz;
        Method[] methods;
        // Walks from the runtime class up to, but not including, JDialog, so only AbstractDialog
        // and its subclasses are scanned.
        for (clazz = this.getClass(); !clazz.isAssignableFrom(JDialog.class)
                || !JDialog.class.isAssignableFrom(clazz);
                clazz = clazz.getSuperclass()) {
            methods = clazz.getDeclaredMethods();
            if (methods != null) {
                for (Method method:methods) {
                    String methodName = method.getName();
                    if (methodName.startsWith("on")
                            && !actionMethodsMap.containsKey(methodName)) {
                        // Lets protected and private on* methods in subclasses be invoked
                        // reflectively.
                        method.setAccessible(true);
                        actionMethodsMap.put(methodName, method);
                    }
                }
            }
        }
    }

    /**
     * gets the prefer size for the dialog.
     * @see java.awt.Window#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        if (keepMinSize) {
            // If the dimension is raised, the object returned by super is changed in place.
            if (preferredSize == null) {
                preferredSize = new Dimension(MIN_WIDTH, MIN_HEIGHT);
            }
            // sets the minimum width of perferredSize
            if (preferredSize.width < MIN_WIDTH) {
                preferredSize.width = MIN_WIDTH;
            }
            // sets the minimum height of perferredSize
            if (preferredSize.height < MIN_HEIGHT) {
                preferredSize.height = MIN_HEIGHT;
            }
        }
        return preferredSize;
    }

    /**
     * sets if the dialog will keep its preferredSize at the minimum size.
     * @param keepMinSize retain the dialog at the minimum size or not
     */
    public void setKeepMinSize(boolean keepMinSize) {
        this.keepMinSize = keepMinSize;
    }

    /**
     * gets the centerPane of the dialog.
     * @return the centerPane of the dialog.
     */
    public JComponent getCenterPane() {
        return centerPane;
    }

    /**
     * modifies the required params just when the dialog is closed
     * by pressing the OK button.
     */
    protected void onOK() {
        // dispose() comes before closeType is set; callers blocked in a modal setVisible(true)
        // read getCloseType() afterwards.
        dispose();
        this.closeType = CLOSE_OK;
    }

    /**
     * modifies the required params just when the dialog is closed
     * by pressing the Cancel button.
     */
    protected void onCancel() {
        dispose();
        this.closeType = CLOSE_CANCEL;
    }

    /**
     * gets the close type of the dialog.
     * @return the close type of the dialog
     */
    public int getCloseType() {
        return closeType;
    }

    /**
     * sets the close type of the dialog.
     * @param closeType the close type of the dialog
     */
    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /**
     * responses to any button event by invoking the on[ButtonName] method
     * in the class via the Reflection Mechanism.
     */
    protected class ButtonHandler implements ActionListener {

        /**
         * responses to button events.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source instanceof JButton) {
                JButton button = (JButton) source;
                String label = button.getText();
                Method actionMethod;
                // Label text becomes a method name by capitalising its first letter: "oK" maps to
                // onOK, "cancel" maps to onCancel. An empty label throws here, outside the try
                // block.
                String actionMethodName = new StringBuilder("on")
                        .append(Character.toUpperCase(label.charAt(0)))
                        .append(label.substring(1)).toString();
                try {
                    actionMethod = actionMethodsMap.get(actionMethodName);
                    if (actionMethod == null) {
                        throw new NoSuchMethodException(new StringBuilder(
                                AbstractDialog.this.getClass() // class name
                                .getCanonicalName()).append(".")
                                .append(actionMethodName).append("()")
                                .toString());
                    } else {
                        // invokes the method via Reflection Mechanism
                        actionMethod.invoke(AbstractDialog.this);
                    }
                } catch (Exception exp) {
                    // A failure in a handler or a missing handler is printed and not rethrown, so
                    // the dialog stays open.
                    exp.printStackTrace();
                }
            }
        }
    }

}
