package com.ibm.frameworks.industrial.studio.equipment;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/**
 * We need that to override update method of ComponentUI
 *
 */
public class TitlePanelUI extends PanelUI {
	
	/* (non-Javadoc)
	 * We need that to paint the gradient color of the titlelabel.
	 * 
	 * @see javax.swing.plaf.ComponentUI#update(java.awt.Graphics, javax.swing.JComponent)
	 */
    public void update(Graphics g, JComponent c) {
        // Transparent panels get no gradient, only the normal paint.
        if (c.isOpaque()) {
            Graphics2D g2d = (Graphics2D) g;
            // The gradient runs from light blue at y=0 to white at y=15 and is not cyclic, so rows
            // below 15 stay solid white.
            GradientPaint horizontalGradient = new GradientPaint(0, 0,
                    new Color(0x9d,0xba,0xe6), 0, 15,
                    new Color(0xff,0xff,0xff),false);
            g2d.setPaint(horizontalGradient);
            g2d.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        paint(g, c);
    }
}
