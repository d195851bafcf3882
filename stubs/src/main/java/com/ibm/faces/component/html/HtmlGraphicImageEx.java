// Stand-in for the faces extension image (com.ibm.faces.component.html.HtmlGraphicImageEx): an
// image on the standard image renderer.
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlGraphicImage;

public class HtmlGraphicImageEx extends HtmlGraphicImage {
}
