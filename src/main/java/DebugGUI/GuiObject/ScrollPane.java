/*
 * A scrollable string list whose contents are replaced wholesale by one of three update overloads.
 * These fill it from an object's information entries, from the file names in a directory, or from
 * a list of strings. A selection listener prints each final selection. Only when the pane was
 * built with type FileInfo does it forward the selected name to the event handler set through
 * setEventHandler.
 */
package DebugGUI.GuiObject;

import DebugGUI.GuiMain;

import LanriRex.object;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ScrollPane extends JScrollPane {
	/**
	 * Values for the type argument that decide how a selection is handled.
	 */
	public final static int FileInfo = 1;
	public final static int ObjectInfo = 2;
	public final static int CollisionInfo = 3;
	private DefaultListModel<String> mDefaultListModel;
	private JList<String> mJList;
	private final int type;
	
	private GuiMain.EventHandler mEventHandlerMain = null;
	
	public ScrollPane(int x, int y, int width, int height, int type) {
		super();
		mDefaultListModel = new DefaultListModel<>();
		mJList = new JList<>(mDefaultListModel);
		
		this.type = type;
		
		setSize(x, y);
		setBounds(new Rectangle(x, y, width, height));
		this.setViewportView(mJList);
		mJList.setFocusable(false);
		this.registerListener();
	}
	
	public void setEventHandler(GuiMain.EventHandler mEventHandlerMain) {
		this.mEventHandlerMain = mEventHandlerMain;
	}
	
	public void clearUI() {
		mDefaultListModel.clear();
	}
	
	/**
	 * Clears first, so the list shows only the given object's entries, in index order.
	 */
	public void update(object mObject) {
		mDefaultListModel.clear();
		// an object exposes 11 information entries
		for(int i = 0 ; i < mObject.numberOfInformation ; i++) {
			mDefaultListModel.addElement(mObject.getInformationFromIndex(i));
		}
	}
	
	public void update(File mFile) {
		mDefaultListModel.clear();
		// Only direct children of the directory are listed, and only those whose name contains
		// ".Safety" anywhere, not just as the ending.
		for(File temp : mFile.listFiles()) 
		{
			if(temp.getName().contains(".Safety")) 
			{
				mDefaultListModel.addElement(temp.getName());
			}
		}
	}

	public void update(ArrayList<String> mData) {
		/* update the JList */
		mDefaultListModel.clear();
		for (int i = 0; i < mData.size(); i++)
			mDefaultListModel.addElement(mData.get(i));

	}
	
	private void registerListener(){
		/* Handle the list item state, and get the selected item */
		mJList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent arg0) {
				 // Ignores the intermediate events fired while a selection is still changing and
				 // acts once it settles.
				 if (!arg0.getValueIsAdjusting())
		            {
			                System.out.println("Select index : " + mJList.getSelectedIndex() + "\tContent : " + mJList.getSelectedValue());
		                // ObjectInfo and CollisionInfo panes fall through with no action beyond
		                // the printout.
		                switch(type) {
		                case FileInfo:
		                	// Selections made before setEventHandler is called are printed but not
		                	// forwarded.
		                	if(mEventHandlerMain != null)
		                		mEventHandlerMain.changeFile(mJList.getSelectedValue().toString());
		                	break;
		                }
		            }
			}
		});
	}
	
	public String getSelectedContent(){
		return this.mJList.getSelectedValue();
	}
}
