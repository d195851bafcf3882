/*
 * Drives the KPI editor's screens and panels against a local application server. `boot` starts
 * that server once for the class and points the KPI and calculator REST adapters at its HTTP port,
 * which the save test needs before it clicks anything. That test fills and saves a template form
 * and polls the adapter until the template appears. It then builds an instance form from the
 * stored template for one equipment node and polls that node's instances. The other tests check
 * the unit panel's modified flag, the schedule toolbar action and the period text of the operand
 * table mapper, and they make no adapter calls.
 */
package com.ibm.frameworks.industrial.studio.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiUomPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ModifiableFormHelper;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerDelegateAction;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateForm;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;

import ilog.views.gantt.action.IlvAction;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The KPI template and instance screens as the editor opens them: filled in and saved with their
 * Save buttons to the start's KPI services, then read back through the studio's KPI adapter.
 * Needs a display (Xvfb).
 */
public class KpiScreensTest {

    @BeforeClass
    public static void boot() throws Exception {
        // Because this assumption sits in `@BeforeClass`, a headless JVM skips every test of the
        // class, not only the ones that show forms.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The server is booted before the adapters are set up, because their port comes from
        // `httpPort()`.
        appserver.Start.boot();
        // as the editor applet's start does
        KpiApiServiceAdapter.init(RestClientProtocol.HTTP, "localhost", appserver.Start.httpPort());
        // The calculator adapter gets the same host and port as the KPI adapter, so both services
        // are reached on the booted server.
        CalculatorApiServiceAdapter.init(RestClientProtocol.HTTP, "localhost", appserver.Start.httpPort());
    }

    /**
     * The 30 000 ms limit covers both polling loops below, each of which can wait up to 100 × 100
     * ms = 10 s, plus the server calls.
     */
    @Test(timeout = 30000)
    public void templateAndInstanceSavedFromTheirScreens() throws Exception {
        KPITemplateForm form = new KPITemplateForm();
        form.setDataObject(new KPITemplateFormDataObject());
        form.getNameTextField().setText("Screen efficiency");
        form.getAlgorithmTextField().setText("2*3");
        assertTrue(form.getSaveButton().isEnabled());
        form.getSaveButton().doClick();
        KPITemplateVO saved = null;
        // The loop stops at the first round that finds a template with this name, after at most
        // about 10 s. If several templates share the name, the last one listed is kept.
        for (int i = 0; i < 100 && saved == null; i++) { // the save runs behind a progress dialog
            Thread.sleep(100);
            for (KPITemplateVO t : KpiApiServiceAdapter.getInstance().getAllTemplates()) {
                if ("Screen efficiency".equals(t.getTemplateName())) saved = t;
            }
        }
        assertTrue(saved != null);
        // The template is read back by URI, so the check proves that the algorithm text typed into
        // the form reached the server.
        assertEquals("2*3", KpiApiServiceAdapter.getInstance().getTemplate(saved.getTemplateUri(), false).getAlgorithm().getAlgorithm());

        // the instance screen as the editor opens it for a template chosen on an equipment of the plant model
        ListNodeElement transmitter = new ListNodeElement();
        transmitter.setInfo(new ListNodeElementInfo());
        // This id is the key that `getAllInstancesForEquipment("uib:FT184")` queries further down.
        transmitter.getInfo().setId(new ListNodeIdInfo("uib:FT184"));
        transmitter.getInfo().setLabel("14-FT   184");
        KPIInstanceFormDataObject bean = new KPIInstanceFormDataObject();
        // The initial template is fetched through the caching getter and converted by
        // `KpiModelHelper` before the form receives it.
        bean.setInitialTemplate(KpiModelHelper.toKPITemplateVO(KpiApiServiceAdapter.getInstance().getTemplateWithCache(saved.getTemplateUri(), false, false)));
        bean.setOwnerNode(transmitter);
        KPIInstanceForm instanceForm = new KPIInstanceForm(bean);
        instanceForm.setDataObject(bean);
        instanceForm.getNameTextField().setText("FT 184 efficiency");
        instanceForm.getSaveButton().doClick();
        List<KpiInstanceReference> owned = new ArrayList<KpiInstanceReference>();
        // The loop polls until the equipment reports at least one instance or about 10 s pass; an
        // empty list then fails the size check.
        for (int i = 0; i < 100 && owned.isEmpty(); i++) {
            Thread.sleep(100);
            owned = KpiApiServiceAdapter.getInstance().getAllInstancesForEquipment("uib:FT184");
        }
        // Exactly one instance is expected, so no instance may already exist for this equipment
        // when the test starts.
        assertEquals(1, owned.size());
        assertEquals(saved.getTemplateUri(), KpiApiServiceAdapter.getInstance().getInstance(owned.get(0).getUri(), false).getTemplateUri());
    }

    @Test
    public void uomPanelLeftByItsFormIsNotModified() {
        KpiUomPanel uom = new KpiUomPanel();
        ModifiableFormHelper form = new ModifiableFormHelper();
        // The panel is registered with the helper, which takes a snapshot of its initial value and
        // then drops it.
        form.addModifiableComponent(uom);
        form.setInitialValue();
        form.unsetInitialValue();
        assertFalse(uom.getModified());
        uom.getUomComboBox().setSelectedIndex(1);
        // The test expects no modification to be reported for a selection change made after
        // `unsetInitialValue`.
        assertFalse(uom.getModified());
    }

    @Test
    public void scheduleZoomRunsOnlyWhenItsButtonIsClicked() {
        // A one-element array lets the anonymous action increment a count that is held by the test
        // method.
        final int[] runs = {0};
        SchedulerDelegateAction zoom = new SchedulerDelegateAction(new IlvAction("Zoom In") {
            public void actionPerformed(ActionEvent e) { runs[0]++; }
        });
        try {
            // Adding the action to a toolbar yields the button that the click further down goes
            // through.
            JButton button = new JToolBar().add(zoom);
            // the broadcast of the schedule tab being shown
            zoom.actionPerformed(new ActionEvent(Boolean.TRUE, ActionEvent.ACTION_PERFORMED, Messages.getMessage("ENABLE.SCHEDULE.TOOLBAR")));
            // The broadcast, with source `Boolean.TRUE` and the message-key command, must leave
            // the wrapped zoom action unrun.
            assertEquals(0, runs[0]);
            button.doClick();
            // A single click on the button runs the wrapped action exactly once.
            assertEquals(1, runs[0]);
        } finally {
            // The `finally` block removes the action from `KpiViewPanel`'s static listeners even
            // when an assertion fails, so it stays registered for no later test.
            KpiViewPanel.removeActionListener(zoom);
        }
    }

    @Test
    public void inputPeriodTakesBackTheTextItShows() {
        KpiTableModelInputMapper mapper = new KpiTableModelInputMapper();
        KPIOperandInputVO input = new KPIOperandInputVO();
        // This is 26 h 30 min in milliseconds: (26 × 60 + 30) = 1590 min × 60 000 = 95 400 000 ms.
        input.setPeriodAggregation(((24 + 2) * 60 + 30) * 60000L);
        String shown = mapper.getRowValue(input, 4);
        // Column 4 is the period; writing back the text it displays must give the same millisecond
        // value.
        mapper.setRowValue(input, 4, shown);
        assertEquals(((24 + 2) * 60 + 30) * 60000L, input.getPeriodAggregation());
        mapper.setRowValue(input, 4, "");
        // Empty text sets the period to 0.
        assertEquals(0L, input.getPeriodAggregation());
    }
}
