/*
 * Shows one round of a chosen DebugLog file at a time: a Grid under a transparent Sector in a
 * layered pane, with info panes, Previous/Next buttons and a round label beside it. Choosing a
 * file loads all its rounds into a fresh AllData and shows the first, and each button then moves
 * one round. Showing a round refills the Sector's passenger and car lists and reruns the server's
 * grid check on them. It then refreshes the panes from those lists and from the shared
 * CollisionInfo list.
 */
package DebugGUI;

import DebugGUI.GuiObject.Button;
import DebugGUI.GuiObject.Grid;
import DebugGUI.GuiObject.Label;
import DebugGUI.GuiObject.ScrollPane;
import DebugGUI.GuiObject.Sector;

import LanriRex.GridManage;
import LanriRex.object;

import Main.Setting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * Debug GUI: steps through the object logs (.Safety) of DebugLog round by round.
 */
public class GuiMain {
	private static final int infoWidth = 300;

	JFrame mFrame;
	Grid mGrid;
	Sector mSector;
	ScrollPane mFileInfo, mPassengerInfo, mCarInfo, mCollisionInfo;
	Button mPrevious, mNext;
	Label mRoundLabel;
	EventHandler mEventHandler = new EventHandler();
	private AllData mAllData = null;
	private int mRound = 0;

	public static void main() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new GuiMain().mFrame.setVisible(true);
			}
		});
	}

	GuiMain() {
		mFrame = new JFrame("Safety Debug");
		mFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mFrame.setLayout(null);
		// The height is at least 500 because the buttons sit at y 460 with height 30 and end at
		// 490; the extra 40 is margin.
		mFrame.setSize(Setting.panelWidth + infoWidth + 40, Math.max(Setting.panelHight, 500) + 40);

		JLayeredPane mLayeredPane = new JLayeredPane();
		mLayeredPane.setBounds(0, 0, Setting.panelWidth, Setting.panelHight);
		mGrid = new Grid(Setting.grid_map_width, Setting.grid_map_hight, Setting.grid_cell_size);
		mGrid.setBounds(0, 0, Setting.panelWidth, Setting.panelHight);
		mSector = new Sector();
		mSector.setBounds(0, 0, Setting.panelWidth, Setting.panelHight);
		mSector.setOpaque(false);
		// The Grid is on layer 0 and the Sector on layer 1 above it; the Sector is non-opaque, so
		// the grid shows through.
		mLayeredPane.add(mGrid, Integer.valueOf(0));
		mLayeredPane.add(mSector, Integer.valueOf(1));
		mFrame.add(mLayeredPane);

		int x = Setting.panelWidth + 10;
		mFileInfo = new ScrollPane(x, 10, infoWidth, 100, ScrollPane.FileInfo);
		mFileInfo.update(new File(System.getProperty("user.dir") + File.separator + "DebugLog"));
		mFileInfo.setEventHandler(mEventHandler);
		mPassengerInfo = new ScrollPane(x, 120, infoWidth / 2 - 5, 200, ScrollPane.ObjectInfo);
		mCarInfo = new ScrollPane(x + infoWidth / 2 + 5, 120, infoWidth / 2 - 5, 200, ScrollPane.ObjectInfo);
		mCollisionInfo = new ScrollPane(x, 330, infoWidth, 120, ScrollPane.CollisionInfo);
		mPrevious = new Button(x, 460, 100, 30, "Previous");
		mNext = new Button(x + 110, 460, 100, 30, "Next");
		mPrevious.addActionListener(mEventHandler);
		mNext.addActionListener(mEventHandler);
		mRoundLabel = new Label(x + 220, 460, 80, 30, "0 / 0");
		mFrame.add(mFileInfo);
		mFrame.add(mPassengerInfo);
		mFrame.add(mCarInfo);
		mFrame.add(mCollisionInfo);
		mFrame.add(mPrevious);
		mFrame.add(mNext);
		mFrame.add(mRoundLabel);
	}

	public class EventHandler implements ActionListener {
		public void changeFile(String fileName) {
			// A new AllData per file, so rounds of the previously loaded file are not mixed in.
			mAllData = new AllData();
			LoadData.loadLog(System.getProperty("user.dir") + File.separator + "DebugLog" + File.separator + fileName, mAllData);
			showRound(0);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the two buttons register this listener here, and any source other than Previous
			// counts as Next.
			if (e.getSource() == mPrevious) {
				showRound(mRound - 1);
			} else {
				showRound(mRound + 1);
			}
		}
	}

	private void showRound(int round) {
		// Nothing happens before a file is loaded or past either end, so mRound stays on the first
		// or last round.
		if (mAllData == null || round < 0 || round >= mAllData.getAllDataList().size()) {
			return;
		}
		mRound = round;
		ArrayList<LinkedList<object>> mRoundData = mAllData.getAllDataList().get(round);
		mSector.initialAll();
		mSector.getPassengerList().addAll(mRoundData.get(0));
		mSector.getCarList().addAll(mRoundData.get(1));
		// Emptied before the grid check so that lines of the previously shown round do not carry
		// into the collision pane.
		CollisionInfo.mCollisionInfo.clear();

		// the server's own grid check on this round
		GridManage mGridManage = new GridManage(null);
		List<List<LinkedList<object>>> arrayGrid = mGrid.getArrayGrid();
		// Passengers and cars are placed, collision detection runs over the cars, and clear
		// empties the grid again so the next round starts on empty cells.
		mGridManage.updatePosition(mSector.getPassengerList(), arrayGrid);
		mGridManage.updatePosition(mSector.getCarList(), arrayGrid);
		mGridManage.collisionDetection(mSector.getCarList(), arrayGrid);
		mGridManage.clear(arrayGrid);

		showObject(mPassengerInfo, mSector.getPassengerList());
		showObject(mCarInfo, mSector.getCarList());
		mCollisionInfo.update(CollisionInfo.mCollisionInfo);
		mRoundLabel.setText((round + 1) + " / " + mAllData.getAllDataList().size());
		mSector.repaint();
	}

	/**
	 * Only the list's first object is shown; an empty list clears the pane.
	 */
	private void showObject(ScrollPane mScrollPane, LinkedList<object> mList) {
		if (mList.size() > 0) {
			mScrollPane.update(mList.get(0));
		} else {
			mScrollPane.clearUI();
		}
	}
}
