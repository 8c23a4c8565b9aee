package Android.LanriRex;

import Android.GoogleMap.TransformCoordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Convert lat/long coordinate system to X/Y coordinate system.
 * Include route information(start and end points) got from the Google Directions API, and this block is for incoming car preprocessing
 * The function setInformation() should be called especially without initialization
 */

public class RoutesInformation
{
    public static final String TAG = "RoutesInformation";
    private List<List<List<HashMap<String, Double>>>> routesInformations;      //the array contains all of the start/end points of each road fragment(steps between crossroads)
    private List<List<HashMap<String, String>>> stepsInformations;  //the array contains directions of each step
    private List<Integer> TurningSteps;        //the array contains steps ,concatenating three road fragments, in the route that the turning steps needs to be focused
    private TransformCoordinate mLatLong2TWD97;

    public RoutesInformation()
    {
        routesInformations = new ArrayList<List<List<HashMap<String, Double>>>>();
        stepsInformations = new ArrayList<List<HashMap<String, String>>>();
        TurningSteps = new ArrayList<Integer>();
        mLatLong2TWD97 = new TransformCoordinate();
    }

    /**
     * Replaces the content of all three lists in place, so lists handed out earlier by the getters
     * see the new data.
     */
    public void setInformation(List<List<List<HashMap<String, String>>>> inputRoutes, List<List<HashMap<String, String>>> inputSteps)
    {
        // Clearing rather than reallocating keeps the lists returned by the getters tied to this
        // object.
        routesInformations.clear();
        stepsInformations.clear();
        TurningSteps.clear();
        //convert lat, lng coordinate information into X, Y coordinate information
        for (int route = 0; route < inputRoutes.size(); route++)
        {
            List<List<HashMap<String, String>>> inputRoute = inputRoutes.get(route);
            List<List<HashMap<String, Double>>> mRoute = new ArrayList<List<HashMap<String, Double>>>();
            for (int step = 0; step < inputRoute.size(); step++)
            {
                List<HashMap<String, String>> inputStep = inputRoute.get(step);
                List<HashMap<String, Double>> mStep = new ArrayList<HashMap<String, Double>>();
                for (int point = 0; point < inputStep.size(); point++)
                {
                    HashMap<String, Double> mHashMap = new HashMap<String, Double>();
                    // Every point needs numeric "lat" and "lng" strings. Double.valueOf throws on
                    // a null or unparsable value.
                    double[] XY = mLatLong2TWD97.convert(Double.valueOf(inputStep.get(point).get("lat")), Double.valueOf((inputStep.get(point).get("lng"))));
                    mHashMap.put("X", XY[0]);
                    mHashMap.put("Y", XY[1]);
                    mStep.add(mHashMap);
                }
                mRoute.add(mStep);
            }
            routesInformations.add(mRoute);
        }
        //convert lat, lng coordinate information into X, Y coordinate information
        for (int route = 0; route < inputSteps.size(); route++)
        {
            List<HashMap<String, String>> inputStep = inputSteps.get(route);
            List<HashMap<String, String>> mStep = new ArrayList<HashMap<String, String>>();
            for (int step = 0; step < inputStep.size(); step++)
            {
                HashMap<String, String> mHashMap = new HashMap<String, String>();
                double[] XY = mLatLong2TWD97.convert(Double.valueOf(inputStep.get(step).get("startlat")), Double.valueOf((inputStep.get(step).get("startlng"))));
                // Step coordinates are stored back as strings, so readers must parse them.
                mHashMap.put("StartX", Double.toString(XY[0]));
                mHashMap.put("StartY", Double.toString(XY[1]));
                XY = mLatLong2TWD97.convert(Double.valueOf(inputStep.get(step).get("endlat")), Double.valueOf((inputStep.get(step).get("endlng"))));
                mHashMap.put("EndX", Double.toString(XY[0]));
                mHashMap.put("EndY", Double.toString(XY[1]));
                mHashMap.put("direction", (inputStep.get(step).get("direction")));
                mHashMap.put("html_instructions", (inputStep.get(step).get("html_instructions")));

                // Every step needs a "direction" entry. Steps with no maneuver carry the text
                // "null", and any other value marks a turn.
                if (!mHashMap.get("direction").equals("null"))
                {
                    // The index is counted per route and restarts at 0, but the indexes of every
                    // route go into this one list.
                    TurningSteps.add(step);
                }
                mStep.add(mHashMap);
            }
            stepsInformations.add(mStep);
        }
    }

    public List<List<List<HashMap<String, Double>>>> getRoutesInformations()
    {
        return routesInformations;
    }

    public List<List<HashMap<String, String>>> getStepsInformations()
    {
        return stepsInformations;
    }

    public List<Integer> getTurningSteps()
    {
        return TurningSteps;
    }
}
