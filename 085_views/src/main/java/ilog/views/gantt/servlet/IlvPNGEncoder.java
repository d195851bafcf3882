package ilog.views.gantt.servlet;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * A PNGEncoder is in charge of encoding an image in PNG format. It uses
 * ImageIO to do so.
 */
public class IlvPNGEncoder implements IlvImageEncoder {

    /**
     * Constructor initializing the PNGEncoder.
     */
    public IlvPNGEncoder() {
    }

    /**
     * This method encodes and writes the PNG into <code>response</code>.
     * 
     * @param img
     *            The image to encode.
     * @param response
     *            The object used to send result.
     * @param parameters
     *            Parameters extracted from the HTTP request
     * 
     * @exception IOException
     *                If writing the PNG fails.
     */
    public void encode(BufferedImage img,
                       HttpServletResponse response,
                       IlvServletParameters parameters) throws IOException,
        ServletException {

        // The content type must be set before the output stream is obtained and written.
        response.setContentType("image/png");
        ServletOutputStream out = response.getOutputStream();
        /* passed by the servlet */

        ImageIO.write(img, "PNG", out);
        // Closing the stream ends the response; the caller must not write to it afterwards.
        out.close();
    }
}
