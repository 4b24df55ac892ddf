/*
 * Shows a bundled HTML page read-only in a scrolling pane, loaded once when the window is built.
 */
package my.ElmeTec;

import java.awt.Dimension;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Aide en ligne : la page aide.html des ressources du programme.
 */
public class FenAideHtml extends JFrame {

    public FenAideHtml() {
        initComponents();
    }

    private void initComponents() {
        jEditorPaneAide = new JEditorPane();
        jScrollPaneAide = new JScrollPane(jEditorPaneAide);

        setTitle("Aide");

        jEditorPaneAide.setEditable(false);
        try {
            // The page is looked up on the class path. If reading it fails, the error is logged
            // and construction carries on.
            jEditorPaneAide.setPage(getClass().getResource("/my/ElmeTec/aide.html"));
        } catch (IOException ex) {
            Logger.getLogger(FenAideHtml.class.getName()).log(Level.SEVERE, null, ex);
        }
        jScrollPaneAide.setPreferredSize(new Dimension(560, 440));

        getContentPane().add(jScrollPaneAide);
        pack();
    }

    private JEditorPane jEditorPaneAide;
    private JScrollPane jScrollPaneAide;
}
