/*
 * Models a circular sector ahead of a moving object, with its apex at the object's position, its
 * radius set to speed times a time interval, and its half-angle set by calc_sector_angle.
 * update_sector must run unitVector, then calcAngle, then calc_chord_length, because each step
 * reads fields the one before it wrote. The vlen overload then builds a second sector whose apex
 * is pulled back along the heading and whose radius is longer. The maxgpserr overload also builds
 * a third sector from that second one. The getters return one of these field sets, chosen by
 * SectorType.
 */
package LanriRex;

public class Sector {
    double pos_x;
    double pos_y;
    double vx;
    double vy;

    double angle;
    double start_angle;
    double end_angle;
    double radius;

    double unit_vector_x;
    double unit_vector_y;

    double pos_x_add_len;
    double pos_y_add_len;
    double angle_add_len;
    double start_angle_add_len;
    double end_angle_add_len;
    double radius_add_len;

    double vehicle_length;
    double chord_length;

    double pos_x_add_gpserr;
    double pos_y_add_gpserr;
    double radius_add_gpserr;

    public Sector(double pos_x, double pos_y, double vx, double vy, double timeInterval)
    {
        this.update_sector(pos_x,pos_y,vx,vy,timeInterval);
    }

    public Sector(double pos_x, double pos_y, double vx, double vy, double timeInterval, double vlen)
    {
        this.update_sector(pos_x, pos_y, vx, vy, timeInterval, vlen);
    }

    public Sector(double pos_x, double pos_y, double vx, double vy, double timeInterval, double vlen, double maxgpserr)
    {
        this.update_sector(pos_x, pos_y, vx, vy, timeInterval, vlen, maxgpserr);
    }

    /**
     * The getters compare against RAW, ADDGPSERR and ADDVLEN only, so ADDVLENGPS or null yields
     * 0.0; the ADDVLEN and ADDGPSERR fields also stay 0.0 unless an overload taking vlen (and
     * maxgpserr) was used.
     */
    public double posX(SectorType type)
    {
        if (type == SectorType.RAW)
            return this.pos_x;
        else if (type == SectorType.ADDGPSERR)
            return this.pos_x_add_gpserr;
        else if (type == SectorType.ADDVLEN)
            return this.pos_x_add_len;

        return 0.0;
    }

    public double posY(SectorType type)
    {
        if (type == SectorType.RAW)
            return this.pos_y;
        else if (type == SectorType.ADDGPSERR)
            return this.pos_y_add_gpserr;
        else if (type == SectorType.ADDVLEN)
            return this.pos_y_add_len;

        return 0.0;
    }

    /**
     * ADDGPSERR returns the raw angle here and in startAngle and endAngle, since add_gpserr shifts
     * apex and radius but never recomputes angles.
     */
    public double sectorAngle(SectorType type) {

        if (type == SectorType.RAW)
            return this.angle;
        else if (type == SectorType.ADDGPSERR)
            return this.angle;
        else if (type == SectorType.ADDVLEN)
            return this.angle_add_len;

        return 0.0;
    }

    public double sectorRadius(SectorType type){

        if (type == SectorType.RAW)
            return this.radius;
        else if (type == SectorType.ADDGPSERR)
            return this.radius_add_gpserr;
        else if (type == SectorType.ADDVLEN)
            return this.radius_add_len;

        return 0.0;
    }

    public double startAngle(SectorType type)
    {
        if (type == SectorType.RAW)
            return this.start_angle;
        else if (type == SectorType.ADDGPSERR)
            return this.start_angle;
        else if (type == SectorType.ADDVLEN)
            return this.start_angle_add_len;

        return 0.0;
    }

    public double endAngle(SectorType type)
    {
        if (type == SectorType.RAW)
            return this.end_angle;
        else if (type == SectorType.ADDGPSERR)
            return this.end_angle;
        else if (type == SectorType.ADDVLEN)
            return this.end_angle_add_len;

        return 0.0;
    }
    /**
     * unitVector must come first: calcAngle rotates the unit vector and calc_chord_length needs
     * both radius and angle.
     */
    public void update_sector(double pos_x, double pos_y, double vx, double vy, double timeInterval){
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.vx = vx;
        this.vy = vy;

        this.unitVector(timeInterval);
        this.calcAngle();
        this.calc_chord_length();
    }

    public void update_sector(double pos_x, double pos_y, double vx, double vy, double timeInterval, double vlen)
    {
        this.update_sector(pos_x, pos_y, vx, vy, timeInterval);
        this.add_vehicle_length(vlen);
    }

    /**
     * add_gpserr builds on the pos_*_add_len and radius_add_len fields, so add_vehicle_length must
     * run before it; only half of maxgpserr is applied.
     */
    public void update_sector(double pos_x, double pos_y, double vx, double vy, double timeInterval, double vlen, double maxgpserr)
    {
        this.update_sector(pos_x, pos_y, vx, vy, timeInterval);
        this.add_vehicle_length(vlen);
        this.add_gpserr(maxgpserr / 2.0);
    }


    /**
     * alpha is 3.5/3.6, about 0.972 per second; at speed 10 theta = atan(0.0972), about 0.097 rad,
     * and at speed 0 atan2 gives PI/2, so faster objects get narrower sectors.
     */
    public double calc_sector_angle(double vx, double vy){
        double road_width = 3.5;
        double avg_change_lane_time = 3.6;
        double alpha = road_width / avg_change_lane_time;
        double temp = Math.pow(vx, 2) + Math.pow(vy, 2);
        double theta = Math.atan2(alpha,Math.sqrt(temp));
        return theta;
    }

    /**
     * An edge line at half-angle angle is d*sin(angle) from the heading axis at distance d from
     * the apex, so backing the apex off by avggpserr/sin(angle) widens each side by avggpserr;
     * e.g. avggpserr 1 and angle 0.1 give backdist about 10.02.
     */
    private void add_gpserr(double avggpserr)
    {
        double backdist = avggpserr / Math.sin(this.angle);

        this.pos_x_add_gpserr = this.pos_x_add_len - this.unit_vector_x * backdist;
        this.pos_y_add_gpserr = this.pos_y_add_len - this.unit_vector_y * backdist;

        this.radius_add_gpserr = this.radius_add_len + backdist + avggpserr;
    }

    /**
     * The apex moves back vlen along the heading and the radius grows by vlen, so the far edge
     * stays where it was.
     */
    private void add_vehicle_length(double vlen)
    {
       this.vehicle_length  = vlen;
       this.radius_add_len  = vlen + this.radius;
       this.pos_x_add_len  = this.pos_x - this.unit_vector_x * vlen;
       this.pos_y_add_len  = this.pos_y - this.unit_vector_y * vlen;
       // Keeps the half-width chord_length of the raw sector; e.g. radius 10, angle 0.1 gives
       // chord about 0.998, and with vlen 5 the new angle is asin(0.998/15), about 0.067 rad.
       this.angle_add_len  = Math.asin(this.chord_length / this.radius_add_len);


       double newx, newy;
       // Rotating the unit vector by -angle and negating its atan2 gives angle minus heading, the
       // same clockwise-positive convention calcAngle uses.
       newx = this.unit_vector_x *  Math.cos(angle_add_len)
                + this.unit_vector_y *  Math.sin(angle_add_len);
       newy = -this.unit_vector_x *  Math.sin(angle_add_len)
               + this.unit_vector_y *  Math.cos(angle_add_len);

       if (newx == 0.0)
       {
           if (newy < 0.0)
               this.end_angle_add_len = Math.PI / 2;
           else
               this.end_angle_add_len = -Math.PI / 2;
       }
       else
           this.end_angle_add_len = -Math.atan2(newy, newx);

       newx = this.unit_vector_x *  Math.cos(-angle_add_len) + this.unit_vector_y *  Math.sin(-angle_add_len);
       newy =  -unit_vector_x *  Math.sin(-angle_add_len) + this.unit_vector_y *  Math.cos(-angle_add_len);

       if (newx == 0.0)
       {
           if (newy < 0.0)
               this.start_angle_add_len = Math.PI / 2;
           else
               this.start_angle_add_len = -Math.PI / 2;
       }
       else
           this.start_angle_add_len = -Math.atan2(newy, newx);

    }

    /**
     * Half the width of the sector at its far edge, measured across the heading.
     */
    private void calc_chord_length()
    {
        this.chord_length = Math.sin(this.angle) * this.radius;
    }

    /**
     * For heading h (unit vector (cos h, sin h)) the rotations give end_angle = angle - h and
     * start_angle = -(h + angle); heading along +x with angle 0.1 yields end 0.1 and start -0.1.
     */
    private void calcAngle(){
        this.angle = calc_sector_angle(this.vx, this.vy);

        double newx, newy;
        newx = this.unit_vector_x *  Math.cos(this.angle) + this.unit_vector_y *  Math.sin(this.angle);
        newy = -unit_vector_x *  Math.sin(this.angle) + this.unit_vector_y *  Math.cos(this.angle);

        if (newx == 0.0)
        {
            if (newy >= 0.0){
                this.end_angle = Math.PI / 2;
            }
            else
                this.end_angle = -Math.PI / 2;
        }
        else{
            this.end_angle = -Math.atan2(newy, newx);
        }

        this.end_angle  = -Math.atan2(newy, newx);

        newx = this.unit_vector_x *  Math.cos(-this.angle) + this.unit_vector_y *  Math.sin(-this.angle);
        newy = -this.unit_vector_x *  Math.sin(-this.angle) + this.unit_vector_y *  Math.cos(-this.angle);

        if (newx == 0.0)
        {
            if (newy < 0.0){
                this.start_angle = Math.PI / 2;
            }
            else
                this.start_angle = -Math.PI / 2;
        }
        else{
            this.start_angle = -Math.atan2(newy, newx);
        }

    }

    /**
     * Speed 0 leaves the unit vector at (0,0) and the radius at 0; speed 5 over interval 2 gives
     * radius 10.
     */
    private void unitVector(double timeInterval){
        double temp = Math.pow(this.vx,2) + Math.pow(this.vy,2);
        temp = Math.sqrt(temp);
        this.unit_vector_x = temp == 0 ? 0 : this.vx / temp; // a standing object has no heading
        this.unit_vector_y = temp == 0 ? 0 : this.vy / temp;
        this.radius = temp * timeInterval;
    }
}
