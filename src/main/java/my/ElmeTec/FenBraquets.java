/*
 * Fills its fields from the static profile strings of FenPrincipale each time it opens, and
 * computes a table when Calculer is pressed. A successful Calculer writes the trimmed field texts
 * back to those strings. Blank fields are skipped, so the table has only as many rows and columns
 * as there are filled fields. Any invalid field stops the run before either the table or the
 * profile changes.
 */
package my.ElmeTec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Développements : la distance parcourue par tour de pédale, plateau / pignon x roue, en mètres,
 * pour chaque pignon (ligne) et chaque plateau (colonne) rempli.
 */
public class FenBraquets extends JDialog {

    public FenBraquets(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** Chaque fois que la fenêtre est montrée, ses champs reprennent les valeurs du profil. */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            // These arrays must keep the size and order of jTextFieldPlateaux and
            // jTextFieldPignons, since index i of each fills field i.
            String[] plateaux = {FenPrincipale.s_Plat1, FenPrincipale.s_Plat2, FenPrincipale.s_Plat3};
            String[] pignons = {FenPrincipale.s_Pi1, FenPrincipale.s_Pi2, FenPrincipale.s_Pi3, FenPrincipale.s_Pi4,
                FenPrincipale.s_Pi5, FenPrincipale.s_Pi6, FenPrincipale.s_Pi7, FenPrincipale.s_Pi8,
                FenPrincipale.s_Pi9, FenPrincipale.s_Pi10, FenPrincipale.s_Pi11, FenPrincipale.s_Pi12};
            for (int i = 0; i < plateaux.length; i++) jTextFieldPlateaux[i].setText(plateaux[i]);
            for (int i = 0; i < pignons.length; i++) jTextFieldPignons[i].setText(pignons[i]);
            jTextFieldRoue.setText(FenPrincipale.s_Roue);
            jTextFieldManivelle.setText(FenPrincipale.s_Manivelle);
        }
        // The fields are filled before this call, which for a modal dialog does not return until
        // the dialog is closed.
        super.setVisible(b);
    }

    private void initComponents() {
        jPanelChamps = new JPanel(new GridLayout(0, 2, 6, 4));
        // There are three chainring and twelve sprocket fields. The write-back to the profile
        // indexes them by these sizes.
        jTextFieldPlateaux = new JTextField[3];
        jTextFieldPignons = new JTextField[12];
        jTextFieldRoue = new JTextField(6);
        jTextFieldManivelle = new JTextField(6);
        jButtonCalculer = new JButton("Calculer");
        jTableDeveloppements = new JTable();
        jScrollPaneDeveloppements = new JScrollPane(jTableDeveloppements);

        setTitle("Développements");

        for (int i = 0; i < jTextFieldPlateaux.length; i++) {
            jTextFieldPlateaux[i] = new JTextField(6);
            jPanelChamps.add(new JLabel("Plateau " + (i + 1) + " (dents)"));
            jPanelChamps.add(jTextFieldPlateaux[i]);
        }
        for (int i = 0; i < jTextFieldPignons.length; i++) {
            jTextFieldPignons[i] = new JTextField(6);
            jPanelChamps.add(new JLabel("Pignon " + (i + 1) + " (dents)"));
            jPanelChamps.add(jTextFieldPignons[i]);
        }
        jPanelChamps.add(new JLabel("Roue, circonférence (mm)"));
        jPanelChamps.add(jTextFieldRoue);
        jPanelChamps.add(new JLabel("Manivelle (mm)"));
        jPanelChamps.add(jTextFieldManivelle);

        jPanelChamps.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        jButtonCalculer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCalculerActionPerformed(evt);
            }
        });

        jTableDeveloppements.setPreferredScrollableViewportSize(new Dimension(360, 200));

        getContentPane().add(jPanelChamps, BorderLayout.WEST);
        getContentPane().add(jScrollPaneDeveloppements, BorderLayout.CENTER);
        getContentPane().add(jButtonCalculer, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonCalculerActionPerformed(ActionEvent evt) {
        List<Integer> plateaux = new ArrayList<>();
        List<Integer> pignons = new ArrayList<>();
        // Fields are read in screen order, so rows and columns keep the order they were typed in,
        // unsorted. The first bad field shows its message and returns with nothing changed.
        for (int i = 0; i < jTextFieldPlateaux.length; i++) {
            if (!lireDents(jTextFieldPlateaux[i], "Plateau " + (i + 1), plateaux)) return;
        }
        for (int i = 0; i < jTextFieldPignons.length; i++) {
            if (!lireDents(jTextFieldPignons[i], "Pignon " + (i + 1), pignons)) return;
        }
        // The wheel goes through the same reader as the teeth counts, so it must be a whole number
        // of millimetres. Its list holds at most one value.
        List<Integer> roue = new ArrayList<>();
        if (!lireDents(jTextFieldRoue, "Roue", roue)) return;
        // When every field of a kind is blank, the wheel is reported first, then chainring, then
        // sprocket, and only one message is shown.
        String manque = roue.isEmpty() ? "Roue" : plateaux.isEmpty() ? "Plateau" : pignons.isEmpty() ? "Pignon" : null;
        if (manque != null) {
            JOptionPane.showMessageDialog(this, manque + " : valeur manquante.");
            return;
        }

        // A new model is built each time because the column count depends on the filled
        // chainrings: one Pignon column plus one per chainring.
        Object[] colonnes = new Object[plateaux.size() + 1];
        colonnes[0] = "Pignon";
        for (int j = 0; j < plateaux.size(); j++) colonnes[j + 1] = "Plateau " + plateaux.get(j) + " (m)";
        Object[][] lignes = new Object[pignons.size()][colonnes.length];
        for (int i = 0; i < pignons.size(); i++) {
            lignes[i][0] = pignons.get(i);
            for (int j = 0; j < plateaux.size(); j++) {
                // The cast makes the division floating point; in integers 50 / 11 would be 4.
                // Example: 50 / 11 x 2096 / 1000 = 9.527, shown as 9.53 m.
                double developpement = (double) plateaux.get(j) / pignons.get(i) * roue.get(0) / 1000;
                lignes[i][j + 1] = String.format(Locale.ROOT, "%.2f", developpement);
            }
        }
        jTableDeveloppements.setModel(new DefaultTableModel(lignes, colonnes));

        // Reached only after a valid calculation. Blank fields are stored as empty strings, and
        // the crank length is stored as typed, never checked.
        FenPrincipale.s_Plat1 = jTextFieldPlateaux[0].getText().trim();
        FenPrincipale.s_Plat2 = jTextFieldPlateaux[1].getText().trim();
        FenPrincipale.s_Plat3 = jTextFieldPlateaux[2].getText().trim();
        FenPrincipale.s_Pi1 = jTextFieldPignons[0].getText().trim();
        FenPrincipale.s_Pi2 = jTextFieldPignons[1].getText().trim();
        FenPrincipale.s_Pi3 = jTextFieldPignons[2].getText().trim();
        FenPrincipale.s_Pi4 = jTextFieldPignons[3].getText().trim();
        FenPrincipale.s_Pi5 = jTextFieldPignons[4].getText().trim();
        FenPrincipale.s_Pi6 = jTextFieldPignons[5].getText().trim();
        FenPrincipale.s_Pi7 = jTextFieldPignons[6].getText().trim();
        FenPrincipale.s_Pi8 = jTextFieldPignons[7].getText().trim();
        FenPrincipale.s_Pi9 = jTextFieldPignons[8].getText().trim();
        FenPrincipale.s_Pi10 = jTextFieldPignons[9].getText().trim();
        FenPrincipale.s_Pi11 = jTextFieldPignons[10].getText().trim();
        FenPrincipale.s_Pi12 = jTextFieldPignons[11].getText().trim();
        FenPrincipale.s_Roue = jTextFieldRoue.getText().trim();
        FenPrincipale.s_Manivelle = jTextFieldManivelle.getText().trim();
    }

    /**
     * Ajoute à la liste le nombre de dents (ou de mm) d'un champ rempli. Faux, après un message,
     * quand le texte n'est pas un entier supérieur à 0 ; un champ vide est passé.
     */
    private boolean lireDents(JTextField champ, String nom, List<Integer> valeurs) {
        // Trimming first means a field of spaces counts as blank and is skipped rather than
        // reported.
        String texte = champ.getText().trim();
        if (texte.isEmpty()) return true;
        try {
            // Decimals, zero and negative values all fall through to the same message. A value is
            // added only when the method returns true.
            int valeur = Integer.parseInt(texte);
            if (valeur > 0) {
                valeurs.add(valeur);
                return true;
            }
        } catch (NumberFormatException e) { }
        JOptionPane.showMessageDialog(this, nom + " : nombre entier supérieur à 0 attendu.");
        return false;
    }

    private JButton jButtonCalculer;
    private JPanel jPanelChamps;
    private JScrollPane jScrollPaneDeveloppements;
    private JTable jTableDeveloppements;
    private JTextField jTextFieldManivelle;
    private JTextField[] jTextFieldPignons;
    private JTextField[] jTextFieldPlateaux;
    private JTextField jTextFieldRoue;
}
