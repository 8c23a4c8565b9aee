/*
 * Shows a Swing demo window. main() takes no arguments, so it must be called explicitly. It queues
 * createAndShowGUI on the event dispatch thread. That method builds a 500x500 frame at (350,150)
 * that exits on close, and puts a draw panel in its centre. The panel holds a JLayeredPane sized
 * from Setting.panelWidth and Setting.panelHight, with a DataCreat component covering it on layer
 * 1.
 */
package LanriRex;

import Main.Setting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class draw extends JPanel{
           
        public  JLayeredPane layeredPane = new JLayeredPane();
        public static void main() {
          SwingUtilities.invokeLater(new Runnable(){
          public void run(){
            createAndShowGUI();
          }
        });
    }

    private static void createAndShowGUI() {
        JFrame frm = new JFrame("Safety DEMO");
        frm.setVisible(false);
        frm.setLocation(350, 150);
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.setSize(new Dimension(500, 500));

        frm.setLayout(new BorderLayout());
        // Showing the frame only after the panel is added lets the first layout include it.
        frm.add(new draw(), BorderLayout.CENTER);
        frm.setVisible(true);
    }

    public draw() {   
    layeredPane.setPreferredSize (new Dimension ( Setting.panelWidth, Setting.panelHight));
    layeredPane.setBorder(BorderFactory.createTitledBorder("Move the Mouse to Move Duke"));
    layeredPane.setBackground(Color.BLUE);
    layeredPane.setOpaque(false);
    
        DataCreat sector =new DataCreat();
        
        // JLayeredPane does no layout, so the DataCreat component needs explicit bounds to appear.
        sector.setBounds(0, 0, Setting.panelWidth, Setting.panelHight);
        sector.setOpaque(false);
        layeredPane.add(sector, Integer.valueOf(1));
        add(layeredPane);
        
                      
    }

  }
