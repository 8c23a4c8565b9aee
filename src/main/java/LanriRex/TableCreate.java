/*
 * Empty Swing panel whose painting only defers to JPanel's default.
 */
package LanriRex;

import java.awt.Graphics;

import javax.swing.JPanel;

public class TableCreate extends JPanel
{
    
    public TableCreate(){
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);   
    }

}
