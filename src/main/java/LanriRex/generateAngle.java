/*
 * Maps a speed to a value that is 180 at zero and decays exponentially.
 */
package LanriRex;

public class generateAngle {
   
    
    public static double angle(double vel){
        double angle= 180*Math.exp( -0.24849066497880007*vel);
        return angle;
    }
}
