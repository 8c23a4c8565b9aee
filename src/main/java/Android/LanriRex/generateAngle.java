package Android.LanriRex;

public class generateAngle {

    //the angle decays exponentially from 180 degrees as the velocity grows
    public static double angle(double vel) {
        // Gives 180 at velocity 0 and halves about every 6.67 units of velocity, so velocity 10
        // gives about 63.6.
        double angle = 180 * Math.exp(-0.10397*vel);
        return angle;
    }
}
