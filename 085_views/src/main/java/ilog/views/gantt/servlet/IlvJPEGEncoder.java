package ilog.views.gantt.servlet;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * A JPEGEncoder is in charge of encoding an image in JPEG format. It uses the
 * JPEG codec of the JDK to do so. The quality of the JPEG image can be
 * configured via the quality attribute, set by the setJPEGQuality() method. The
 * quality can be changed by setting the <code>quality</code> parameter in the
 * servlet request.
 */
public class IlvJPEGEncoder implements IlvImageEncoder {

    /** The name of the parameter used to changed the JPEG quality. */
    public static final String QUALITY_PARAM = "quality";

    /**
     * Default quality, used whenever the request has no usable "quality" parameter.
     */
    private float jpegQuality;

    /**
     * Constructor initializing the JPEGEncoder with a default JPEG quality.
     */
    public IlvJPEGEncoder() {
        // 0.75 is a middle setting between file size and image fidelity on the 0 to 1 scale.
        jpegQuality = .75f;
    }

    /**
     * Set the JPEG quality for image encoding.
     * 
     * @param quality
     *            The JPEG quality. Must in the range [0-1].
     * 
     * @exception IllegalArgumentException
     *                If <code>quality</code> is not in the range [0-1].
     */
    public final void setJPEGQuality(float quality) {
        // Both ends are inclusive, so 0 and 1 are accepted.
        if (quality < 0 || quality > 1) {
            throw new IllegalArgumentException("quality must be in [0-1] range");
        }
        jpegQuality = quality;
    }

    /**
     * Get the JPEG quality for image encoding.
     * 
     * @see #setJPEGQuality(float)
     */
    public final float getJPEGQuality() {
        return jpegQuality;
    }

    /**
     * This method encodes and writes the JPEG into <code>response</code>.
     * 
     * @param img
     *            The image to encode.
     * @param response
     *            The object used to send result.
     * @param parameters
     *            Parameters extracted from the HTTP request.
     * 
     * @exception IOException
     *                If writing the JPEG fails.
     */
    public void encode(BufferedImage img,
                       HttpServletResponse response,
                       IlvServletParameters parameters) throws IOException,
        ServletException {

        /*
         * The configured JPEG quality is used when the parameter is missing or
         * malformed.
         */
        float quality = parameters.getFloat(QUALITY_PARAM, getJPEGQuality());
        // The content type must be set before the output stream is obtained and written.
        response.setContentType("image/jpeg");
        ServletOutputStream out = response.getOutputStream(); // passed by the
        // servlet

        /*
         * Encodings are serialized on the codec class.
         */
        synchronized (JPEGCodec.class) {

            // A new encoder is created for each image, bound to this response's stream.
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(img);
            // The request value is not range-checked here, unlike setJPEGQuality.
            param.setQuality(quality, false);
            encoder.encode(img, param);
        }
        // Closing the stream ends the response body; nothing more can be written after encode.
        out.close();
    }
}
