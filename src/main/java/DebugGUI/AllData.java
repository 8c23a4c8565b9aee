package DebugGUI;

import LanriRex.object;

import java.util.ArrayList;
import java.util.LinkedList;

public class AllData {
	// one entry per log line (a round): index 0 passengers, 1 cars
	private ArrayList<ArrayList<LinkedList<object>>> mAllDataList = new ArrayList<ArrayList<LinkedList<object>>>();

	public ArrayList<ArrayList<LinkedList<object>>> getAllDataList() {
		return mAllDataList;
	}
}
