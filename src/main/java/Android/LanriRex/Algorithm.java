package Android.LanriRex;

import Android.GoogleMap.LatLng;

import Main.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An algorithm to detect if the car would turn left or right at a specific crossroad.
 */
public class Algorithm
{
    //time, seconds
    private double predictSec = Setting.service_predict_length;  //the amount of the time that the driver's car would inquire of the nearby crossroad
    /**
     * Inclusive upper bound, in degrees, on the angle between the heading and the direction to the
     * turn point. That angle always lies in 0..180.
     */
    private double angleThreshold = 30.0;  //the amount of the angle that the driver's car would inquire of the nearby crossroad
    /**
     * Set once the first route arrives. Until then run() always returns false.
     */
    private boolean routeFlag = false;
    /**
     * Raised by every setRoutingInformation call, so the next run() reloads the route lists before
     * using them.
     */
    private boolean routeReset = false;
    /**
     * True from entering the tracking range of the current turn point until leaving it.
     */
    private boolean statusOfTurn = false;
    private SelfInformation mSelfInformation;
    private RoutesInformation mRoutesInformation;
    private List<List<HashMap<String, Double>>> routesInformations;      //the array contains all of the start/end points of each road fragment(steps between crossroads)
    private List<HashMap<String, String>> stepsInformations;  //the array contains directions of each step
    private List<Integer> turningSteps = new ArrayList<>();        //the array contains steps ,concatenating three road fragments, in the route that the turning steps needs to be focused
    private double[] position = new double[2];           //[0]:X [1]:Y
    private double[] turnPoint = new double[2];          //the turnPoint of the car, substantially the end point of the step before the turning step
    private double[] velocity;
    private int indexOfTurnPoint;

    /**
     * @param Latitude  The latitude of the driver's car initially.
     * @param Longitude The longitude of the driver's car initially.
     */
    public Algorithm(double Latitude, double Longitude, double mLastUpdateTime)
    {
        this.mSelfInformation = new SelfInformation(new LatLng(Latitude, Longitude), mLastUpdateTime);
    }

    /**
     * Check if it falls inside the tracking range for the driver's car and
     * is the same direction with the incoming car, which heads for the turn point.
     *
     * @return true if both condition are satisfied.
     */
    public boolean run()
    {
        if (routeFlag)
        {
            if (routeReset)               //while a new routesInformation assigned
            {
                // Only the first route's points and steps are followed.
                routesInformations = mRoutesInformation.getRoutesInformations().get(0);
                stepsInformations = mRoutesInformation.getStepsInformations().get(0);
                // This is the list object RoutesInformation keeps, not a copy. The remove(0) calls
                // below change it, and the next setInformation clears and refills it.
                turningSteps = mRoutesInformation.getTurningSteps();
                statusOfTurn = false;     //reset the flag of statusOfTurn
                routeReset = false;
            }
            // An empty list means no turn lies ahead, so run() returns false and changes no state.
            if (turningSteps.size() > 0)       //not arriving at the destination yet
            {
                if (statusOfTurn == false)
                {
                    // The head of turningSteps must be at least 1, because the turn point is read
                    // from the step before it.
                    getInformation();
                    //For driver's car:Sector, spanning predictSec seconds of travel
                    if (checkIfInSectorRange(predictSec * mSelfInformation.getAbsVelocity(), turnPoint[0], turnPoint[1], position[0], position[1]))
                    {
                        // The radius above is speed times predictSec: at 10 units/s and a
                        // predictSec of 3, the car must be within 30 units. A NaN velocity before
                        // the second fix, or zero speed, makes the angle NaN and this check fails.
                        if (checkIfInSameDirection(angleThreshold, velocity[0], velocity[1], turnPoint[0] - position[0], turnPoint[1] - position[1]))
                        {
                            statusOfTurn = true; //the flag is on, while the driver's car has entered the tracking range, before passing through the turn point
                            // extendSector rotates the velocity array held by mSelfInformation,
                            // which is the same array as velocity here.
                            extendSector();
                            return true;
                        }
                    }
                } else
                {
                    //if the driver's car passed through the turn point, the turning step would be reset to the next one
                    getInformation();
                    // Stay on this turn while the car is still in range and still heading at the
                    // turn point.
                    if (checkIfInSectorRange(predictSec * mSelfInformation.getAbsVelocity(), turnPoint[0], turnPoint[1], position[0], position[1]))
                    {
                        if (checkIfInSameDirection(angleThreshold, velocity[0], velocity[1], turnPoint[0] - position[0], turnPoint[1] - position[1]))
                        {
                            extendSector();
                            return true;
                        } else
                        {
                            // The heading drifted away from the turn point inside the range, which
                            // counts as having passed it, so the next turning step becomes
                            // current.
                            statusOfTurn = false; //while the driver's car pass through the turn point, the flag is off
                            turningSteps.remove(0);
                            return false;
                        }
                    } else
                    {
                        // The car left the range after entering it, so the next turning step
                        // becomes current.
                        statusOfTurn = false; //while the driver's car pass through the turn point, the flag is off
                        turningSteps.remove(0);
                        return false;
                    }
                }
            } else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Update the information of the driver's car.
     *
     * @param Latitude  The latitude of the driver's car initially.
     * @param Longitude The longitude of the driver's car initially.
     */
    public void update(double Latitude, double Longitude, double mLastUpdateTime, double extendAngle)
    {
        // extendAngle replaces the stored sector width before the heading and start angle are
        // recomputed.
        this.mSelfInformation.update(Latitude, Longitude, mLastUpdateTime, extendAngle);
    }

    /**
     * Set the routes information obtained from the Google Directions API.
     *
     * @param routesInformations contains route of each lat, lng, html instruction and direction.
     */
    public void setRoutingInformation(List<List<List<HashMap<String, String>>>> routesInformations, List<List<HashMap<String, String>>> stepsInformations)
    {
        //Initialize the instance of RoutesInformations once only
        if (this.mRoutesInformation == null)
        {
            this.mRoutesInformation = new RoutesInformation();
            // RoutesInformation is created once and refilled on later calls.
            this.routeFlag = true;
        }
        mRoutesInformation.setInformation(routesInformations, stepsInformations);
        // Points are converted at once, but run() only swaps in the new lists, and restarts the
        // turn state, on its next call.
        this.routeReset = true;
    }

    /**
     * Do nothing.
     */
    public void closeThread()
    {
    }

    /**
     * Calculate the distance between two points.
     *
     * @param X1 The x coordinate of point 1.
     * @param Y1 The y coordinate of point 1.
     * @param X2 The x coordinate of point 2.
     * @param Y2 The y coordinate of point 2.
     * @return The distance between two points.
     */
    private double calculateDistance(double X1, double Y1, double X2, double Y2)
    {
        return Math.sqrt((Math.pow(X1 - X2, 2) + Math.pow(Y1 - Y2, 2)));
    }

    /**
     * Check if the incoming car falls inside the tracking range for the driver's car.
     *
     * @param thresholdOfDistance Time multiplies to velocity.
     * @param X1                  The x coordinate of the turn point.
     * @param Y1                  The y coordinate of the turn point.
     * @param X2                  The corrected x coordinate of a incoming car.
     * @param Y2                  The corrected y coordinate of a incoming car.
     * @return true if the incoming car falls inside the distance of the tracking range for the driver's car.
     */
    private boolean checkIfInSectorRange(double thresholdOfDistance, double X1, double Y1, double X2, double Y2)
    {
        double distance = calculateDistance(X1, Y1, X2, Y2);
        // Inclusive: a car exactly at the radius counts as inside.
        if (distance <= thresholdOfDistance)
            return true;
        else
            return false;
    }

    /**
     * Check if the two given velocity vectors are in the same direction.
     *
     * @param thresholdOfDegree The maximum range of degree.
     * @param Vx1               The absolute x component of vector.
     * @param Vy1               The absolute y component of vector.
     * @param Vx2               The relative x component of vector.
     * @param Vy2               The relative y component of vector.
     * @return true if the two given velocity vectors are in the same direction.
     */
    private boolean checkIfInSameDirection(double thresholdOfDegree, double Vx1, double Vy1, double Vx2, double Vy2)
    {
        double degree = ComputeDegreeFromVector.Compute(Vx1, Vy1, Vx2, Vy2);
        // A NaN angle from a zero-length vector compares false, so a stopped car, or one standing
        // on the turn point, never matches.
        if (degree <= thresholdOfDegree)
            return true;
        else
            return false;
    }


    /**
     * Extend the tracking range of the driver's car corresponding to the verVecRotation
     * and the points of starting steps and ending steps.
     */
    private void extendSector()
    {
        double[] pointA = new double[2];
        double[] pointB = new double[2];
        double[] pointC = new double[2];
        double[] vectorBC = new double[2];
        double[] unitVectorBC = new double[2];

        pointB[0] = turnPoint[0];
        pointB[1] = turnPoint[1];

        // Points of the turning step itself. Its first point is normally the turn point B.
        List<HashMap<String, Double>> pointsList = routesInformations.get(turningSteps.get(0));

        for (int i = 0; i < pointsList.size(); i++)
        {
            HashMap<String, Double> pointsHashMap = pointsList.get(i);
            // Points equal to B are skipped so that BC has a direction. C becomes the first
            // distinct point of the turning step.
            if ((pointB[0] != pointsHashMap.get("X")) || (pointB[1] != pointsHashMap.get("Y")))
            {
                pointC[0] = pointsHashMap.get("X");
                pointC[1] = pointsHashMap.get("Y");
                break;
            }
        }
        for (int i = 0; i < 2; i++)
        {
            vectorBC[i] = pointC[i] - pointB[i];
            // A is where the car would be after predictSec seconds at its current velocity.
            pointA[i] = position[i] + predictSec * velocity[i];
        }
        double absVectorBC = Math.sqrt(Math.pow(vectorBC[0], 2) + Math.pow(vectorBC[1], 2));
        unitVectorBC[0] = vectorBC[0] / absVectorBC;
        unitVectorBC[1] = vectorBC[1] / absVectorBC;
        double distanceOfBA = Math.sqrt(Math.pow(pointB[0] - pointA[0], 2) + Math.pow(pointB[1] - pointA[1], 2));
        // C is placed on ray BC at distance |BA| from B. For example, |BA| of 40 with BC along +x
        // puts C 40 units past B.
        pointC[0] = pointB[0] + distanceOfBA * unitVectorBC[0];
        pointC[1] = pointB[1] + distanceOfBA * unitVectorBC[1];
        // This is the unsigned angle, seen from the car, between the turn point and C. The turn
        // direction below supplies the sign.
        double extendTheta = ComputeDegreeFromVector.Compute(pointB[0] - position[0], pointB[1] - position[1], pointC[0] - position[0], pointC[1] - position[1]);
        HashMap<String, String> stepsHashMap = stepsInformations.get(turningSteps.get(0));
        // Left turns pass a negative angle and right turns a positive one. Any other direction
        // leaves the sector unchanged.
        if (stepsHashMap.get("direction").equals("turn-left"))
        {
            this.mSelfInformation.extendAngle(-extendTheta);
        } else if (stepsHashMap.get("direction").equals("turn-right"))
        {
            this.mSelfInformation.extendAngle(extendTheta);
        }
    }

    private void getInformation()
    {
        // The turn point is the last point of the step before the turning step.
        indexOfTurnPoint = routesInformations.get(turningSteps.get(0) - 1).size() - 1;
        turnPoint[0] = routesInformations.get(turningSteps.get(0) - 1).get(indexOfTurnPoint).get("X");
        turnPoint[1] = routesInformations.get(turningSteps.get(0) - 1).get(indexOfTurnPoint).get("Y");
        // These are the arrays SelfInformation holds, not copies, so later updates show through
        // them.
        position = mSelfInformation.getPosition();
        velocity = mSelfInformation.getVelocity();
    }

    public double[] getPosition()
    {
        return mSelfInformation.getPosition();
    }

    public SelfInformation getSelfInformation()
    {
        return this.mSelfInformation;
    }
}
