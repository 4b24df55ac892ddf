/*
 * A non-modal frame that loads eight measurements from the static profile strings of FenPrincipale
 * each time it is shown. Calculer checks only the inseam, writes the advice into a label next to
 * the saddle height field, and then stores all eight trimmed texts back into the profile. An
 * invalid inseam returns before the label or the profile changes.
 */
package my.ElmeTec;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Cotes du cycliste et de son vélo ; Calculer donne la hauteur de selle conseillée,
 * 0,885 x entrejambe.
 */
public class FenCotes extends JFrame {

    public FenCotes() {
        initComponents();
    }

    /** Chaque fois que la fenêtre est montrée, ses champs reprennent les valeurs du profil. */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            jTextFieldEntreJ.setText(FenPrincipale.s_EntreJ);
            jTextFieldFemur.setText(FenPrincipale.s_Femur);
            jTextFieldTibia.setText(FenPrincipale.s_Tibia);
            jTextFieldHauteurS.setText(FenPrincipale.s_HauteurS);
            jTextFieldRecul.setText(FenPrincipale.s_Recul);
            jTextFieldAllonge.setText(FenPrincipale.s_Allonge);
            jTextFieldDistance.setText(FenPrincipale.s_Distance);
            jTextFieldPotence.setText(FenPrincipale.s_Potence);
        }
        // Filling comes before this call, so the window never appears with earlier values.
        super.setVisible(b);
    }

    private void initComponents() {
        jPanelChamps = new JPanel(new GridLayout(0, 3, 6, 4));
        jTextFieldEntreJ = new JTextField(6);
        jTextFieldFemur = new JTextField(6);
        jTextFieldTibia = new JTextField(6);
        jTextFieldHauteurS = new JTextField(6);
        jTextFieldRecul = new JTextField(6);
        jTextFieldAllonge = new JTextField(6);
        jTextFieldDistance = new JTextField(6);
        jTextFieldPotence = new JTextField(6);
        jLabelConseil = new JLabel();
        jButtonCalculer = new JButton("Calculer");

        setTitle("Réglage de la position");

        // Labels and fields are paired by index, so both arrays must keep the same length and
        // order.
        String[] libelles = {"Entrejambe (cm)", "Fémur (cm)", "Tibia (cm)", "Hauteur de selle (cm)",
            "Recul de selle (cm)", "Allonge (cm)", "Distance selle-cintre (cm)", "Potence (mm)"};
        JTextField[] champs = {jTextFieldEntreJ, jTextFieldFemur, jTextFieldTibia, jTextFieldHauteurS,
            jTextFieldRecul, jTextFieldAllonge, jTextFieldDistance, jTextFieldPotence};
        for (int i = 0; i < champs.length; i++) {
            jPanelChamps.add(new JLabel(libelles[i]));
            jPanelChamps.add(champs[i]);
            // The grid has three columns, so every row needs a third cell. The advice label sits
            // in the saddle height row, and the other rows get an empty label to stay aligned.
            jPanelChamps.add(champs[i] == jTextFieldHauteurS ? jLabelConseil : new JLabel());
        }
        jPanelChamps.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        jButtonCalculer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCalculerActionPerformed(evt);
            }
        });

        getContentPane().add(jPanelChamps, BorderLayout.CENTER);
        getContentPane().add(jButtonCalculer, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonCalculerActionPerformed(ActionEvent evt) {
        // Starting at 0 makes unparsable text fail the check below the same way a zero would.
        double entreJambe = 0;
        try {
            entreJambe = Double.parseDouble(jTextFieldEntreJ.getText().trim());
        } catch (NumberFormatException e) { }
        // Written as !(x > 0) so that NaN, which parseDouble accepts, is rejected along with zero
        // and negatives.
        if (!(entreJambe > 0)) {
            JOptionPane.showMessageDialog(this, "Entrejambe : nombre supérieur à 0 attendu.");
            return;
        }
        // Example: an inseam of 88 gives 0.885 x 88 = 77.88, shown as 77.9 cm. Locale.ROOT keeps
        // the decimal point.
        jLabelConseil.setText("Conseillée : " + String.format(Locale.ROOT, "%.1f", 0.885 * entreJambe) + " cm");

        // The other seven fields are stored exactly as typed, blank or not.
        FenPrincipale.s_EntreJ = jTextFieldEntreJ.getText().trim();
        FenPrincipale.s_Femur = jTextFieldFemur.getText().trim();
        FenPrincipale.s_Tibia = jTextFieldTibia.getText().trim();
        FenPrincipale.s_HauteurS = jTextFieldHauteurS.getText().trim();
        FenPrincipale.s_Recul = jTextFieldRecul.getText().trim();
        FenPrincipale.s_Allonge = jTextFieldAllonge.getText().trim();
        FenPrincipale.s_Distance = jTextFieldDistance.getText().trim();
        FenPrincipale.s_Potence = jTextFieldPotence.getText().trim();
    }

    private JButton jButtonCalculer;
    private JLabel jLabelConseil;
    private JPanel jPanelChamps;
    private JTextField jTextFieldAllonge;
    private JTextField jTextFieldDistance;
    private JTextField jTextFieldEntreJ;
    private JTextField jTextFieldFemur;
    private JTextField jTextFieldHauteurS;
    private JTextField jTextFieldPotence;
    private JTextField jTextFieldRecul;
    private JTextField jTextFieldTibia;
}
