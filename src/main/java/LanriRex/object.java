/*
 * Holds the tracked state of one passenger or car: its raw position history, velocity history,
 * Kalman filter and the circular sector (centre, radius R, start and extent angles) that marks
 * where it may be. setRawXY stores each reported position in both x,y and oldX,oldY. The sector
 * methods then overwrite x, y, R and the angles from a Sector, so oldX,oldY keep the reported
 * point while x,y hold the sector centre. createSectorAdd must run before updateSectorAdd, which
 * uses the Sector it built.
 */
package LanriRex;

import Main.Setting;

import java.awt.geom.Arc2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class object {
    /*important information*/
    public final int numberOfInformation = 11;
    /**
     * Shared by all instances; prints at most three decimals and drops trailing zeros, e.g.
     * 2.50000 becomes 2.5.
     */
    static public DecimalFormat formatter = new DecimalFormat("#.###");
    public double id=0;
    /**
     * Set to 0 or 1 by passengerCreate or carCreate; stays -1 until either runs.
     * getOverAllInformation reports it plus one.
     */
    public double isCar=-1;/*0:passenger, 1:car*/
    public boolean checked = false;
    /**
     * Number of consecutive rounds without a matching record; setUncheckTime raises it and
     * resetUncheckTime clears it.
     */
    private int uncheckTime = 0;
    public KalmanFilter selfKalmanFilter;
    /**
     * Null until createSectorAdd runs; transformSectorAdd does nothing while it is null, and
     * updateSectorAdd needs it set.
     */
    private Sector mSector = null;
    
    public double Lat,Lng;
    public double time;
    /**
     * transformSectorAdd can replace x and y with the sector centre, while oldX and oldY keep the
     * last position passed to setRawXY.
     */
    public double x=0, y=0, oldX, oldY;/*oldX and oldY is not use for add GPS error*/
	/**
	 * Each entry is [time, x, y], appended in call order by setRawXY.
	 */
	private List<List<Double>> rawXY = new ArrayList<List<Double>>();
	/**
	 * Each entry is [time, Vx, Vy, deltaT], appended by setVxVy.
	 */
	private List<List<Double>> VelXY = new ArrayList<List<Double>>();
    public double Vx=0,Vy=0,deltaT;
    private double Vel;
    public int gridX;
    public int gridY;
    public int no;
    /*Sector Created information*/
    private Arc2D arc;
    public int[] color = new int[3];
    public double R=0, angleExt=0, angleStart=0;
    private generateAngle generateAngle = new generateAngle();
    public double GpsError;
    
    public object(){
    	gridX=-1;gridY=-1;no=-1;
    	// Built from the KalmanFilter class constants; callers seed it with setState before the
    	// first predict and update.
    	selfKalmanFilter = new KalmanFilter(KalmanFilter.TIME_STEP, KalmanFilter.COORDINATE_NOISE);
    }
    
    /*create device*/
    public void carCreate(double id_temp, double time_temp, double X, double Y){
        // Differs from passengerCreate only in setting isCar to 1; both start with a 180 degree
        // sector of radius 2 from angle 0.
        id = id_temp;
        isCar =1;
        setRawXY(time_temp, X, Y);
        angleStart=0;
        angleExt=180;
        R=2.0;
        color[0] = 60;
        color[1] = 179;
        color[2] = 113;
    }
    /*passenger has id and rawXY*/
    public void passengerCreate(double id_temp, double time_temp, double X, double Y){
    	id = id_temp;
    	isCar = 0;
        angleStart=0;
        angleExt=180;
        R=2.0;
        setRawXY(time_temp, X, Y);
        color[0] = 60;
        color[1] = 179;
        color[2] = 113;
    }

    /*Input real ones*/
    public void setRawXY(double time_temp, double X, double Y){
    	// Appends a record and moves both the current and the reported position to it, so any
    	// sector centre held in x,y is replaced until the next transform.
    	List<Double> listTemp = new ArrayList<Double>();
    	listTemp.add(time_temp);
    	listTemp.add(X);
    	listTemp.add(Y);
    	rawXY.add(listTemp);
    	this.x = X;
		this.y = Y;
    	this.oldX = X;
		this.oldY = Y;
        time = time_temp;
        }
    /*return all raw records (time, x, y)*/
    public List<List<Double>> getRawXY(){
    	return rawXY;
    }
    /*return the last real data*/
    public double[] getXY(){
    	// Returns the reported position, not the sector centre held in x,y.
    	double[] XY = {oldX, oldY};
		return XY;
    }
    /*"last" gives the latest update time, otherwise the time of the previous raw record*/
    public double getTime(String indicate){
    	// Any other string reads the time of the second-to-last raw record, which needs at least
    	// two records; with one, get(-1) throws IndexOutOfBoundsException.
    	if("last".equals(indicate))
    	{
    		return time;
    	}
    	else
    	{
    		return rawXY.get(rawXY.size()-1-1).get(0);
    	}
    }
    public void setVxVy(double time_temp, double Vx_temp, double Vy_temp, double deltaT_temp){
    	// Keeps the latest velocity in Vx, Vy and deltaT and appends the full record to VelXY.
    	List<Double> listTemp = new ArrayList<Double>();
    	listTemp.add(time_temp);
    	listTemp.add(Vx_temp);
    	listTemp.add(Vy_temp);
    	listTemp.add(deltaT_temp);
    	this.Vx = Vx_temp;
		this.Vy = Vy_temp;
    	this.deltaT = deltaT_temp;
        VelXY.add(listTemp);
    }
    public double[] getVxVy(){
    	double[] Vxy = {Vx, Vy};
		return Vxy;
    }
    public void checked(){
        checked = true;
    }
    public void unchecked(){
        checked = false;
    }
    public void setVel(double vel){
    	Vel = vel;
    }
    public double getVel(){
    	return Vel;
    }
    public void setR(double R_temp){
        this.R = R_temp;
    }
    public void setAngleExt(){
    	// Derives the extent from the stored speed Vel, so setVel must run first for a current
    	// value.
    	angleExt = generateAngle.angle(Vel);
    }
    public void setAngleExt(double angleExt_temp){
    	angleExt = angleExt_temp;
    }
    public void setAngleStart(double angleStart_temp){
    	angleStart = angleStart_temp;
    }
    public void setUncheckTime()
    {
    	// Called once for each round in which this device received no data.
    	uncheckTime+=1;
    }
    public void resetUncheckTime(){
    	uncheckTime = 0;
    }
    public int getUncheckTime(){
    	return uncheckTime;
    }
    public void setArc(Arc2D arc_temp){
    	arc = arc_temp;
    }
    public void setColor(int a, int b, int c){
    	color[0]=a;
        color[1]=b;
        color[2]=c;
    }
    public void setgridX(int gridX_temp){
    	gridX = gridX_temp;
    }
    public void setgridY(int gridY_temp){
    	gridY = gridY_temp;
    }
    public void setno(int no_temp){
    	no = no_temp;
    }

    public double getR(){
    	return R;
    }
    public double getAngleExt(){
    	return angleExt;
    }
    public double getAngleStart(){
    	return angleStart;
    }
    public int getgridX(){
    	return gridX;
    }
    public int getgridY(){
    	return gridY;
    }
    public int getno(){
    	return no;
    }
    /*create add sector according to car or passenger*/
    public boolean createSectorAdd(double vlength, double predictLength){
    	// A zero vlength uses the short Sector constructor; any other value also passes the
    	// vehicle length and AddError.simulation_GPS_max_error. Either way the result is copied
    	// into x, y, R and the angles at once.
    	if(vlength==0)
    	{
    		mSector = new Sector(x,y, Vx, Vy, predictLength); 
    		transformSectorAdd(vlength);
    	}
    	else
    	{
    		mSector = new Sector(x,y, Vx, Vy, predictLength, vlength, AddError.simulation_GPS_max_error); 
    		transformSectorAdd(vlength);
    	}
    	return true;
    }
    
    /*update add sector according to car or passenger*/
    public boolean updateSectorAdd(double vlength, double predictLength){
    	if(vlength==0)
    	{
    		// Setting.sector_add_GPS_error selects the form with GPS error even when vlength is 0.
    		// Nothing is copied here; callers follow this with transformSectorAdd.
    		if(Setting.sector_add_GPS_error)
    			mSector.update_sector(x,y, Vx, Vy, predictLength, vlength, AddError.simulation_GPS_max_error); 
    		else
    			mSector.update_sector(x,y, Vx, Vy, predictLength); 
    	}
    	else
    	{
    		if(Setting.sector_add_GPS_error)
    			mSector.update_sector(x,y, Vx, Vy, predictLength, vlength, AddError.simulation_GPS_max_error); 
    		else
    			mSector.update_sector(x,y, Vx, Vy, predictLength, vlength); 
    	}
    	
    	return true;
    }
    
    /* tranform to orginal format*/
    public boolean transformSectorAdd(double vlength){

    	// With Setting.sector_add_GPS_error both branches take the *_add_gpserr centre and radius
    	// and differ only in which angles they read.
    	if(vlength==0&&mSector != null)
    	{
    		if(Setting.sector_add_GPS_error)
    		{
    			x = mSector.pos_x_add_gpserr;
    			y = mSector.pos_y_add_gpserr;
    			R = mSector.radius_add_gpserr;	
    		}
    		else
    		{
    			x = mSector.pos_x;
    			y = mSector.pos_y;
    			R = mSector.radius;
    		}

    		// mSector.angle is read as half the opening in radians, hence the doubling: π/6 gives
    		// an angleExt of 60.
    		angleExt = Math.toDegrees(mSector.angle)*2;
    		angleStart = Math.toDegrees(mSector.start_angle);
    	}
    	else if(mSector != null)
    	{
    		if(Setting.sector_add_GPS_error)
    		{
    			x = mSector.pos_x_add_gpserr;
    			y = mSector.pos_y_add_gpserr;
    			R = mSector.radius_add_gpserr;	
    		}
    		else
    		{
    			x = mSector.pos_x_add_len;
    			y = mSector.pos_y_add_len;
    			R = mSector.radius;
    		}
   		
    		angleExt = Math.toDegrees(mSector.angle_add_len)*2.0;
    		angleStart = Math.toDegrees(mSector.start_angle_add_len);
    	}
    	return true;
    }
    
    /*retrieve all information*/
    public String getOverAllInformation(){
    	String overallInformation="", data;
    	
    	data= ("SerialNumber="+id);
    	overallInformation+=data+" ";
    	
    	// isCar 0 or 1 becomes DeviceType 1 or 2, the same coding Data.getIsCar uses in
    	// updateData.
    	data= ("DeviceType="+(isCar+1));
    	overallInformation+=data+" ";
    	
    	data= ("UpdateTime="+time);
    	overallInformation+=data+" ";
    	
    	data= ("Latitude="+Lat);
    	overallInformation+=data+" ";
    	
    	data= ("Longitude="+Lng);
    	overallInformation+=data+" ";
    	
    	// The reported position is labelled TWD97, while x and y carry the sector centre.
    	data= ("TWD97_X="+oldX);
    	overallInformation+=data+" ";
    	data= ("TWD97_Y="+oldY);
    	overallInformation+=data+" ";
    	data= ("x="+x);
    	overallInformation+=data+" ";
    	data= ("y="+y);
    	overallInformation+=data+" ";
    	
    	data= ("TWD97_Velocity_X="+Vx);
    	overallInformation+=data+" ";
    	
    	data= ("TWD97_Velocity_Y="+Vy);
    	overallInformation+=data+" ";
    	
    	data= ("StartAngle="+angleStart);
    	overallInformation+=data+" ";
    	
    	data= ("ExtendAngle="+angleExt);
    	overallInformation+=data+" ";
    	
    	data= ("R="+R);
    	overallInformation+=data;
    	
    	return overallInformation;
    }
    /*retrieve specific information*/
    public String getInformationFromIndex(int index){
    	// Any index outside 0 to 10 leaves information null.
    	String information=null;
        switch(index){
        case 0:
        	information = formatter.format(id);break;
        case 1:
        	information = formatter.format(x);break;
        case 2:
        	information = formatter.format(y);break;
        case 3:
        	information = "oldX=" + formatter.format(oldX);break;
        case 4:
        	information = "oldY=" + formatter.format(oldY);break;
        case 5:
        	information = formatter.format(Vx);break;
        case 6:
        	information = formatter.format(Vy);break;
        case 7:
        	// Adding 360 before the modulo lifts angles from -360 up into the range 0 to 360, e.g.
        	// angleStart -30 prints as 330; values below -360 stay negative.
        	information = "angleStart=" + formatter.format((angleStart+360)%360);break;
        case 8:
        	information = "angleExt=" + formatter.format((angleExt+360)%360);break;
        case 9:
        	// The end angle is start plus extent, normalised the same way: a start of 300 and an
        	// extent of 90 give 30.
        	information = "angleEnd=" + formatter.format((angleStart+angleExt+360)%360);break;
        case 10:
        	information = formatter.format(R);break;
        }
    	return information;
    }
}
