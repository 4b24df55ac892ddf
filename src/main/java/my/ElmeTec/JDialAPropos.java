package my.ElmeTec;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JDialAPropos extends JDialog {

    public JDialAPropos(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jPanelTextes = new JPanel(new GridLayout(0, 1));
        jLabelNom = new JLabel("VélOver", SwingConstants.CENTER);
        // The version is read once, when the dialog is built.
        jLabelVersion = new JLabel(FenPrincipale.PRG_VERSION, SwingConstants.CENTER);
        jLabelCopyright = new JLabel("MIG(C)2020", SwingConstants.CENTER);
        jButtonFermer = new JButton("Fermer");

        setTitle("A propos");
        setResizable(false);

        // The empty border pads the labels away from the dialog edge before pack sizes it.
        jPanelTextes.setBorder(BorderFactory.createEmptyBorder(12, 24, 12, 24));
        jPanelTextes.add(jLabelNom);
        jPanelTextes.add(jLabelVersion);
        jPanelTextes.add(jLabelCopyright);

        jButtonFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFermerActionPerformed(evt);
            }
        });

        getContentPane().add(jPanelTextes, BorderLayout.CENTER);
        getContentPane().add(jButtonFermer, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonFermerActionPerformed(ActionEvent evt) {
        // Closing through dispose also releases a caller waiting on a modal dialog.
        dispose();
    }

    private JButton jButtonFermer;
    private JLabel jLabelCopyright;
    private JLabel jLabelNom;
    private JLabel jLabelVersion;
    private JPanel jPanelTextes;
}
