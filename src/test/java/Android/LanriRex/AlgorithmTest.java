package Android.LanriRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class AlgorithmTest
{
    /**
     * Coordinates are stored as strings under "lat" and "lng".
     */
    private static HashMap<String, String> point(double lat, double lng)
    {
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("lat", Double.toString(lat));
        mHashMap.put("lng", Double.toString(lng));
        return mHashMap;
    }

    /**
     * A step carries its start, its end and the turn it makes as "direction".
     */
    private static HashMap<String, String> step(double startLat, double startLng, double endLat, double endLng, String direction)
    {
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("startlat", Double.toString(startLat));
        mHashMap.put("startlng", Double.toString(startLng));
        mHashMap.put("endlat", Double.toString(endLat));
        mHashMap.put("endlng", Double.toString(endLng));
        mHashMap.put("direction", direction);
        return mHashMap;
    }

    // the first step runs from (0, 0) to the turn point (0, 100), the second turns to (100, 100);
    // the car, 20 before the turn point, moves 10 a second towards it
    private static Algorithm approachTurn(String direction)
    {
        List<List<List<HashMap<String, String>>>> routes = Arrays.asList(Arrays.asList(
                Arrays.asList(point(0, 0), point(0, 100)),
                Arrays.asList(point(0, 100), point(100, 100))));
        List<List<HashMap<String, String>>> steps = Arrays.asList(Arrays.asList(
                step(0, 0, 0, 100, "null"),
                step(0, 100, 100, 100, direction)));
        Algorithm mAlgorithm = new Algorithm(0, 70, 0);
        mAlgorithm.setRoutingInformation(routes, steps);
        // The car has moved from (0, 70) to (0, 80) in 1000 ms, the same direction as the second
        // test, with a sector of 20.
        mAlgorithm.update(0, 80, 1000, 20);
        assertTrue(mAlgorithm.run());
        return mAlgorithm;
    }

    @Test
    public void approachingATurnExtendsTheSectorTowardsIt()
    {
        // seen from the car, the turn point and the point of the next step 5 s ahead lie atan(30 / 20) apart
        double turnAngle = Math.toDegrees(Math.atan2(30, 20));
        SelfInformation right = approachTurn("turn-right").getSelfInformation();
        SelfInformation left = approachTurn("turn-left").getSelfInformation();
        // atan2(30, 20) is 56.31 degrees, so both sectors extend to 76.31 whichever way the turn
        // goes.
        assertEquals(20 + turnAngle, right.getExtendAngle(), 1e-9);
        assertEquals(20 + turnAngle, left.getExtendAngle(), 1e-9);
        // Without the turn the start would be 260 as below; a right turn gives 260 + 56.31 =
        // 316.31, a left one 260 - 56.31 = 203.69.
        assertEquals(316.31, right.getStartAngle(), 0.01);
        assertEquals(203.69, left.getStartAngle(), 0.01);
    }

    @Test
    public void theStartAngleIsHalfTheNewExtendAngleBeforeTheHeading()
    {
        // heading up the screen (270 degrees) with a sector of 20 degrees
        SelfInformation mSelfInformation = new SelfInformation(0, 0, 0);
        mSelfInformation.update(0, 10, 1000, 20);
        // 270 - 20 / 2 = 260.
        assertEquals(260, mSelfInformation.getStartAngle(), 1e-9);
    }
}
