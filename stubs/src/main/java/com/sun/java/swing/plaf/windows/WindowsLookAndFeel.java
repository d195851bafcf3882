// Stand-in for the JDK's Windows look and feel class, which JDKs on other systems lack: only the
// mnemonic switch the callers use.
package com.sun.java.swing.plaf.windows;

import javax.swing.UIManager;

public class WindowsLookAndFeel {
    /**
     * This sets Button.showMnemonics, unlike the JDK class, which reads that key and keeps
     * mnemonics shown when it is true.
     */
    public static void setMnemonicHidden(boolean hide) { UIManager.put("Button.showMnemonics", !hide); }
}
