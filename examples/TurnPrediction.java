/*
 * Example of the phone app's call to the turn prediction (Android.LanriRex.Algorithm):
 *
 *   java -cp target/classes examples/TurnPrediction.java [turn-right|turn-left]
 *
 * The route has two steps: the first from (0, 0) up to the turn point (0, 100), the second from there to
 * (100, 100), its direction the argument. The car drives up the first step at 10 a second; after each
 * position the example prints run()'s result and the sector's start and extend angles.
 */

import Android.LanriRex.Algorithm;
import Android.LanriRex.SelfInformation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TurnPrediction {
	// the extend angle the phone gives its sector before the turn is added
	private static final double baseExtendAngle = 20.0;

	public static void main(String[] args) {
		String direction = args.length > 0 ? args[0] : "turn-right";
		List<List<List<HashMap<String, String>>>> routes = Arrays.asList(Arrays.asList(
				Arrays.asList(map("lat", "0", "lng", "0"), map("lat", "0", "lng", "100")),
				Arrays.asList(map("lat", "0", "lng", "100"), map("lat", "100", "lng", "100"))));
		List<List<HashMap<String, String>>> steps = Arrays.asList(Arrays.asList(
				map("startlat", "0", "startlng", "0", "endlat", "0", "endlng", "100", "direction", "null"),
				map("startlat", "0", "startlng", "100", "endlat", "100", "endlng", "100", "direction", direction)));

		Algorithm mAlgorithm = new Algorithm(0, 25, 0);
		mAlgorithm.setRoutingInformation(routes, steps);
		for (int second = 1; second <= 7; second++) {
			double y = 25 + 10 * second;
			mAlgorithm.update(0, y, second * 1000, baseExtendAngle);
			boolean turning = mAlgorithm.run();
			SelfInformation mSelfInformation = mAlgorithm.getSelfInformation();
			System.out.printf("position (0, %.0f)  run() %-5b  start angle %6.2f  extend angle %6.2f%n",
					y, turning, mSelfInformation.getStartAngle(), mSelfInformation.getExtendAngle());
		}
	}

	private static HashMap<String, String> map(String... keysAndValues) {
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			mHashMap.put(keysAndValues[i], keysAndValues[i + 1]);
		return mHashMap;
	}
}
