package my.ElmeTec;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre des fenêtres de choix de fichier : les dossiers et les fichiers dont le nom finit par
 * "." suivi de l'extension donnée, quelle que soit la casse.
 */
public class FiltreExtension extends FileFilter {

    private final String extension;
    private final String description;

    public FiltreExtension(String extension, String description) {
        this.extension = "." + extension.toLowerCase();
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
