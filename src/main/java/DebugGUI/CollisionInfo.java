package DebugGUI;

import java.util.ArrayList;

public class CollisionInfo {
	// the intersection points and ranking lines of the shown round, for the collision pane
	public static ArrayList<String> mCollisionInfo = new ArrayList<String>();

	private CollisionInfo() {
	}
}
