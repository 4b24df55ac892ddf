/*
 * Builds the main window of a Swing application: a row of four icon labels and three menus that
 * open secondary windows, load or save a profile, or quit. The profile is a set of public static
 * strings. The constructor loads them from velover.properties in the working directory into two
 * copies: the current values and a startup copy. Import and export read or write the current
 * values as a '*'-separated .vlv file in one fixed field order. On quit or window close,
 * VerifieChangements compares the two copies to set bModife, the user is asked whether to save,
 * the current values are written back to the properties file, and the process exits.
 */
package my.ElmeTec;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The secondary-window references are instance fields, but the profile values and the open flags
 * are static, so one set of them exists per process however many frames are built.
 */
public class FenPrincipale extends JFrame {
     
    /**
     * bModife becomes true only through VerifieChangements and is cleared only by the constructor,
     * so once a difference is seen it stays. Each of the other five flags turns true when its
     * window is first built and is not cleared in this class, so later requests show that same
     * window again.
     */
    public static boolean bModife, bParcours, bBraquets, bCardio, bAide, bCotes;

    /**
     * Current values, the ones that import, export and the save to the properties file use; the
     * constructor gives each a non-null string. s_PropFile is the exception: it holds the path of
     * the properties file, not a profile value.
     */
    public static String s_Age, s_Repos, s_Maxi, s_PropFile, s_Pi1, s_Pi2, s_Pi3, s_Pi4, s_Pi5, s_Pi6, s_Pi7, s_Pi8, 
                          s_Pi9, s_Pi10, s_Pi11, s_Pi12, s_Plat1, s_Plat2, s_Plat3, s_Roue, s_Manivelle, s_Titre, 
                          s_Allonge, s_Potence, s_Recul;
    public static String s_Distance, s_HauteurS, s_EntreJ, s_Femur, s_Tibia;
    
    /**
     * Startup copies: the constructor sets each of them except s_PropFile1 to the value of its
     * twin, and nothing later in this class changes them. Because VerifieChangements compares
     * against them, values brought in by an import count as a change at exit.
     */
    public static String s_Age1, s_Repos1, s_Maxi1, s_PropFile1, s_Pi1_1, s_Pi2_1, s_Pi3_1, s_Pi4_1, s_Pi5_1, s_Pi6_1, 
                          s_Pi7_1, s_Pi8_1, s_Pi9_1, s_Pi10_1, s_Pi11_1, s_Pi12_1, s_Plat1_1, s_Plat2_1, s_Plat3_1, 
                          s_Roue1, s_Manivelle1, s_Titre1, s_Allonge1, s_Potence1, s_Recul1;
    public static String s_Distance1, s_HauteurS1, s_EntreJ1, s_Femur1, s_Tibia1;
    
    /**
     * Each reference stays null until its window is first requested; the matching static flag
     * tells whether it has been set.
     */
    public FenCardio openCardio;
    public FenAideHtml openAide;
    public FenBraquets openBraquets;	  	     
    public FenCotes openCotes;
    public CoupeCircuitUI openParcours;	
    
    public static final String PRG_VERSION = "V.2.0.1.0 MAC";
    	   
    /**
     * Ends with the current values and startup copies equal and bModife false, which is the state
     * VerifieChangements measures changes from.
     */
    public FenPrincipale() {
        
	// Handles the About item of the macOS application menu. It reads the frame position each time
	// it runs, so the dialog is centred on the frame wherever the frame is. With a 600-pixel-wide
	// frame at x=100 and a 200-pixel dialog, the dialog goes to x=100+(600-200)/2=300.
	// Installed only where the platform offers that menu item.
	if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT))
	Desktop.getDesktop().setAboutHandler(e -> {   //Pour interception de la commande relative à la Pomme sur barre menu MacOS
			int X = this.getX();
			int Y = this.getY();
		    JDialAPropos JDial = new JDialAPropos(this, true);
		    int W = JDial.getWidth();
		    int H = JDial.getHeight();
		    JDial.setLocation(X + (this.getWidth() - W) / 2, Y + (this.getHeight() - H) / 2);
		    JDial.setVisible(true);
		});	
        // Must come before setLocationRelativeTo: pack inside it gives the frame its size, and
        // centring on the screen uses that size.
        initComponents();  

        // A plain relative file name, so the image is looked for in the working directory, unlike
        // the label icons, which are taken from the classpath.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("VelOver.png"));     
        this.setLocationRelativeTo(null);

        // The properties file sits in the working directory, not beside the program, so starting
        // from another folder reads and writes another file.
        s_PropFile = System.getProperty("user.dir");
        s_PropFile = s_PropFile.concat("/velover.properties");
        // All five secondary windows count as not yet built.
        bParcours = false;
        bBraquets = false;
        bCardio = false;
        bAide = false;
        bCotes = false;	

        // ret records whether the read worked: it stays 1 when the file loads and becomes 0 on any
        // IOException, including a missing file on a first start.
        int ret = 1; //Fichier de propriétés lu
        Properties props = new Properties (); 
	try {
		InputStream in = new FileInputStream (s_PropFile);
                props.load (in);
		in.close ();
	} catch (IOException e) {
        	ret = 0;
	}
	
	// Every field starts as an empty string so the comparisons and setProperty calls have a value
	// when no properties file could be read, or when it lacks a key.
	s_Age="";s_Age1="";s_Repos="";s_Repos1="";s_Maxi="";s_Maxi1="";s_Pi12="";s_Pi11="";s_Pi10="";
	s_Pi9="";s_Pi8="";s_Pi7="";s_Pi6="";s_Pi5="";s_Pi4="";s_Pi3="";s_Pi2="";s_Pi1="";
	s_Pi12_1="";s_Pi11_1="";s_Pi10_1="";s_Pi9_1="";s_Pi8_1="";s_Pi7_1="";s_Pi6_1="";s_Pi5_1="";s_Pi4_1="";
	s_Pi3_1="";s_Pi2_1="";s_Pi1_1="";s_Plat3="";s_Plat2="";s_Plat1="";s_Plat3_1="";s_Plat2_1="";
	s_Plat1_1="";s_Roue="";s_Roue1="";s_Potence="";s_Recul="";
	s_Allonge="";s_Manivelle="";s_Potence1="";s_Recul1="";s_Allonge1="";
	s_Distance="";s_HauteurS="";s_EntreJ="";s_Femur="";s_Tibia="";
	s_Distance1="";s_HauteurS1="";s_EntreJ1="";s_Femur1="";s_Tibia1="";
        // The default title is the same text the import compares s_Titre with after loading a
        // file.
        s_Manivelle1=""; s_Titre="VelOver MIG(C)2020"; s_Titre1="VelOver MIG(C)2020";
              
	// Each key is read twice so that both copies of a pair start equal, and a key missing from the
	// file leaves both at their default. E.g. a file with Age=45 and no Roue gives s_Age = s_Age1
	// = "45" and s_Roue = s_Roue1 = "".
	if (ret !=0) {
		s_Age = props.getProperty ("Age", s_Age);   s_Age1 = props.getProperty ("Age", s_Age1); 
		s_Repos = props.getProperty ("FRepos", s_Repos);   s_Repos1 = props.getProperty ("FRepos", s_Repos1);
		s_Maxi = props.getProperty ("FMaxi", s_Maxi);   s_Maxi1 = props.getProperty ("FMaxi", s_Maxi1);
		s_Pi1 = props.getProperty ("Pignon1", s_Pi1);   s_Pi1_1 = props.getProperty ("Pignon1", s_Pi1_1);
		s_Pi2 = props.getProperty ("Pignon2", s_Pi2);   s_Pi2_1 = props.getProperty ("Pignon2", s_Pi2_1);
		s_Pi3 = props.getProperty ("Pignon3", s_Pi3);   s_Pi3_1 = props.getProperty ("Pignon3", s_Pi3_1);
		s_Pi4 = props.getProperty ("Pignon4", s_Pi4);   s_Pi4_1 = props.getProperty ("Pignon4", s_Pi4_1);
		s_Pi5 = props.getProperty ("Pignon5", s_Pi5);   s_Pi5_1 = props.getProperty ("Pignon5", s_Pi5_1);
		s_Pi6 = props.getProperty ("Pignon6", s_Pi6);   s_Pi6_1 = props.getProperty ("Pignon6", s_Pi6_1);
		s_Pi7 = props.getProperty ("Pignon7", s_Pi7);   s_Pi7_1 = props.getProperty ("Pignon7", s_Pi7_1);
		s_Pi8 = props.getProperty ("Pignon8", s_Pi8);   s_Pi8_1 = props.getProperty ("Pignon8", s_Pi8_1);
		s_Pi9 = props.getProperty ("Pignon9", s_Pi9);   s_Pi9_1 = props.getProperty ("Pignon9", s_Pi9_1);
		s_Pi10 = props.getProperty ("Pignon10", s_Pi10);   s_Pi10_1 = props.getProperty ("Pignon10", s_Pi10_1);
		s_Pi11 = props.getProperty ("Pignon11", s_Pi11);   s_Pi11_1 = props.getProperty ("Pignon11", s_Pi11_1);
		s_Pi12 = props.getProperty ("Pignon12", s_Pi12);   s_Pi12_1 = props.getProperty ("Pignon12", s_Pi12_1);
		s_Plat1 = props.getProperty ("Plateau1", s_Plat1);   s_Plat1_1 = props.getProperty ("Plateau1", s_Plat1_1);
		s_Plat2 = props.getProperty ("Plateau2", s_Plat2);   s_Plat2_1 = props.getProperty ("Plateau2", s_Plat2_1);
		s_Plat3 = props.getProperty ("Plateau3", s_Plat3);   s_Plat3_1 = props.getProperty ("Plateau3", s_Plat3_1);
		s_Roue = props.getProperty ("Roue", s_Roue);   s_Roue1 = props.getProperty ("Roue", s_Roue1);
		s_Manivelle = props.getProperty ("Manivelle", s_Manivelle);   s_Manivelle1 = props.getProperty ("Manivelle", s_Manivelle1);
                s_Titre = props.getProperty ("Titre", s_Titre);   s_Titre1 = props.getProperty ("Titre", s_Titre1);
                s_Allonge = props.getProperty ("Allonge", s_Allonge);   s_Allonge1 = props.getProperty ("Allonge", s_Allonge1);
		s_Distance = props.getProperty ("Distance", s_Distance);   s_Distance1 = props.getProperty ("Distance", s_Distance1);
                s_Recul = props.getProperty ("Recul", s_Recul);   s_Recul1 = props.getProperty ("Recul", s_Recul1);
                s_HauteurS = props.getProperty ("HauteurS", s_HauteurS);   s_HauteurS1 = props.getProperty ("HauteurS", s_HauteurS1);
                s_Potence = props.getProperty ("Potence", s_Potence);   s_Potence1 = props.getProperty ("Potence", s_Potence1);
                s_EntreJ = props.getProperty ("EntreJ", s_EntreJ);   s_EntreJ1 = props.getProperty ("EntreJ", s_EntreJ1);
                s_Femur = props.getProperty ("Femur", s_Femur);   s_Femur1 = props.getProperty ("Femur", s_Femur1);
                s_Tibia = props.getProperty ("Tibia", s_Tibia);   s_Tibia1 = props.getProperty ("Tibia", s_Tibia1);        
	}
		
        	// No change is recorded yet; only VerifieChangements raises this flag later.
        	bModife = false;			
		}
   
    
    /**
     * Creates the labels and menus, connects each one to its handler method and lays the four
     * labels out in one row. The pack at the end replaces the zero size set earlier with the size
     * the layout needs.
     */
    private void initComponents() {                                     

        jMenuItem1 = new JMenuItem();
        jLabelChrono = new JLabel();
        jLabelPignons = new JLabel();
        jLabelCoeur = new JLabel();
        jLabelPosition = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenuFichiers = new JMenu();
        jMenuImporter = new JMenuItem();
        jMenuExport = new JMenuItem();
        jMenuQuitter = new JMenuItem();
        jMenuOptions = new JMenu();
        jMenuPosition = new JMenuItem();
        jMenuBraquets = new JMenuItem();
        jMenuItemCCircuit = new JMenuItem();
        jMenuCardio = new JMenuItem();
        jMenuAide = new JMenu();
        jMenuItemAPropos = new JMenuItem();
        jMenuItemAide = new JMenuItem();

        jMenuItem1.setText("jMenuItem1");

        // The closing listener below runs first and calls System.exit on every path, so the save
        // prompt always comes before the process ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("VélOver MIG(C)2020");
        setLocation(new Point(0, 0));
        // Not resizable, so the packed size is the final size of the frame.
        setResizable(false);
        setSize(new Dimension(0, 0));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Icons come from the classpath. getResource returns null for a missing resource, and the
        // ImageIcon constructor then fails, so the frame is not built.
        jLabelChrono.setIcon(new ImageIcon(getClass().getResource("/my/ElmeTec/chrono128.png")));
        // Acts on a press rather than a full click and opens the same window as jMenuItemCCircuit.
        jLabelChrono.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabelChronoMousePressed(evt);
            }
        });

        jLabelPignons.setIcon(new ImageIcon(getClass().getResource("/my/ElmeTec/cassette128.png")));
        jLabelPignons.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabelPignonsMousePressed(evt);
            }
        });

        jLabelCoeur.setIcon(new ImageIcon(getClass().getResource("/my/ElmeTec/coeur 128.png"))); // NOI18N
        jLabelCoeur.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabelCoeurMousePressed(evt);
            }
        });

        jLabelPosition.setIcon(new ImageIcon(getClass().getResource("/my/ElmeTec/position128.png")));
        jLabelPosition.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabelPositionMousePressed(evt);
            }
        });

        jMenuFichiers.setMnemonic('f');
        jMenuFichiers.setText("Fichiers");

        jMenuImporter.setMnemonic('C');
        jMenuImporter.setText("Charger profil");
        jMenuImporter.setToolTipText("");
        jMenuImporter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuImporterActionPerformed(evt);
            }
        });
        jMenuFichiers.add(jMenuImporter);

        jMenuExport.setMnemonic('E');
        jMenuExport.setText("Sauvegarder profil");
        jMenuExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuExportActionPerformed(evt);
            }
        });
        jMenuFichiers.add(jMenuExport);

        jMenuQuitter.setMnemonic('q');
        jMenuQuitter.setText("Quitter");
        jMenuQuitter.setToolTipText("Quitter cette application");
        jMenuQuitter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuQuitterActionPerformed(evt);
            }
        });
        jMenuFichiers.add(jMenuQuitter);

        jMenuBar1.add(jMenuFichiers);

        jMenuOptions.setMnemonic('o');
        jMenuOptions.setText("Outils");

        jMenuPosition.setMnemonic('r');
        jMenuPosition.setText("Réglage de la position");
        jMenuPosition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuPositionActionPerformed(evt);
            }
        });
        jMenuOptions.add(jMenuPosition);

        jMenuBraquets.setMnemonic('d');
        jMenuBraquets.setText("Développements");
        jMenuBraquets.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuBraquetsActionPerformed(evt);
            }
        });
        jMenuOptions.add(jMenuBraquets);
        
        jMenuItemCCircuit.setMnemonic('s');
        jMenuItemCCircuit.setText("Segmentation de parcours");
        jMenuItemCCircuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemCCircuitActionPerformed(evt);
            }
        });
        jMenuOptions.add(jMenuItemCCircuit);        

        // Same mnemonic letter as the Fichiers menu, but it only applies while the Outils menu is
        // open, so the two do not clash.
        jMenuCardio.setMnemonic('f');
        jMenuCardio.setText("Fréquences cardiaques");
        jMenuCardio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuCardioActionPerformed(evt);
            }
        });
        jMenuOptions.add(jMenuCardio);

        jMenuBar1.add(jMenuOptions);

        jMenuAide.setMnemonic('a');
        jMenuAide.setText("Aide");

        jMenuItemAPropos.setMnemonic('p');
        jMenuItemAPropos.setText("A Propos...");
        jMenuItemAPropos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemAProposActionPerformed(evt);
            }
        });
        jMenuAide.add(jMenuItemAPropos);

        jMenuItemAide.setMnemonic('r');
        jMenuItemAide.setText("Aide en ligne");
        jMenuItemAide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemAideActionPerformed(evt);
            }
        });
        jMenuAide.add(jMenuItemAide);

        jMenuBar1.add(jMenuAide);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal: the labels run left to right as Position, Pignons, Chrono, Coeur, with the
        // wider unrelated gap between them. The trailing gap can grow, so any extra width goes to
        // the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelPosition)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelPignons)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelChrono)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelCoeur)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // The three linked labels take the width of the widest of them; jLabelPosition is left out
        // and keeps the width of its own icon.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabelChrono, jLabelCoeur, jLabelPignons});

        // Vertical: the top gap can grow, so the row sits at the bottom. Three labels may stretch,
        // while the position label keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelCoeur, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelPosition)
                    .addComponent(jLabelChrono, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelPignons, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        // Links the heights of the same three labels that share a width.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabelChrono, jLabelCoeur, jLabelPignons});

        pack();
    }

    /**
     * Quit from the menu. It follows the same steps as formWindowClosing, so a change to one must
     * be copied to the other.
     */
    private void jMenuQuitterActionPerformed(ActionEvent evt) {                                             
        // Must run before bModife is read, since it is what raises the flag from the current and
        // startup values.
        VerifieChangements();
    		int A=JOptionPane.NO_OPTION;
                if (bModife) {
    			// With a null parent, the dialog is centred on the screen, not on the frame.
    			A = JOptionPane.showConfirmDialog(null, "Le profil a été modifié\nVoulez-vous le sauvegarder ?",
    					"Remplacer le Profil", JOptionPane.YES_NO_OPTION);
    		}
    		// showConfirmDialog returns YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog
    		// is closed. Only No leaves without saving, and closing the dialog leads to the save
    		// like Yes. When nothing changed, A stays NO_OPTION and the application exits here.
    		if (A==JOptionPane.NO_OPTION) { System.exit(0); }
    		// Writes the current values, not the startup copies, under the same keys the
    		// constructor reads, so the next start loads them. A write error is shown before the
    		// application exits.
    		if (bModife) {    		
    			Properties props = new Properties ();
                        props.setProperty ("Age", s_Age); 
			props.setProperty ("FRepos", s_Repos);
			props.setProperty ("FMaxi", s_Maxi);
			props.setProperty ("Pignon1", s_Pi1);
			props.setProperty ("Pignon2", s_Pi2);
			props.setProperty ("Pignon3", s_Pi3);
			props.setProperty ("Pignon4", s_Pi4);
			props.setProperty ("Pignon5", s_Pi5);
			props.setProperty ("Pignon6", s_Pi6);
			props.setProperty ("Pignon7", s_Pi7);
			props.setProperty ("Pignon8", s_Pi8);
			props.setProperty ("Pignon9", s_Pi9);
			props.setProperty ("Pignon10", s_Pi10);
			props.setProperty ("Pignon11", s_Pi11);
			props.setProperty ("Pignon12", s_Pi12);
			props.setProperty ("Plateau1", s_Plat1);
			props.setProperty ("Plateau2", s_Plat2);
			props.setProperty ("Plateau3", s_Plat3);
			props.setProperty ("Roue", s_Roue);
			props.setProperty ("Manivelle", s_Manivelle);
                        props.setProperty ("Titre", s_Titre);
                        props.setProperty ("Allonge", s_Allonge);
                        props.setProperty ("Recul", s_Recul);
                        props.setProperty ("Distance", s_Distance);
                        props.setProperty ("HauteurS", s_HauteurS);
                        props.setProperty ("Potence", s_Potence);
                        props.setProperty ("EntreJ", s_EntreJ);
			props.setProperty ("Femur", s_Femur);
                        props.setProperty ("Tibia", s_Tibia);
    				
			OutputStream out = null;
			try {
				// Replaces the whole file. store writes a date comment line first and then one
				// key=value line per entry, with escaping that load undoes on the next start.
				out = new FileOutputStream(s_PropFile);
				props.store (out, null);
				out.close ();
			} catch (IOException e) { JOptionPane.showMessageDialog(null, "Le profil n'a pas pu être enregistré dans\n" + s_PropFile, "Erreur", JOptionPane.ERROR_MESSAGE); }
		}
		// Reached after a save whether it worked or not; the error dialog above is modal, so it
		// has been closed before the process exits.
		System.exit(0);                                    
    }                                            

    /**
     * Modal, so setVisible blocks until the dialog closes. It is centred on the screen, while the
     * macOS About handler centres it on the frame.
     */
    private void jMenuItemAProposActionPerformed(ActionEvent evt) {                                                 
	/* Open the dialog. */
        JDialAPropos aboutBox = new JDialAPropos(this, true);
        aboutBox.setLocationRelativeTo(null);
        aboutBox.setVisible(true);
    }                                                

    /**
     * The first call builds the window non-modal, owned by this frame, and stores it. Later calls
     * only show that same instance again, so what it holds is kept between openings.
     * jLabelChronoMousePressed repeats this logic and must stay in step with it.
     */
    private void jMenuItemCCircuitActionPerformed(ActionEvent evt) { 
    	if (bParcours==false) {
    	    CoupeCircuitUI fen = new CoupeCircuitUI(this,false);
    	    fen.setLocationRelativeTo(null);
    	    fen.setVisible(true);
    	    openParcours=fen;
    	    bParcours=true;
    	}
    	else openParcours.setVisible(true);
    }      
    
    /**
     * Same create-once scheme for FenBraquets. jLabelPignonsMousePressed shares bBraquets and
     * openBraquets, so either path reuses a window built by the other.
     */
    private void jMenuBraquetsActionPerformed(ActionEvent evt) {                                              
    	if (!bBraquets) {
    		FenBraquets Bra = new FenBraquets(this,false);
    		Bra.setLocationRelativeTo(null);
    		Bra.setVisible(true);
    		openBraquets=Bra;
    		bBraquets=true;
    	}
    	else openBraquets.setVisible(true);
    }                                             

    /**
     * Same create-once scheme for FenCardio, shared with jLabelCoeurMousePressed through bCardio
     * and openCardio.
     */
    private void jMenuCardioActionPerformed(ActionEvent evt) {                                            
    	if (!bCardio) {
    		FenCardio Card = new FenCardio(this,false);
    		Card.setLocationRelativeTo(null);
    		Card.setVisible(true);
    		openCardio=Card;
    		bCardio=true;
    	}
    	else openCardio.setVisible(true);
    	
    }                                           

    /**
     * Copy of jMenuItemCCircuitActionPerformed for the chrono icon. Both use bParcours and
     * openParcours, so a window opened from the menu is the one shown again from here.
     */
    private void jLabelChronoMousePressed(MouseEvent evt) {                                          
    	if (bParcours==false) {
    	    CoupeCircuitUI fen = new CoupeCircuitUI(this,false);
    	    fen.setLocationRelativeTo(null);
    	    fen.setVisible(true);
    	    openParcours=fen;
    	    bParcours=true;
    	}
    	else openParcours.setVisible(true);
    }                                         

	/**
	 * Icon twin of jMenuBraquetsActionPerformed; the two must change together.
	 */
	private void jLabelPignonsMousePressed(MouseEvent evt) {                                           
	    	if (!bBraquets) {
	    		FenBraquets Bra = new FenBraquets(this,false);
	    		Bra.setLocationRelativeTo(null);
	    		Bra.setVisible(true);
	    		openBraquets=Bra;
	    		bBraquets=true;
	    	}
	    	else openBraquets.setVisible(true);
	    }                                          

	/**
	 * Icon twin of jMenuCardioActionPerformed; the two must change together.
	 */
	private void jLabelCoeurMousePressed(MouseEvent evt) {                                         
	    	if (!bCardio) {
	    		FenCardio Card = new FenCardio(this,false);
	    		Card.setLocationRelativeTo(null);
	    		Card.setVisible(true);
	    		openCardio=Card;
	    		bCardio=true;
	    	}
	    	else openCardio.setVisible(true);	    	
	    }                                        

	/**
	 * Same create-once scheme, but FenAideHtml is built without this frame as its owner.
	 */
	private void jMenuItemAideActionPerformed(ActionEvent evt) {                                              
	    	if (!bAide) {
	    		FenAideHtml Aide = new FenAideHtml();
	    		Aide.setLocationRelativeTo(null);
	    		Aide.setVisible(true);
	    		openAide=Aide;
	    		bAide=true;
	    	}
	    	else openAide.setVisible(true);	    	
	    }                                             

	/**
	 * Runs when the user closes the frame. The check, the prompt, the save to s_PropFile and the
	 * exit come in the same order as in jMenuQuitterActionPerformed.
	 */
	private void formWindowClosing(WindowEvent evt) {                                   
	    VerifieChangements();
		int A=JOptionPane.NO_OPTION;
		if (bModife) {
			A = JOptionPane.showConfirmDialog(null, "Le profil a été modifié\nVoulez-vous le sauvegarder ?",
					"Remplacer le Profil", JOptionPane.YES_NO_OPTION);
		}
		// Same return codes as in jMenuQuitterActionPerformed: only No exits without writing.
		if (A==JOptionPane.NO_OPTION) { System.exit(0); }
		if (bModife) {    		
			Properties props = new Properties ();
			props.setProperty ("Age", s_Age); 
			props.setProperty ("FRepos", s_Repos);
			props.setProperty ("FMaxi", s_Maxi);
			props.setProperty ("Pignon1", s_Pi1);
			props.setProperty ("Pignon2", s_Pi2);
			props.setProperty ("Pignon3", s_Pi3);
			props.setProperty ("Pignon4", s_Pi4);
			props.setProperty ("Pignon5", s_Pi5);
			props.setProperty ("Pignon6", s_Pi6);
			props.setProperty ("Pignon7", s_Pi7);
			props.setProperty ("Pignon8", s_Pi8);
			props.setProperty ("Pignon9", s_Pi9);
			props.setProperty ("Pignon10", s_Pi10);
			props.setProperty ("Pignon11", s_Pi11);
			props.setProperty ("Pignon12", s_Pi12);
			props.setProperty ("Plateau1", s_Plat1);
			props.setProperty ("Plateau2", s_Plat2);
			props.setProperty ("Plateau3", s_Plat3);
			props.setProperty ("Roue", s_Roue);
			props.setProperty ("Manivelle", s_Manivelle);
                        props.setProperty ("Titre", s_Titre);
                        props.setProperty ("Allonge", s_Allonge);
                        props.setProperty ("Recul", s_Recul);
                        props.setProperty ("Distance", s_Distance);
                        props.setProperty ("HauteurS", s_HauteurS);
                        props.setProperty ("Potence", s_Potence);
                        props.setProperty ("EntreJ", s_EntreJ);
			props.setProperty ("Femur", s_Femur);
                        props.setProperty ("Tibia", s_Tibia);
				
			OutputStream out = null;
			try {
				out = new FileOutputStream(s_PropFile);
				props.store (out, null);
				out.close ();
			} catch (IOException e) { JOptionPane.showMessageDialog(null, "Le profil n'a pas pu être enregistré dans\n" + s_PropFile, "Erreur", JOptionPane.ERROR_MESSAGE); }
		}
		System.exit(0);
	}
	
	/**
	 * Reached from this menu item and from the position icon, which share bCotes and openCotes.
	 * FenCotes is built without an owner.
	 */
	private void jMenuPositionActionPerformed(ActionEvent evt) {                                              
	    	if (!bCotes) {
	    		FenCotes Cotes = new FenCotes();
	    		Cotes.setLocationRelativeTo(null);
	    		Cotes.setVisible(true);
	    		openCotes=Cotes;
	    		bCotes=true;
	    	}
	    	else openCotes.setVisible(true);        
	}  

	/**
	 * Icon twin of jMenuPositionActionPerformed; the two must change together.
	 */
	private void jLabelPositionMousePressed(MouseEvent evt) {                                            
	    	if (!bCotes) {
	    		FenCotes Cotes = new FenCotes();
	    		Cotes.setLocationRelativeTo(null);
	    		Cotes.setVisible(true);
	    		openCotes=Cotes;
	    		bCotes=true;
	    	}
	    	else openCotes.setVisible(true);       	
	} 
	
	/**
	 * Loads a .vlv profile into the current values only. The startup copies keep their values, so
	 * a loaded profile that differs from the properties file counts as a change at exit. If the
	 * file cannot be opened, nothing changes. A later read error is swallowed and leaves the title
	 * and the fields read so far replaced.
	 */
	private void jMenuImporterActionPerformed(ActionEvent evt) {                                              
	    	JFileChooser fileChooser = new JFileChooser();
	    	// Drops the all-files choice, so only the FiltreExtension filter is listed in the
	    	// chooser.
	    	fileChooser.setAcceptAllFileFilterUsed(false);
	    	fileChooser.addChoosableFileFilter(new FiltreExtension("vlv", "Fichiers profil"));  //pour filtrer par format
	    	fileChooser.setDialogTitle("Choisir le fichier à charger");   
	    	fileChooser.setApproveButtonText("Charger");

	    	// Cancelling or closing the chooser leaves every value as it was.
	    	if (fileChooser.showOpenDialog(this) ==JFileChooser.APPROVE_OPTION) {
	    		File f = fileChooser.getSelectedFile();
                        
	    		try {
	    			FileInputStream fr = new FileInputStream(f) {
	    				// The end of the file ends the field being read, as a '*' would.
	    				@Override public int read() throws IOException { int b = super.read(); return b < 0 ? '*' : b; }
	    			};
	    			String T = f.toString();
	    			// The title is the file name without its folder and without its last four
	    			// characters when they are ".vlv", so "dir/sortie.vlv" gives "sortie".
	    			T = T.substring(T.lastIndexOf(File.separator) + 1);                        
	    			T = T.substring(0, T.toLowerCase().endsWith(".vlv") ? T.length()-4 : T.length()); // enlever l'extension
	    			s_Titre = T;	
	    			// Champs séparés par '*', dans l'ordre d'écriture de la sauvegarde
	    			String T1 = "";
                                // Each byte becomes one char with the same code, 0 to 255, which
                                // matches the ISO-8859-1 export. Every field follows one pattern:
                                // a '*' first means an empty field, otherwise characters gather
                                // until the next '*', which is consumed and dropped. E.g. "45*60*"
                                // gives s_Age = "45" and s_Repos = "60".
                                char C = (char) fr.read();	    		
	    			// Because read returns '*' at end of file, a short file fills every remaining
	    			// field with "": each later read sees '*' at once and takes the else branch.
	    			if (C != '*') {
	    				do {
	    				    T1 = T1 + C;
	    				    C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Age = T1;
	    			    T1 = "";
	    			}
	    			else { s_Age="";  }
                                
                                // Fields come in the export's order, 29 in all from s_Age to
                                // s_Tibia, so adding or moving one here needs the same change in
                                // jMenuExportActionPerformed.
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Repos = T1;
	    			    T1 = "";
	    			}
	    			else { s_Repos=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Maxi = T1;
	    			    T1 = "";
	    			}
	    			else { s_Maxi=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi1 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi1=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi2 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi2=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi3 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi3=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi4 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi4=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi5 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi5=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi6 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi6=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi7 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi7=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi8 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi8=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi9 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi9=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi10 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi10=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi11 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi11=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Pi12 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Pi12=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Plat1 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Plat1=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Plat2 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Plat2=""; } 
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Plat3 = T1;
	    			    T1 = "";
	    			}
	    			else { s_Plat3=""; } 
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Roue = T1;
	    			    T1 = "";
	    			}
	    			else { s_Roue=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Manivelle = T1;
	    			    T1 = "";
	    			}
	    			else { s_Manivelle=""; }
                                
                                // Titre enregistré : lu mais ignoré, le nom du fichier fait foi
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    // The stored title is consumed and dropped so the fields after it stay
	    			    // aligned. The empty case keeps the name taken from the file too.
	    			    T1 = "";
	    			}
	    			else { s_Titre=T; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Allonge = T1;
	    			    T1 = "";
	    			}
	    			else { s_Allonge=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Distance = T1;
	    			    T1 = "";
	    			}
	    			else { s_Distance=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Recul = T1;
	    			    T1 = "";
	    			}
	    			else { s_Recul=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_HauteurS = T1;
	    			    T1 = "";
	    			}
	    			else { s_HauteurS=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Potence = T1;
	    			    T1 = "";
	    			}
	    			else { s_Potence=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_EntreJ = T1;
	    			    T1 = "";
	    			}
	    			else { s_EntreJ=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Femur = T1;
	    			    T1 = "";
	    			}
	    			else { s_Femur=""; }
                                
                                C = (char) fr.read();	    		
	    			if (C != '*') {
	    			    do {
	    			        T1 = T1 + C;
	    			        C = (char) fr.read();
	    			    }
	    			    while (C != '*');
	    			    s_Tibia = T1;
	    			    T1 = "";
	    			}
	    			else { s_Tibia=""; }
                                
	    			// s_Titre still holds the file name with the extension removed, so this is
	    			// true only when that name is exactly the default title. The title then
	    			// becomes the text after the last backslash of the full path; with no
	    			// backslash, lastIndexOf gives -1 and substring(0) keeps the whole path. In
	    			// any other case the frame's title bar is left unchanged.
	    			if (s_Titre.contentEquals("VelOver MIG(C)2020")) {
	    				s_Titre = f.toString();
	    				int l = s_Titre.lastIndexOf("\\");
	    				s_Titre = s_Titre.substring(l +1);
	    				this.setTitle(s_Titre);
	    			}

		    	// The empty catch below means a failed read shows nothing to the user.
		    	fr.close();
    		} catch (IOException i) { }
    	} return;
    }                                               

	/**
	 * Writes the current values to a .vlv file as one string of '*'-terminated fields and sets
	 * s_Titre from the file name. The startup copies are not updated, so the exit prompt still
	 * offers to save to the properties file. The chooser is an open dialog with a relabelled
	 * button.
	 */
	private void jMenuExportActionPerformed(ActionEvent evt) {                                            
	    	int A=JOptionPane.YES_OPTION;
	    	JFileChooser fileChooser = new JFileChooser();
	    	fileChooser.setAcceptAllFileFilterUsed(false);
	    	fileChooser.addChoosableFileFilter(new FiltreExtension("vlv", "Fichiers profil"));    //Pour filtre dans la fenêtre de sélection
	    	fileChooser.setDialogTitle("Sauvegarder");                   
	    	fileChooser.setApproveButtonText("Sauver");                    
	    	if (fileChooser.showOpenDialog(this) ==JFileChooser.APPROVE_OPTION) {
	    		File f = fileChooser.getSelectedFile();
	    		// f2 is the file written: f itself when it exists, otherwise f with the .vlv
	    		// extension forced below.
	    		File f2 = f;
	    		if (f.exists()) {
	    			A = JOptionPane.showConfirmDialog(null, "Un fichier du même nom existe déjà\u00a0\n"
                                                                    + "Voulez-vous le remplacer ?",
                                                                    "Remplacer le Fichier", JOptionPane.YES_NO_OPTION);
                                }
	    		// A stays YES_OPTION when the chosen file is new. For an existing file only Yes goes
	    		// on. No, or closing the dialog, returns without writing.
	    		if (A!=JOptionPane.YES_OPTION) return;
	    		if (!f.exists()) {
	    			String T = f.toString();
	    			// The extension is forced only for a file that does not exist yet. The text
	    			// compared starts at the dot, e.g. ".txt", so the else branch rewrites any
	    			// extension. "sortie" becomes "sortie.vlv", "sortie.txt" becomes "sortie.vlv",
	    			// and "sortie.vlv" is unchanged. A dot in a folder name is no extension.
	    			int l = T.lastIndexOf(".");
	    			if(l==-1 || l < T.lastIndexOf(File.separator)) T = T + ".vlv";
	    			else if (T.substring(l,T.length()).contentEquals("vlv")==false)
	    				T = (T.substring(0,l) + ".vlv");
	    			f2 = new File(T);
	    			// The name with ".vlv" may be an existing file: the same question is asked.
	    			if (f2.exists()) A = JOptionPane.showConfirmDialog(null, "Un fichier du même nom existe déjà\u00a0\n"
                                                                    + "Voulez-vous le remplacer ?",
                                                                    "Remplacer le Fichier", JOptionPane.YES_NO_OPTION);
	    			if (A!=JOptionPane.YES_OPTION) return;
	    			// A failure here is only logged; the FileOutputStream below then tries the
	    			// same file and reports its own error.
	    			try { f2.createNewFile(); }
	    			catch (IOException ex) { Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, ex); }
	    		}
	    		String T = f2.toString();
	    		int l = T.lastIndexOf(File.separator);
	    		// The title is the file name minus its ".vlv"
	    		// extension, so ".../sortie.vlv" gives "sortie".
	    		s_Titre = T.substring(l +1, T.toLowerCase().endsWith(".vlv") ? T.length()-4 : T.length());
	    		String TL;

	    		// A FileNotFoundException, raised when f2 cannot be opened for writing, is shown
	    		// in a dialog; any other IOException is only logged. The narrower catch must come
	    		// first.
	    		try {
	    			// Opening the stream truncates f2, so the old content is replaced, not
	    			// appended to.
	    			FileOutputStream fr = new FileOutputStream(f2);	
	    			// Every field, the last included, is followed by '*', so a profile always
	    			// gives 29 separators and an empty field shows as two stars in a row. E.g. Age
	    			// "45" with Repos "" starts "45**".
	    			TL = "" + s_Age + "*";
                                TL = TL + s_Repos + "*";
				TL = TL + s_Maxi + "*";
				TL = TL + s_Pi1 + "*";
				TL = TL + s_Pi2 + "*";
				TL = TL + s_Pi3 + "*";
                                TL = TL + s_Pi4 + "*";
				TL = TL + s_Pi5 + "*";
				TL = TL + s_Pi6 + "*";
				TL = TL + s_Pi7 + "*";
				TL = TL + s_Pi8 + "*";
                                TL = TL + s_Pi9 + "*";
				TL = TL + s_Pi10 + "*";
				TL = TL + s_Pi11 + "*";
				TL = TL + s_Pi12 + "*";
				TL = TL + s_Plat1 + "*";
                                TL = TL + s_Plat2 + "*";
				TL = TL + s_Plat3 + "*";
				TL = TL + s_Roue + "*";
				TL = TL + s_Manivelle + "*";
                                TL = TL + s_Titre + "*";
				TL = TL + s_Allonge + "*";
				TL = TL + s_Distance + "*";
                                TL = TL + s_Recul + "*";
				TL = TL + s_HauteurS + "*";
				TL = TL + s_Potence + "*";
				TL = TL + s_EntreJ + "*";
				TL = TL + s_Femur + "*";
                                TL = TL + s_Tibia + "*";
								            		    		        		
                                // One byte per character, as the import reads it back.
                                fr.write(TL.getBytes(StandardCharsets.ISO_8859_1));
	    			// getBytes above turns any character outside ISO-8859-1 into '?', so such a
	    			// character does not come back unchanged on import.
	    			fr.flush();
	    			fr.close();
	    		} catch (FileNotFoundException fe) { JOptionPane.showMessageDialog(null, "Le profil n'a pas pu être enregistré dans\n" + f2, "Erreur", JOptionPane.ERROR_MESSAGE); }
	    		  catch (IOException i) { Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, i); }
	    	} return;
	}                                           
	
	/**
	 * Raises bModife if any of the 29 current values differs from its startup copy; compareTo
	 * gives 0 only for equal text. It never lowers the flag, and an edit undone before exit counts
	 * as no change. E.g. importing sortie.vlv sets s_Titre to "sortie", which differs from the
	 * startup title, so the exit asks to save.
	 */
	private void VerifieChangements()
	{
		// compareTo throws on a null field, so every value must hold a string; the constructor and
		// the import only store strings.
		if (s_Age.compareTo(s_Age1) != 0) bModife = true;
		if (s_Repos.compareTo(s_Repos1) != 0) bModife = true;
		if (s_Maxi.compareTo(s_Maxi1) != 0) bModife = true;
		if (s_Pi1.compareTo(s_Pi1_1) != 0) bModife = true;
		if (s_Pi2.compareTo(s_Pi2_1) != 0) bModife = true;
                
		if (s_Pi3.compareTo(s_Pi3_1) != 0) bModife = true;
		if (s_Pi4.compareTo(s_Pi4_1) != 0) bModife = true;
		if (s_Pi5.compareTo(s_Pi5_1) != 0) bModife = true;
		if (s_Pi6.compareTo(s_Pi6_1) != 0) bModife = true;
		if (s_Pi7.compareTo(s_Pi7_1) != 0) bModife = true;
                
                if (s_Pi8.compareTo(s_Pi8_1) != 0) bModife = true;
		if (s_Pi9.compareTo(s_Pi9_1) != 0) bModife = true;
		if (s_Pi10.compareTo(s_Pi10_1) != 0) bModife = true;
		if (s_Pi11.compareTo(s_Pi11_1) != 0) bModife = true;
		if (s_Pi12.compareTo(s_Pi12_1) != 0) bModife = true;
                
                if (s_Plat1.compareTo(s_Plat1_1) != 0) bModife = true;
		if (s_Plat2.compareTo(s_Plat2_1) != 0) bModife = true;
		if (s_Plat3.compareTo(s_Plat3_1) != 0) bModife = true;
		if (s_Roue.compareTo(s_Roue1) != 0) bModife = true;
		if (s_Manivelle.compareTo(s_Manivelle1) != 0) bModife = true;
                
                // The title is compared too, so a new title alone is enough to bring up the save
                // prompt.
                if (s_Titre.compareTo(s_Titre1) != 0) bModife = true;
		if (s_Allonge.compareTo(s_Allonge1) != 0) bModife = true;
                if (s_Distance.compareTo(s_Distance1) != 0) bModife = true;
		if (s_Recul.compareTo(s_Recul1) != 0) bModife = true;
                if (s_HauteurS.compareTo(s_HauteurS1) != 0) bModife = true;
		if (s_Potence.compareTo(s_Potence1) != 0) bModife = true;
                if (s_EntreJ.compareTo(s_EntreJ1) != 0) bModife = true;
                if (s_Femur.compareTo(s_Femur1) != 0) bModife = true;
		if (s_Tibia.compareTo(s_Tibia1) != 0) bModife = true;

	}
	
    /**
     * Picks the Nimbus look when it is installed and otherwise keeps the default. Any failure is
     * logged and start-up goes on.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FenPrincipale.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built and shown on the event dispatch thread, as Swing requires, so
                // the constructor's read of the properties file runs there too.
                new FenPrincipale().setVisible(true);
            }
        });
    }
    
    // Variables declaration - do not modify                     
    private JLabel jLabelChrono;
    private JLabel jLabelCoeur;
    private JLabel jLabelPignons;
    private JLabel jLabelPosition;
    private JMenu jMenuAide;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuBraquets;
    private JMenuItem jMenuCardio;
    private JMenuItem jMenuExport;
    private JMenu jMenuFichiers;
    private JMenuItem jMenuImporter;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItemAPropos;
    private JMenuItem jMenuItemAide;
    private JMenuItem jMenuItemCCircuit;
    private JMenu jMenuOptions;
    private JMenuItem jMenuPosition;
    private JMenuItem jMenuQuitter;
    // End of variables declaration                   
}
