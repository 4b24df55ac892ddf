/*
 * Each test starts the main window through demarrer, works through menu items, dialog fields and
 * buttons, and then checks both what is shown and the static profile strings of FenPrincipale,
 * which the tests set directly before acting. demarrer points user.dir at a temporary folder made
 * for that test, so velover.properties and saved profiles land there. Windows and components are
 * found by polling the showing windows, and clic queues each click so a modal dialog cannot block
 * the test thread.
 */
package my.ElmeTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chaque job pris comme un utilisateur : par les menus de FenPrincipale, sous Xvfb. */
class VelOverTest {

    @TempDir
    Path dossier;

    private FenPrincipale fen;

    @AfterEach
    void fermer() throws Exception {
        // Disposing every window, including dialogs left open by a failed assertion, stops later
        // tests from finding them through visibles().
        EventQueue.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void demarrageLitLesProprietes() throws Exception {
        // The file is written before demarrer so it is present when the main window is built, and
        // the assertions that follow need no wait.
        Files.writeString(dossier.resolve("velover.properties"), "Age=40\nPignon1=11\nTitre=Route\n");
        demarrer();
        assertEquals("40", FenPrincipale.s_Age);
        assertEquals("11", FenPrincipale.s_Pi1);
        assertEquals("Route", FenPrincipale.s_Titre);
        assertEquals("", FenPrincipale.s_Repos); // clé absente du fichier
    }

    @Test
    void sauvegarderPuisChargerUnProfil() throws Exception {
        demarrer();
        // The profile must still be saved as sortie.vlv, so only the file name decides whether an
        // extension is added.
        Path profils = Files.createDirectory(dossier.resolve("mes.profils")); // un point dans le dossier
        FenPrincipale.s_Age = "40";
        FenPrincipale.s_Plat1 = "50";
        FenPrincipale.s_Tibia = "42";
        menu("Sauvegarder profil");
        choisirFichier(profils.resolve("sortie").toString(), "Sauver");
        assertTrue(Files.exists(profils.resolve("sortie.vlv")));
        assertEquals("sortie", FenPrincipale.s_Titre);

        // Every value is changed, and s_Repos, which was blank when saved, is filled in. The
        // assertions below therefore prove that loading overwrote each value, blanks included.
        FenPrincipale.s_Age = "99";
        FenPrincipale.s_Repos = "70";
        FenPrincipale.s_Plat1 = "";
        FenPrincipale.s_Titre = "autre";
        menu("Charger profil");
        choisirFichier(profils.resolve("sortie.vlv").toString(), "Charger");
        assertEquals("40", FenPrincipale.s_Age);
        assertEquals("", FenPrincipale.s_Repos);
        assertEquals("50", FenPrincipale.s_Plat1);
        assertEquals("42", FenPrincipale.s_Tibia);
        assertEquals("sortie", FenPrincipale.s_Titre);

        // "sortie" sans extension alors que sortie.vlv existe : la question est posée, Non le garde
        FenPrincipale.s_Age = "41";
        menu("Sauvegarder profil");
        choisirFichier(profils.resolve("sortie").toString(), "Sauver");
        // Button 0 is Oui and button 1 Non. The file still beginning with the old age 40 shows
        // that nothing was written.
        clic(composants(trouver(JOptionPane.class), JButton.class).get(1)); // Non
        assertTrue(Files.readString(profils.resolve("sortie.vlv")).startsWith("40*"));

        // un profil plus court, sans '*' final
        Files.writeString(profils.resolve("ancien.vlv"), "38*60");
        menu("Charger profil");
        choisirFichier(profils.resolve("ancien.vlv").toString(), "Charger");
        // Polled rather than read at once. Once s_Age is 38, the fields the shorter file lacks are
        // expected blank and the title comes from its name.
        attendre(() -> "38".equals(FenPrincipale.s_Age) ? "" : null, "chargement");
        assertEquals("60", FenPrincipale.s_Repos);
        assertEquals("", FenPrincipale.s_Maxi);
        assertEquals("ancien", FenPrincipale.s_Titre);
    }

    @Test
    void quitterEnregistreLeProfilModifie() throws Exception {
        demarrer();
        FenPrincipale.s_Age = "41";
        // Allows everything except exit, so the exit behind Quitter throws instead of ending the
        // test JVM. The finally removes it even if a step fails.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) { }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ") bloqué par le test");
            }
        });
        try {
            menu("Quitter");
            // Oui writes velover.properties into the test folder before the exit is blocked.
            clic(composants(trouver(JOptionPane.class), JButton.class).get(0)); // Oui
        } finally {
            System.setSecurityManager(null);
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(dossier.resolve("velover.properties").toFile())) {
            props.load(in);
        }
        assertEquals("41", props.getProperty("Age"));
        assertEquals("", props.getProperty("FRepos"));
    }

    @Test
    void aProposMontreLaVersion() throws Exception {
        demarrer();
        menu("A Propos...");
        Window aPropos = fenetre("A propos");
        assertTrue(composants(aPropos, JLabel.class).stream().anyMatch(l -> FenPrincipale.PRG_VERSION.equals(l.getText())));
        clic(bouton(aPropos, "Fermer"));
        assertFalse(aPropos.isShowing());
    }

    @Test
    void frequencesCardiaques() throws Exception {
        demarrer();
        FenPrincipale.s_Age = "40";
        menu("Fréquences cardiaques");
        Window w = fenetre("Fréquences cardiaques");
        // Field 0 showing the 40 set just before opening proves the profile is copied in when the
        // dialog is shown.
        assertEquals("40", composants(w, JTextField.class).get(0).getText());
        saisir(w, 1, "50");
        clic(bouton(w, "Calculer"));
        JTable zones = composants(w, JTable.class).get(0);
        assertEquals("1 50–60 % 115 128", ligne(zones, 0));
        assertEquals("5 90–100 % 167 180", ligne(zones, 4));
        assertEquals("50", FenPrincipale.s_Repos);

        saisir(w, 2, "190");
        clic(bouton(w, "Calculer"));
        // A typed maximum of 190 overrides 220 - age: the reserve becomes 140, so 90 % gives 50 +
        // 126 = 176.
        assertEquals("5 90–100 % 176 190", ligne(zones, 4));
        assertEquals("190", FenPrincipale.s_Maxi);

        // With the resting rate blanked, the run must be refused and the profile left unchanged,
        // even though the age field now reads 30.
        saisir(w, 0, "30", "", "");
        clic(bouton(w, "Calculer"));
        assertTrue(message().contains("FC repos"));
        assertEquals("40", FenPrincipale.s_Age);
        assertEquals("50", FenPrincipale.s_Repos);
    }

    @Test
    void developpements() throws Exception {
        demarrer();
        menu("Développements");
        Window w = fenetre("Développements");
        // Field indices follow the dialog layout: 0-2 chainrings, 3-14 sprockets, 15 wheel, 16
        // crank. The blank sprockets leave only two rows.
        saisir(w, 0, "50", "34");
        saisir(w, 3, "11", "28");
        saisir(w, 15, "2096");
        clic(bouton(w, "Calculer"));
        JTable table = composants(w, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals("11 9.53 6.48", ligne(table, 0));
        assertEquals("28 3.74 2.55", ligne(table, 1));
        assertEquals("28", FenPrincipale.s_Pi2);
        assertEquals("2096", FenPrincipale.s_Roue);

        saisir(w, 0, "52");
        // Field 5 is sprocket 3. The bad text stops the run, so the 52 typed for chainring 1 never
        // reaches the profile.
        saisir(w, 5, "onze");
        clic(bouton(w, "Calculer"));
        assertTrue(message().contains("Pignon 3"));
        assertEquals("50", FenPrincipale.s_Plat1);
        assertEquals("", FenPrincipale.s_Pi3);
    }

    @Test
    void reglageDeLaPosition() throws Exception {
        demarrer();
        menu("Réglage de la position");
        Window w = fenetre("Réglage de la position");
        // Fields 0, 3 and 7 are inseam, saddle height and stem; 0.885 x 88 = 77.88 is shown as
        // 77.9.
        saisir(w, 0, "88");
        saisir(w, 3, "76");
        saisir(w, 7, "110");
        clic(bouton(w, "Calculer"));
        assertTrue(composants(w, JLabel.class).stream().anyMatch(l -> l.getText().contains("77.9 cm")));
        assertEquals("88", FenPrincipale.s_EntreJ);
        assertEquals("76", FenPrincipale.s_HauteurS);
        assertEquals("110", FenPrincipale.s_Potence);

        // A blank inseam is rejected, so the 80 typed as saddle height is not stored.
        saisir(w, 0, "");
        saisir(w, 3, "80");
        clic(bouton(w, "Calculer"));
        assertTrue(message().contains("Entrejambe"));
        assertEquals("88", FenPrincipale.s_EntreJ);
        assertEquals("76", FenPrincipale.s_HauteurS);
    }

    @Test
    void segmentationDeParcours() throws Exception {
        demarrer();
        menu("Segmentation de parcours");
        Window w = fenetre("Segmentation de parcours");
        // 50 km in 20 km segments at 25 km/h gives two full segments of 0.8 h and a 10 km
        // remainder of 0.4 h.
        saisir(w, 0, "50", "20", "25");
        clic(bouton(w, "Calculer"));
        JTable segments = composants(w, JTable.class).get(0);
        assertEquals(3, segments.getRowCount());
        assertEquals("1 0.0 20.0 0:48:00 0:48:00", ligne(segments, 0));
        assertEquals("2 20.0 40.0 0:48:00 1:36:00", ligne(segments, 1));
        assertEquals("3 40.0 50.0 0:24:00 2:00:00", ligne(segments, 2));

        saisir(w, 2, "");
        clic(bouton(w, "Calculer"));
        assertTrue(message().contains("Vitesse moyenne"));
    }

    @Test
    void aideEnLigne() throws Exception {
        demarrer();
        menu("Aide en ligne");
        JEditorPane page = composants(fenetre("Aide"), JEditorPane.class).get(0);
        // la page se charge en arrière-plan : son texte est attendu
        attendre(() -> page.getText().contains("velover.properties") ? page : null, "aide.html");
    }

    private void demarrer() throws Exception {
        // Set before the window is built, so that velover.properties is read from and written to
        // the temporary folder, as the tests check.
        System.setProperty("user.dir", dossier.toString());
        EventQueue.invokeAndWait(() -> {
            fen = new FenPrincipale();
            fen.setVisible(true);
        });
    }

    private void menu(String texte) throws Exception {
        for (int i = 0; i < fen.getJMenuBar().getMenuCount(); i++) {
            for (Component c : fen.getJMenuBar().getMenu(i).getMenuComponents()) {
                // Every component of every menu is cast to JMenuItem, so this search relies on the
                // menus holding only items.
                if (texte.equals(((JMenuItem) c).getText())) {
                    clic((JMenuItem) c);
                    return;
                }
            }
        }
        throw new AssertionError(texte);
    }

    /** Clique sans attendre la fin du clic quand il ouvre une fenêtre modale. */
    private static void clic(AbstractButton bouton) throws Exception {
        // invokeLater queues the click. The empty invokeAndWait then returns once the click has
        // run or, if the click opened a modal dialog, once that dialog's own event loop has run
        // the empty task.
        EventQueue.invokeLater(bouton::doClick);
        EventQueue.invokeAndWait(() -> { });
    }

    private static void choisirFichier(String chemin, String valider) throws Exception {
        JFileChooser choix = trouver(JFileChooser.class);
        // The first text field of the chooser is used as its file-name field. A full path typed
        // there, followed by the named button, picks the file.
        EventQueue.invokeAndWait(() -> composants(choix, JTextField.class).get(0).setText(chemin));
        clic(bouton(choix, valider));
    }

    /** Le texte du message affiché, fermé ensuite par son bouton. */
    private static String message() throws Exception {
        JOptionPane boite = trouver(JOptionPane.class);
        clic(composants(boite, JButton.class).get(0));
        return String.valueOf(boite.getMessage());
    }

    private static void saisir(Window w, int premier, String... textes) throws Exception {
        List<JTextField> champs = composants(w, JTextField.class);
        // Fields are filled one after another from index premier, in the order composants finds
        // them, which follows the order they were added to the window.
        EventQueue.invokeAndWait(() -> { for (int i = 0; i < textes.length; i++) champs.get(premier + i).setText(textes[i]); });
    }

    private static String ligne(JTable table, int rang) {
        List<String> cellules = new ArrayList<>();
        // Cells are turned into text with String.valueOf and joined with single spaces, so numeric
        // and string cells compare the same way.
        for (int c = 0; c < table.getColumnCount(); c++) cellules.add(String.valueOf(table.getValueAt(rang, c)));
        return String.join(" ", cellules);
    }

    private static JButton bouton(Container c, String texte) {
        return composants(c, JButton.class).stream().filter(b -> texte.equals(b.getText())).findFirst().orElseThrow();
    }

    private static Window fenetre(String titre) throws Exception {
        // Only frames and dialogs have titles here; any other window maps to null and never
        // matches. The search is polled because the window may open after the click returns.
        return attendre(() -> visibles().filter(w -> titre.equals(w instanceof Frame ? ((Frame) w).getTitle()
                : w instanceof Dialog ? ((Dialog) w).getTitle() : null)).findFirst().orElse(null), titre);
    }

    /** Le premier composant de ce type dans une fenêtre visible. */
    private static <T extends Component> T trouver(Class<T> type) throws Exception {
        return attendre(() -> visibles().flatMap(w -> composants(w, type).stream()).findFirst().orElse(null),
                type.getSimpleName());
    }

    private static Stream<Window> visibles() {
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing);
    }

    /** Ce que donne la recherche dès qu'elle trouve, attendu jusqu'à 10 s. */
    private static <T> T attendre(Supplier<T> recherche, String quoi) throws Exception {
        for (int essai = 0; essai < 200; essai++) {
            // A null result means nothing found yet, and the first non-null result is returned at
            // once. After 200 tries 50 ms apart, the test fails with quoi as the message.
            T trouve = recherche.get();
            if (trouve != null) return trouve;
            Thread.sleep(50);
        }
        throw new AssertionError(quoi);
    }

    private static <T extends Component> List<T> composants(Container parent, Class<T> type) {
        List<T> trouves = new ArrayList<>();
        // Searches depth first in getComponents order. A matching component that is also a
        // container is searched inside as well.
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) trouves.add(type.cast(c));
            if (c instanceof Container) trouves.addAll(composants((Container) c, type));
        }
        return trouves;
    }
}
