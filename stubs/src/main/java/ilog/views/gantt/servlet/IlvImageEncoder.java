// Stand-in for ilog.views.gantt.servlet.IlvImageEncoder of the outside Gantt library: writes a
// chart image to the HTTP response in one format.
package ilog.views.gantt.servlet;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

public interface IlvImageEncoder {
    void encode(BufferedImage image, HttpServletResponse response, IlvServletParameters parameters) throws IOException, ServletException;
}
