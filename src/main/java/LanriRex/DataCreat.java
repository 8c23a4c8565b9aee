/*
 * Swing panel that paints every object in two shared static lists as a filled pie sector labelled
 * with its id. Both constructors build a GridManage monitor that is given this panel. The no-arg
 * constructor runs the monitor on a new thread. The boolean constructor calls simulation() on the
 * caller's thread instead.
 */
package LanriRex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.util.LinkedList;

import javax.swing.JPanel;

/**
 * Panel that starts the grid monitor and plots vehicles and pedestrians
 * as Arc2D sectors with their ID numbers.
 */
public class DataCreat extends JPanel{
	
	public object obj;
	private static int delayCount = 100;
	public static LinkedList<object> passengerList = new LinkedList<object>();
	public static LinkedList<object> carList = new LinkedList<object>();
	public static Thread monitorThread;
	public static GridManage monitor;
	
    public DataCreat(){
    	// Starting GridManage Thread
		monitor = new GridManage(this);
		monitorThread = new Thread(monitor);
		monitorThread.start();
    }
    
    public DataCreat(boolean flag){
    	monitor = new GridManage(this);
    	monitor.simulation();
    }
    
    public Graphics2D g2d;
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g2d = (Graphics2D) g;
        // Cars are drawn first, so pedestrians are painted on top of them.
        if (carList.size() != 0) {
            for (int i = 0 ; i < carList.size(); i++) paintCarPass(g2d, carList.get(i));
        }
        if (passengerList.size() != 0) {
            for (int i = 0 ; i < passengerList.size(); i++) paintCarPass(g2d, passengerList.get(i));
        }
    }
    
    public int countTime = 0;
    
    public void paintCarPass(Graphics2D g2d, object obj){
    	// Counts every sector drawn across all repaints and is never reset here.
    	this.countTime++;
    	// The bounding square has side 2R and is centred on (x, y), so the pie's apex sits at the
    	// object's position.
    	Arc2D pie = new Arc2D.Double(obj.x-obj.getR(), obj.y-obj.getR(), obj.getR()*2, obj.getR()*2, 
    			 obj.getAngleStart(), obj.getAngleExt(), Arc2D.PIE);
    	// Stores the drawn shape back on the object.
    	obj.setArc(pie);
        g2d.setPaint(getForeground());
        int[] color = obj.color;
        g2d.setColor(new Color(color[0], color[1], color[2]));
        g2d.fill(pie);
        // plot the ID number of Object
        g2d.setColor(Color.BLACK);
        g2d.setFont(new Font("monospaced", Font.BOLD, 16));
        g2d.drawString(String.valueOf(obj.id), (float)obj.x, (float)obj.y);
        // The 8-pixel dot is centred exactly on (x, y), since it is offset by half its size.
        g2d.fill((new Ellipse2D.Double(obj.x-(4d), obj.y-(4d), 8d, 8d)));
    }
}
