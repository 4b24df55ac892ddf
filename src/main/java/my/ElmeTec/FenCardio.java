/*
 * Loads age, resting rate and maximum from the static profile strings of FenPrincipale each time
 * the dialog opens. Calculer then checks the three texts and fills five fixed rows of the table.
 * The texts are written back only after the zones are computed, so a rejected entry leaves the
 * profile as it was.
 */
package my.ElmeTec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
 * Zones d'entraînement cardiaques par la méthode de Karvonen, sur la réserve cardiaque
 * (maximum - FC repos), le maximum étant FC maxi ou, à défaut, 220 - âge.
 */
public class FenCardio extends JDialog {

    public FenCardio(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** Chaque fois que la fenêtre est montrée, ses champs reprennent les valeurs du profil. */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            jTextFieldAge.setText(FenPrincipale.s_Age);
            jTextFieldRepos.setText(FenPrincipale.s_Repos);
            jTextFieldMaxi.setText(FenPrincipale.s_Maxi);
        }
        super.setVisible(b);
    }

    private void initComponents() {
        jPanelChamps = new JPanel(new GridLayout(0, 2, 6, 6));
        jTextFieldAge = new JTextField(6);
        jTextFieldRepos = new JTextField(6);
        jTextFieldMaxi = new JTextField(6);
        jButtonCalculer = new JButton("Calculer");
        jTableZones = new JTable(new DefaultTableModel(new Object[] {"Zone", "Plage", "De (bpm)", "À (bpm)"}, 0));
        jScrollPaneZones = new JScrollPane(jTableZones);

        setTitle("Fréquences cardiaques");

        jPanelChamps.add(new JLabel("Âge (ans)"));
        jPanelChamps.add(jTextFieldAge);
        jPanelChamps.add(new JLabel("FC repos (bpm)"));
        jPanelChamps.add(jTextFieldRepos);
        jPanelChamps.add(new JLabel("FC maxi (bpm)"));
        jPanelChamps.add(jTextFieldMaxi);

        jPanelChamps.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        jButtonCalculer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCalculerActionPerformed(evt);
            }
        });

        jTableZones.setPreferredScrollableViewportSize(new Dimension(360, 90));

        getContentPane().add(jPanelChamps, BorderLayout.NORTH);
        getContentPane().add(jScrollPaneZones, BorderLayout.CENTER);
        getContentPane().add(jButtonCalculer, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonCalculerActionPerformed(ActionEvent evt) {
        String age = jTextFieldAge.getText().trim();
        String repos = jTextFieldRepos.getText().trim();
        String maxi = jTextFieldMaxi.getText().trim();
        // The checks short-circuit, so only the first field that is not an integer gets a message.
        // Blank fields pass here and are handled just below.
        if (!entierOuVide(age, "Âge") || !entierOuVide(repos, "FC repos") || !entierOuVide(maxi, "FC maxi")) return;
        if (repos.isEmpty()) {
            JOptionPane.showMessageDialog(this, "FC repos : valeur manquante.");
            return;
        }
        // Either source of the maximum is enough. When both are given, the typed maximum wins over
        // 220 - age.
        if (age.isEmpty() && maxi.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Âge ou FC maxi : valeur manquante.");
            return;
        }
        // Parsing cannot fail here: each non-blank text passed entierOuVide, and age is parsed
        // only when maxi is blank, which the check above forces age to be non-blank.
        int fcRepos = Integer.parseInt(repos);
        int fcMaxi = maxi.isEmpty() ? 220 - Integer.parseInt(age) : Integer.parseInt(maxi);
        int reserve = fcMaxi - fcRepos;

        DefaultTableModel modele = (DefaultTableModel) jTableZones.getModel();
        modele.setRowCount(0);
        // Zone 1 spans 50-60 %, and each zone adds 10, up to 90-100 % in zone 5. With age 40 and
        // rest 50, the maximum is 180 and the reserve 130, so zone 1 runs from 50 + 65 = 115 to 50
        // + 78 = 128 bpm.
        for (int zone = 1; zone <= 5; zone++) {
            int pourcent = 40 + 10 * zone;
            modele.addRow(new Object[] {zone, pourcent + "–" + (pourcent + 10) + " %",
                fcRepos + Math.round(pourcent * reserve / 100.0), fcRepos + Math.round((pourcent + 10) * reserve / 100.0)});
        }
        // The trimmed texts are stored as they are, so a blank age or maximum stays blank in the
        // profile.
        FenPrincipale.s_Age = age;
        FenPrincipale.s_Repos = repos;
        FenPrincipale.s_Maxi = maxi;
    }

    /**
     * Only checks that a non-blank text parses as an int. The value is discarded and parsed again
     * by the caller, and negative numbers pass.
     */
    private boolean entierOuVide(String texte, String champ) {
        try {
            if (!texte.isEmpty()) Integer.parseInt(texte);
            return true;
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, champ + " : nombre entier attendu.");
            return false;
        }
    }

    private JButton jButtonCalculer;
    private JPanel jPanelChamps;
    private JScrollPane jScrollPaneZones;
    private JTable jTableZones;
    private JTextField jTextFieldAge;
    private JTextField jTextFieldMaxi;
    private JTextField jTextFieldRepos;
}
