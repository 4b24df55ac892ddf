/*
 * Reads the distance, segment length and speed only when Calculer is pressed, and checks each one
 * with lirePositif. It then clears the table model and refills it row by row. A rejected entry
 * returns before the table is touched, so the previous result stays on screen.
 */
package my.ElmeTec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Segmentation de parcours : le parcours coupé en segments de longueur donnée, le dernier prenant
 * le reste, avec le temps de chacun et le chrono cumulé à la vitesse moyenne.
 */
public class CoupeCircuitUI extends JDialog {

    public CoupeCircuitUI(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jPanelChamps = new JPanel(new GridLayout(0, 2, 6, 6));
        jTextFieldDistance = new JTextField(6);
        jTextFieldLongueur = new JTextField(6);
        jTextFieldVitesse = new JTextField(6);
        jButtonCalculer = new JButton("Calculer");
        jTableSegments = new JTable(new DefaultTableModel(
                new Object[] {"Segment", "Début (km)", "Fin (km)", "Temps", "Chrono"}, 0));
        jScrollPaneSegments = new JScrollPane(jTableSegments);

        setTitle("Segmentation de parcours");

        jPanelChamps.add(new JLabel("Distance du parcours (km)"));
        jPanelChamps.add(jTextFieldDistance);
        jPanelChamps.add(new JLabel("Longueur des segments (km)"));
        jPanelChamps.add(jTextFieldLongueur);
        jPanelChamps.add(new JLabel("Vitesse moyenne (km/h)"));
        jPanelChamps.add(jTextFieldVitesse);

        jPanelChamps.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        jButtonCalculer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCalculerActionPerformed(evt);
            }
        });

        jTableSegments.setPreferredScrollableViewportSize(new Dimension(420, 160));

        getContentPane().add(jPanelChamps, BorderLayout.NORTH);
        getContentPane().add(jScrollPaneSegments, BorderLayout.CENTER);
        getContentPane().add(jButtonCalculer, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonCalculerActionPerformed(ActionEvent evt) {
        // The first invalid entry stops the run with a single message. 0 can serve as the failure
        // signal because lirePositif accepts only values above 0.
        double distance = lirePositif(jTextFieldDistance, "Distance du parcours");
        if (distance == 0) return;
        double longueur = lirePositif(jTextFieldLongueur, "Longueur des segments");
        if (longueur == 0) return;
        double vitesse = lirePositif(jTextFieldVitesse, "Vitesse moyenne");
        if (vitesse == 0) return;

        DefaultTableModel modele = (DefaultTableModel) jTableSegments.getModel();
        // Clearing first stops a second Calculer from appending rows to the last result.
        modele.setRowCount(0);
        // A segment starts at i x longueur while that start is below the distance: 50 km in 20 km
        // segments gives starts 0, 20 and 40, so three rows.
        for (int i = 0; i * longueur < distance; i++) {
            double debut = i * longueur;
            // Clamping the end to the distance makes the last segment the remainder, 40 to 50 km
            // in that example.
            double fin = Math.min(debut + longueur, distance);
            // Elapsed time is the end point divided by the speed, not a sum of rounded segment
            // times, so rounding never builds up: 50 km at 25 km/h gives 2:00:00. Locale.ROOT
            // keeps a decimal point in the km columns.
            modele.addRow(new Object[] {i + 1, String.format(Locale.ROOT, "%.1f", debut),
                String.format(Locale.ROOT, "%.1f", fin), heures((fin - debut) / vitesse), heures(fin / vitesse)});
        }
    }

    /** Le nombre lu, ou 0 après un message quand le champ est vide, n'est pas un nombre ou pas au-dessus de 0. */
    private double lirePositif(JTextField champ, String nom) {
        try {
            double valeur = Double.parseDouble(champ.getText().trim());
            if (valeur > 0) return valeur;
        } catch (NumberFormatException e) { }
        JOptionPane.showMessageDialog(this, nom + " : nombre supérieur à 0 attendu.");
        return 0;
    }

    /** Une durée en heures écrite h:mm:ss, à la seconde près. */
    private static String heures(double duree) {
        // Rounds once to whole seconds: 0.4 h is 1440 s, written 0:24:00. Hours are not wrapped at
        // 24.
        long secondes = Math.round(duree * 3600);
        return String.format("%d:%02d:%02d", secondes / 3600, secondes / 60 % 60, secondes % 60);
    }

    private JButton jButtonCalculer;
    private JPanel jPanelChamps;
    private JScrollPane jScrollPaneSegments;
    private JTable jTableSegments;
    private JTextField jTextFieldDistance;
    private JTextField jTextFieldLongueur;
    private JTextField jTextFieldVitesse;
}
