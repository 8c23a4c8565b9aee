/*
 * Serializable record a client sends. The constructor sets a serial number, an isCar int, a time,
 * x, y, Vx, Vy, lat, lng and three angles. Accuracy and serialID start at zero and change only
 * through setters. ConnectedSocket sets serialID on receipt.
 */
package com.example.stra3b7rry1.myapplication.Object;

import java.io.Serializable;

public class Data implements Serializable{

	/**
	 * The constructor overwrites this default with its argument, and a null there makes
	 * ConnectedSocket end the connection when hashing it.
	 */
	String serialNum = "";
	int isCar = 0;
	double time = 0;
	double x = 0;
	double y = 0;
	double Vx = 0;
	double Vy = 0;
	double lat = 0;
	double lng = 0;
	double startAngle = 0;
	double midAngle = 0;
	double extendAngle = 0;
	double Accuracy = 0;
	double serialID = 0;



	/**
	 * Sangle, Mangle and Eangle fill startAngle, midAngle and extendAngle in that order.
	 */
	public Data(String serialNum, int isCar, double time, double x,
			double y, double Vx, double Vy, double lat, double lng, double Sangle,
			double Mangle, double Eangle) {
		this.serialNum = serialNum;
		this.isCar = isCar;
		this.time = time;
		this.x = x;
		this.y = y;
		this.Vx = Vx;
		this.Vy = Vy;
		this.lat = lat;
		this.lng = lng;
		startAngle = Sangle;
		midAngle = Mangle;
		extendAngle = Eangle;
	}
	
	/**
	 * ConnectedSocket derives the serial id from this value's hash code.
	 */
	public String getSeialNum() {
		return serialNum;
	}

	public int getIsCar() {
		return isCar;
	}

	public double getTime() {
		return time;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getVx() {
		return Vx;
	}

	public double getVy() {
		return Vy;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public double getStartAngle() {
		return startAngle;
	}

	public double getMidAngle() {
		return midAngle;
	}

	public double getExtendAngle() {
		return extendAngle;
	}
	
	public double getAccuracy(){
		return Accuracy;
	}
	
	public void setAccuracy(double Accuracy){
		this.Accuracy = Accuracy;
	}
	
	public double getSerialID(){
		return serialID;
	}
	
	/**
	 * Overwritten by ConnectedSocket with the hash-based id for each object it receives.
	 */
	public void setSerialID(double serialID){
		this.serialID = serialID;
	}

}
