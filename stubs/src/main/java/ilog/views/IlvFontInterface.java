// Stand-in for ilog.views.IlvFontInterface of the outside diagram library.
package ilog.views;

import java.awt.Font;

public interface IlvFontInterface {
    Font getFont();
    void setFont(Font font);
}
