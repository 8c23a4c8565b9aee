/*
 * Takes records from the SafetyServer queue on each call to main and turns each one into a new or
 * updated passenger or car object in the lists of the given DataCreat. For a known device it runs
 * the Kalman filter, derives velocity from the last reported point and the elapsed milliseconds,
 * clamps speed and radius, centres the sector angles on the record's mid angle and rebuilds the
 * sector. Afterwards, each object not updated in the call gains one unchecked round. The last
 * record taken stays in the static data field.
 */
package LanriRex;

import Main.Setting;

import Server.Check_IP;
import Server.Client;
import Server.ConnectedSocket;
import Server.SafetyServer;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.BlockingQueue;

/**
 * This class use Data type to udpate car and passenger sector, the update format follows the needs of user.
 */

public class updateData {
    private boolean someoneLeave;

    private List<List<Double>> batchCustomer = new ArrayList<List<Double>>();

    /**
     * Read once from Setting when the instance is built; it multiplies speed to give the sector
     * radius.
     */
    private double PREDICTFORHOWLONG = Setting.service_predict_length;
    /**
     * Becomes true after the first call with Setting.simulation_shift_flag has split the queue
     * into mCar and mPassenger.
     */
    private boolean shiftInitial = false;
    /**
     * Counts calls whose passenger slot was skipped; passengers are released once it reaches
     * Setting.simulation_shift_time.
     */
    private int shiftCount = 0;
    private ArrayList<Data> mCar, mPassenger;
    /**
     * Static, so it holds the last record taken by any instance; null until the first one.
     */
    public static Data data =null;
    public String source_ip;
    
    public void main(DataCreat dataCreat_Real) throws InterruptedException {

        someoneLeave=false;// checked if someone leave
        if(someoneLeave){
            object leaveOne=null;// the leaving device
            switch((int)leaveOne.isCar){
                case 0://passenger
                    if(!findElementByObj(leaveOne ,dataCreat_Real.passengerList)){
                        System.out.println("");
                    }
                    break;
                case 1://car
                    if(!findElementByObj(leaveOne ,dataCreat_Real.carList)){
                        System.out.println("");
                    }
                    break;
            }
        }
        
        {
        	// dataSize is fixed here before any record is taken, so records added to the queue
        	// during this call wait for the next call.
        	BlockingQueue<Data> mQueue = SafetyServer.getQueue();
        	System.out.println("update queue size " + mQueue.size());

        	System.out.println("update queue size " + SafetyServer.mReceiveQueue.size());
        	int dataSize = mQueue.size();
        	Data myData = null;
        	/* Store the passenger and car to each list */
        	if(!shiftInitial&&Setting.simulation_shift_flag)
        	{
        		// Each record is taken from the head and put back at the tail, so after dataSize
        		// steps the queue holds the same records in the same order. The lists get
        		// references by type: getIsCar 1 for passengers and 2 for cars, with other values
        		// going in neither list.
        		mCar = new ArrayList<>();
        		mPassenger = new ArrayList<>();      
        		for(int i = 0; i < dataSize; i++)
        		{
        			myData = mQueue.take();
        			switch(myData.getIsCar())
        			{
        			case 1:
        				mPassenger.add(myData);
        				break;
        			case 2:
        				mCar.add(myData);
        				break;
        			}
        			mQueue.add(myData);
        		}
        		shiftInitial = true;
        	}
        	
        	// In replay or simulation runs, at most two records are handled per call, matching the
        	// passenger slot i=0 and the car slot i=1 of the shift loop.
        	if(Setting.GUI_replay||Setting.simulation_run_flag)
        		dataSize = 2;
        	
        	System.err.println("===updatedata===");
        	System.err.println("datasize=" + dataSize);
        	System.err.println("mQsize=" + mQueue.size());
        	source_ip = ConnectedSocket.getip();
        	Check_IP check_ip = new Check_IP();
        	boolean ip_check = check_ip.check_source_ip(source_ip);
    		String destination_ip = null;
    	
        	System.err.println("ip check = " + ip_check);
        	System.err.println("only_one_vm = "+ check_ip.only_one_vm());
        	
        	// When the source IP fails check_source_ip and more than one VM is in use, a Client to
        	// the destination IP on port 12345 is started, but only if this call has records.
        	if(!ip_check && !check_ip.only_one_vm())
        	{
        		{	
		    		try {
		    			destination_ip = check_ip.get_destination_ip();
		    			System.err.println("destination ip = " + destination_ip);
		    		} catch (Exception e) {
		    			// On failure the trace is printed and destination_ip stays null.
		    			e.printStackTrace();
		    		}
		    		if(dataSize != 0)
		    			new Client(destination_ip, 12345).start();
        		}
        	}
            // Stops early when the queue runs dry, so fewer than dataSize records may be handled.
            for(int i = 0; i < dataSize && mQueue.size() > 0 ; i++){
            		if(Setting.simulation_shift_flag)
            		{
            			// Until shiftCount reaches Setting.simulation_shift_time, the passenger
            			// slot only counts up, so passengers start that many calls after cars.
            			if(i == 0 && mPassenger.size()>0)
            			{
            				if(shiftCount>=Setting.simulation_shift_time)
            				{
            					data = mPassenger.get(0);
            					mPassenger.remove(0);
            					// Removes whatever record is at the queue head so the queue
            					// shrinks with the lists; the record processed comes from
            					// mPassenger.
            					mQueue.take();
            				}
            				else
            				{
            					shiftCount ++;
            					continue; // the passenger waits out the shift
            				}
            			}
            			else if(i == 1 && mCar.size()>0)
            			{
            				data = mCar.get(0);
            				mCar.remove(0);
            				mQueue.take();
            			}
            			else
            				continue; // nothing left to take for this slot
            		}
            		else
            		{	
	                	// Without shifting, records are handled in queue order whatever their
	                	// type.
	                	data = mQueue.take();
            		}
                	
                	// The serial string's hashCode becomes the numeric id that findElementByID
                	// matches on, so the same serial reaches the same object on each call.
                	double serialNum= data.getSeialNum().hashCode();
                	double isCar = data.getIsCar();
                	double time = data.getTime();
                	// Moves the reported point into the local frame: with X 250100, basic 250000
                	// and offset 50, x is 150.
                	double x = data.getX() - Setting.location_x_basic + Setting.location_x_offset;
                	double y = data.getY()- Setting.location_y_basic + Setting.location_y_offset;
                	double Vx = data.getVx();
                	double Vy = data.getVy();
                	double lat = data.getLat();
                	double lng = data.getLng();
                	double angleStart = data.getStartAngle();
                	double angleMid = data.getMidAngle();
                	double angleExt = data.getExtendAngle();
                	
                	System.err.println("===UpdateData===");


                	System.err.println("mData.getSerialNum() = "+ data.getSeialNum().hashCode());
                	System.err.println(data.getIsCar());
                	System.err.println("mData.getTime() = "+ data.getTime());
                	System.err.println("mData.getX() = "+	data.getX());	
                	System.err.println("mData.getY() = "+ data.getY());
                	System.err.println("mData.getVx() = "+  data.getVx());
                	System.err.println("mData.getVy() = "+  data.getVy());
                	System.err.println("mData.getLat() = "+ data.getLat());	
                	System.err.println("mData.getLng() = "+	data.getLng());	
                	System.err.println("mData.getStartAngle() = "+ data.getStartAngle());
                	System.err.println("mData.getMidAngle() = "+ data.getMidAngle());	
                	System.err.println("mData.getExtendAngle() = "+			data.getExtendAngle());
                	System.err.println("===UpdateData===");
                    double[] newPosition = {x,y};
                    double[] oldPosition = new double[2];
                    
                    // Data codes 1 as passenger and 2 as car; any other value is logged but
                    // creates and updates nothing.
                    switch((int)isCar){
                    case 1://passenger
                    if(Setting.simulation_shift_flag){
                    	// Record time counts milliseconds, so a shift of 5 adds 5000.
                    	time += Setting.simulation_shift_time*1000;
                    }
                    
                    // findElementByID gives index plus one, or -2. Subtracting one yields the list
                    // index, or -3 for an unknown id, which the position<0 test treats as a new
                    // device.
                    int position = findElementByID(serialNum, dataCreat_Real.passengerList)-1;
                   	if(Setting.position_add_GPS_error){
                   		// Elements 0 and 1 of the returned array are used as the position and
                   		// element 2 is stored as GpsError below.
                   		newPosition = AddError.getEstimatePoint(x, y);
                   	}
                    if(position<0){ 
                    	object obj = new object();/*here to instertation*/
                        obj.passengerCreate(serialNum, time, newPosition[0] , newPosition[1]);
                        // Seeds the filter at the first point with zero velocity, then runs one
                        // predict and one update with the same point and noise 5, so getPosition
                        // has an estimate when the Kalman setting is on.
                        obj.selfKalmanFilter.setState(newPosition[0], newPosition[1], 0, 0, 5, 5);
                    	obj.selfKalmanFilter.predict(0, 0);
                    	obj.selfKalmanFilter.update(newPosition[0], newPosition[1], 5, 5);
                         /*add gps error*/
                    	if(Setting.position_add_GPS_error){
                    		obj.GpsError = newPosition[2];
                    	}
                    	if(Setting.location_add_kalman_filiter){
                    		newPosition = obj.selfKalmanFilter.getPosition();
                    	}
                        // After passengerCreate this adds a second raw record, so getTime with any
                        // other string works from the start.
                        obj.setRawXY(time, newPosition[0], newPosition[1]);
                        obj.Lat = lat;
                        obj.Lng = lng;
                        dataCreat_Real.passengerList.add(obj);
                        // 0.1 is not 0, so the first passenger sector uses the length-aware Sector
                        // constructor and the *_add_len fields, while later updates pass 0.
                        obj.createSectorAdd(0.1, PREDICTFORHOWLONG);
                        obj.checked();
                    }
                    else{
                        object update = dataCreat_Real.passengerList.get(position);
                        // The filter steps use the new measurement before newPosition is replaced
                        // by the Kalman estimate.
                        update.selfKalmanFilter.predict(0, 0);
                   	 	update.selfKalmanFilter.update(newPosition[0], newPosition[1], 5, 5);
                    	oldPosition = update.getXY();
                        // Milliseconds since this object's last setRawXY.
                        double deltaT = time - update.getTime("last");/*unit: ms*/
                        
                        /*setting the error*/
                        if(Setting.position_add_GPS_error){
                        	update.GpsError = newPosition[2];
                       	}
                        if(Setting.location_add_kalman_filiter){
                        	 newPosition = update.selfKalmanFilter.getPosition();
                        }
                        
                        // a record with the same time as the last one keeps the last velocity
                        Vx = deltaT == 0 ? update.Vx : (newPosition[0]-oldPosition[0])/(deltaT/1000.0);
                        Vy = deltaT == 0 ? update.Vy : (newPosition[1]-oldPosition[1])/(deltaT/1000.0);
                        update.setVxVy(time, Vx, Vy, deltaT);
                        // Stored after the velocity step, so getXY above still returned the
                        // previous point.
                        update.setRawXY(time, newPosition[0], newPosition[1]);
                        update.checked();
                        update.resetUncheckTime();
                        double vel = Math.sqrt(Math.pow(Vx,2)+Math.pow(Vy,2));
                        	/*if the velocity is too small, be tends to be INFINITY*/
                        if(vel<1){
                        	// Speed is floored at 1 and radius at 3: with a speed of 0.4 and a
                        	// prediction length of 2, speed becomes 1 and radius 2, which is then
                        	// raised to 3.
                        	vel = 1;
                        }
                        update.setVel(vel);
                        double radius =  update.getVel()*PREDICTFORHOWLONG;
                        if(radius<3){
                        	radius =3;
                        }
                        update.setR(radius);
                        update.Lat = lat;
                        update.Lng = lng;
                        angleExt = generateAngle.angle(vel);
                        // Centres the sector on the record's mid angle: a mid of 90 and an extent
                        // of 60 give a start of 60.
                        angleStart = angleMid-angleExt/2.0;
                        update.setAngleExt(angleExt);
                        update.setAngleStart(angleStart);
                        	/*add uncertainty*/
                        update.updateSectorAdd( 0, PREDICTFORHOWLONG);
                        update.transformSectorAdd(0);
                        	/*collect the physical coordination of certain sector*/
                        
                    }
                    break;
                    case 2://car
                    // Stays 0 unless Setting.sector_add_vehicular_length is set, in which case
                    // cars get length 3.5 for their sector.
                    double vlength = 0;
                    position = findElementByID(serialNum, dataCreat_Real.carList)-1;
                    	/*add gps error*/
                    if(Setting.position_add_GPS_error){
                    	newPosition = AddError.getEstimatePoint(x, y);
                   	}
                    if(position<0){
                    	object obj = new object();/*here to instertation*/
                        obj.carCreate(serialNum, time, newPosition[0], newPosition[1]);
                        obj.selfKalmanFilter.setState(newPosition[0], newPosition[1], 0, 0, 5, 5);
                    	obj.selfKalmanFilter.predict(0, 0);
                    	obj.selfKalmanFilter.update(newPosition[0], newPosition[1], 5, 5);
                          /*add gps error*/

                    	if(Setting.position_add_GPS_error){
                    		obj.GpsError = newPosition[2];
                    	}
                    	if(Setting.location_add_kalman_filiter){
                    		newPosition = obj.selfKalmanFilter.getPosition();
                    	}
                        obj.setRawXY(time, newPosition[0], newPosition[1]);
                        // createSectorAdd below overwrites this radius with the sector's own.
                        obj.R = 3;
                        obj.Lat = lat;
                        obj.Lng = lng;
                        dataCreat_Real.carList.add(obj);
                        // With vlength 0, the car's first sector uses the short constructor; 3.5
                        // selects the length-aware one.
                        if(Setting.sector_add_vehicular_length)
                        	vlength = 3.5;
                        
                        /*add uncertainty*/
                        obj.createSectorAdd( vlength, PREDICTFORHOWLONG);
                        obj.checked();
                    }
                    else{
                        object update = dataCreat_Real.carList.get(position);
                        update.selfKalmanFilter.predict(0, 0);
                    	update.selfKalmanFilter.update(newPosition[0], newPosition[1], 5, 5);
                    	oldPosition = update.getXY();
                        double deltaT = time - update.getTime("last");/*unit: ms*/
                        /*setting the error*/
                        if(Setting.position_add_GPS_error){
                        	update.GpsError = newPosition[2];
                       	}
                        if(Setting.location_add_kalman_filiter){
                       		newPosition = update.selfKalmanFilter.getPosition();
                       	}
                        
                        // Same velocity rule as the passenger branch: from the last reported
                        // point, over the elapsed seconds.
                        Vx = deltaT == 0 ? update.Vx : (newPosition[0]-oldPosition[0])/(deltaT/1000.0);
                        Vy = deltaT == 0 ? update.Vy : (newPosition[1]-oldPosition[1])/(deltaT/1000.0);
                        update.setVxVy(time, Vx, Vy, deltaT);
                        update.setRawXY(time, newPosition[0], newPosition[1]);
                        update.checked();
                        update.resetUncheckTime();
                        double vel = Math.sqrt(Math.pow(Vx,2)+Math.pow(Vy,2));
                        	/*if the velocity is too small, be tends to be INFINITY*/
                        if(vel<1){
                        	vel = 1;
                        }
                        update.setVel(vel);
                        double radius =  update.getVel()*PREDICTFORHOWLONG;
                        if(radius<3){
                        	radius =3;
                        }
                        update.setR(radius);
                        update.Lat = lat;
                        update.Lng = lng;
                        angleExt = generateAngle.angle(vel);
                       	angleStart = angleMid-angleExt/2.0;
                        update.setAngleExt(angleExt);
                        update.setAngleStart(angleStart);
                        if(Setting.sector_add_vehicular_length)
                        	vlength = 3.5;
                        	/*add uncertainty*/
                        update.updateSectorAdd( vlength, PREDICTFORHOWLONG);
                        // Uses the same vlength as the update so that the matching Sector fields
                        // are read.
                        update.transformSectorAdd(vlength);
                        	/*collect the physical coordination of certain sector*/
                    }
                        break;
                }
            }
        }
        // Each passenger updated in this call was checked and reset to 0, while the rest gain one
        // unchecked round, so uncheckTime counts calls in a row without data. Clearing every flag
        // afterwards makes the next call start with all objects unchecked.
        for(int i=0; i<dataCreat_Real.passengerList.size(); i++){
        	object tempPassenger = dataCreat_Real.passengerList.get(i);
        	/*check old flag*/
        	boolean tempBool = tempPassenger.checked;
        	if(!tempBool){
        		tempPassenger.setUncheckTime();
        	}
        	/*set unchecked*/
        	tempPassenger.unchecked();
        }





        /*try to find if any car leave*/
        for(int i=0; i<dataCreat_Real.carList.size(); i++){
        	// Same counting of rounds without data, for cars.
        	object tempCar = dataCreat_Real.carList.get(i);
        	if(!tempCar.checked){
        		tempCar.setUncheckTime();
        	}
        	tempCar.unchecked();
        }
    }
    
    /**
	 * @param id_temp: to find certain ID
	 * @param searchList
	 * @return index of the element plus one, or -2 if not found
	 */
	public int findElementByID(double id_temp, LinkedList<object> searchList){
    	// Linear scan by exact double equality on id, returning index plus one on the first match.
    	ListIterator<object> it = searchList.listIterator();
    	while(it.hasNext()){
    		int position = it.nextIndex();
    		if(id_temp ==it.next().id){
    			return position+1;
    		}
    	}
    	return -2;
	}
	
	
	public boolean findElementByObj(object leaveOne ,LinkedList<object> searchList){
    	ListIterator<object> it = searchList.listIterator();
    	while(it.hasNext()){
    		// Matches by reference, not by id, and removes only the first match, through the
    		// iterator.
    		if(leaveOne ==it.next()){
    			it.remove();
    			return true;
    		}
    	}
    	return false;
	}
	
	/*return the last processed data*/
	public static Data getData(){
		// Null until main has taken a record.
		return data;
		
	}
}
