package Android.LanriRex;

import Android.GoogleMap.LatLng;
import Android.GoogleMap.TransformCoordinate;

/**
 * Calculate the necessary information for the Algorithm class.
 */

public class SelfInformation
{
    public static final int arraySize = 2;
    private double[] position = new double[arraySize];
    private double[] prePosition = new double[arraySize];
    private double[] velocity = new double[arraySize];
    private double[] timeStamp;
    private double absVelocity;
    private double startAngle;
    private double extendAngle;
    private double midAngle;

    private TransformCoordinate mLatLong2TWD97 = null;
    private LatLng mLatLng = null;

    /**
     * Initialize the timeStamp when calling the constructor.
     */
    public SelfInformation(LatLng initialPosition, double time)
    {
        //Initialize TransformCoordinate class
        this.mLatLong2TWD97 = new TransformCoordinate();
        this.mLatLng = initialPosition;
        // Position keeps latitude and longitude as given, with no conversion.
        position[0] = this.mLatLng.latitude;
        position[1] = this.mLatLng.longitude;
        timeStamp = new double[arraySize];
        timeStamp[0] = time;
        for (int i = 0; i < arraySize; i++)
        {
            // NaN marks that there is no earlier fix, so velocity stays NaN until the second fix.
            prePosition[i] = Double.NaN;
            velocity[i] = Double.NaN;
        }
    }

    public SelfInformation(double Latitude, double Longitude, double time)
    {
        this(new LatLng(Latitude, Longitude), time);
    }

    /**
     * Update the lat/long position of the driver's car along with time.
     *
     * @param time The exact timestamp of the driver's car.
     * @param Latitude The exact latitude of the driver's car.
     * @param Longitude The exact longitude of the driver's car.
     */
    public void update(double Latitude, double Longitude, double time, double extendAngle)
    {
        // Stored first because update() recomputes the start angle from it.
        this.extendAngle = extendAngle;
        this.update(new LatLng(Latitude, Longitude), time);
    }

    public void update(LatLng mLatLng, double time)
    {
        // Times are taken in milliseconds: fixes at 1000 and 3000 give an interval of 2 s, and a
        // move of 0.0002 gives a velocity of 0.0001 per second. Consecutive fixes must differ in
        // time, since the interval is the divisor.
        this.mLatLng = mLatLng;
        //update the previous timestamp array
        timeStamp[1] = timeStamp[0];
        //update the current timestamp array
        timeStamp[0] = time;
        //count the time difference to assist counting the driver's car velocity in sec
        double timeInterval = (timeStamp[0] - timeStamp[1]) / 1000;
        //update the previous position array
        for (int i = 0; i < arraySize; i++)
            prePosition[i] = position[i];
        //update the current position array
        position[0] = this.mLatLng.latitude;
        position[1] = this.mLatLng.longitude;
        //count the drivers's current velocity from dx,dy
        for (int i = 0; i < arraySize; i++)
            velocity[i] = (position[i] - prePosition[i]) / timeInterval;
        //calculate the absolute velocity for the convenience of calculating the tracking range length
        absVelocity = Math.sqrt(Math.pow(velocity[0], 2) + Math.pow(velocity[1], 2));
        // Runs after velocity is set, so the heading and start angle follow the newest fix.
        calculateStartAndEndAngle();
    }

    /**
     * Return the reference of array of current position.
     *
     * @return the reference of array of current position.
     */
    public double[] getPosition()
    {
        return position;
    }

    /**
     * Return the reference of array of previous position.
     *
     * @return the reference of array of previous position.
     */
    public double[] getPrePosition()
    {
        // Returns null until the first update, while prePosition still holds NaN.
        if (Double.isNaN(prePosition[0]))
            return null;
        else
            return prePosition;
    }

    /**
     * Return the reference of array of current velocity.
     *
     * @return the reference of array of current velocity.
     */
    public double[] getVelocity()
    {
        return velocity;
    }

    /**
     * Return the absolute velocity.
     *
     * @return the absolute velocity.
     */
    public double getAbsVelocity()
    {
        return absVelocity;
    }

    public double getExtendAngle()
    {
        return extendAngle;
    }

    public double getStartAngle()
    {
        return this.startAngle;
    }

    /**
     * Calculate the starting angle of the tracking range.
     */
    private void calculateStartAndEndAngle()
    {
        // The second vector only sets the reference direction, which is +x while position[0] + 10
        // is positive. The result is the unsigned heading from +x.
        midAngle = ComputeDegreeFromVector.Compute(velocity[0], velocity[1], position[0] + 10, 0);
        if (velocity[1] >= 0)
        {
            // Y is taken as pointing down, so angles run clockwise. Velocity (0,1) gives 90, which
            // becomes 270, while (1,-1) stays at 45.
            midAngle = 360 - midAngle;    //Y coordinate is opposite from the original definition which is upside down
        }
        // The sector is centered on the heading: a midAngle of 10 and an extendAngle of 60 give
        // -20.
        startAngle = midAngle - extendAngle / 2;
        // Wraps -20 to 340. The wrap holds only while the value is above -360.
        startAngle = (startAngle + 360) % 360;
    }


    public void extendAngle(double angle)
    {
        // The velocity turns by half the requested angle, and the sector widens by the full angle.
        angle = Math.toRadians(angle / 2);
        // A half angle of 90 turns (1,0) into (0,-1).
        double rotateVx = velocity[0] * Math.cos(angle) + velocity[1] * Math.sin(angle);
        double rotateVy = -velocity[0] * Math.sin(angle) + velocity[1] * Math.cos(angle);
        // This replaces the stored velocity until the next update recomputes it from positions.
        this.velocity[0] = rotateVx;
        this.velocity[1] = rotateVy;
        midAngle = ComputeDegreeFromVector.Compute(velocity[0], velocity[1], position[0] + 10, 0);
        if (velocity[1] >= 0)
        {
            midAngle = 360 - midAngle;    //Y coordinate is opposite from the original definition which is upside down
        }
        angle = Math.toDegrees(angle);
        // Here angle is the half angle in degrees. For example, a request of 20 shifts the start
        // by 10 and widens extendAngle by 20.
        startAngle = midAngle - extendAngle / 2 + angle;
        startAngle = (startAngle + 360) % 360;
        // The absolute value means left (negative) and right requests both widen the sector.
        extendAngle += Math.abs(angle) * 2;
    }
}
