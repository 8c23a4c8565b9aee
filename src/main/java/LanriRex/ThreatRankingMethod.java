/*
 * Scores collision risk between two object instances. It combines three values: the closing speed
 * along the line joining them, the distance between their old positions, and a time deltaT. deltaT
 * is the depth to which their R-radius circles overlap, divided by the slower speed.
 * RankingFunction maps these to 1 - exp(v*t/d) for closing pairs and to 0 otherwise. The overload
 * with newT and maxDurationT scales the exponent by their ratio. When Setting.GUI_debug is set,
 * intermediate values are appended to CollisionInfo.mCollisionInfo as formatted strings.
 */
package LanriRex;

import DebugGUI.CollisionInfo;

import Main.Setting;

import LanriRex.Bee.myline;

public class ThreatRankingMethod {

  public static double GetRankingValue(object objectA,object objectB)
  {
      double relativeVelocity = GetRelativeVelocity(objectA,objectB);
      double distance = GetDistance (objectA.oldX,objectA.oldY,objectB.oldX,objectB.oldY);
      double deltaT = getDeltaT(objectA,objectB);
      return RankingFunction(relativeVelocity,distance,deltaT);
  }
  
  /**
   * The debug lines are logged after this method's three helpers have added their own, so the Risk
   * line is the last one.
   */
  public static double GetRankingValue(object objectA,object objectB,double newT,double maxDurationT)
  {
      double relativeVelocity = GetRelativeVelocity(objectA,objectB);
      double distance = GetDistance (objectA.oldX,objectA.oldY,objectB.oldX,objectB.oldY);
      double deltaT = getDeltaT(objectA,objectB);
      double result = RankingFunction(relativeVelocity, distance, deltaT, newT, maxDurationT);
      if(Setting.GUI_debug)
      {
          String[] input = new String[] {
                  "RelativeV = " + object.formatter.format(relativeVelocity),
                  "Distance = " + object.formatter.format(distance),
                  "DeltaT = " + object.formatter.format(deltaT),
                  "NewT = " + object.formatter.format(newT),
                  "DurationT = " + object.formatter.format(maxDurationT),
                  "Risk = "+ object.formatter.format(result)
          };
          for (int i = 0; i < input.length; i++) {
              CollisionInfo.mCollisionInfo.add(input[i]);
          }
          return result;
      }
      return result;
  }
  
  //Collision Risk Ranking method  R1=1-exp(v*t/d)  --> 距離為純量  & 速度近的風險就大
  public static double RankingFunction(double v,double d,double t)
  {
      
      // A negative v means the pair is closing, so the exponent is negative and the result lies
      // between 0 and 1; e.g. v=-2, t=1, d=4 gives 1-exp(-0.5), about 0.39.
      if(v<0)
      {
          double Rank=1-Math.exp(v*t/d);
          return Rank;
      }else{
          return 0;
      }
  }
  //Collision Risk Ranking method  R1=1-exp(v*t/d * newT/maxDurationT)  --> 距離為純量  & 速度近的風險就大
  public static double RankingFunction(double v,double d,double t,double newT,double maxDurationT)
  {
      
      if(v<0)
      {
          // newT/maxDurationT scales the exponent; with the example above and a ratio of 0.5, risk
          // drops to 1-exp(-0.25), about 0.22.
          double Rank=1-Math.exp(v*t/d * newT / maxDurationT);
          return Rank;
      }else{
          return 0;
      }
  }
  
  //距離        兩點座標
  public static double GetDistance (double objectA_X ,double objectA_Y  ,double objectB_X, double objectB_Y)
  {
      double distance =Math.sqrt( Math.pow(objectA_X - objectB_X,2) + Math.pow(objectA_Y - objectB_Y,2));
      return distance;
  }
  
  //相對速度  物件向量 * 速度
  public static double GetRelativeVelocity(object objectA,object objectB)
  {
        // Uses current x, y, while GetRankingValue measures distance from oldX, oldY.
        double [] relativeV = {objectB.Vx-objectA.Vx , objectB.Vy-objectA.Vy};
        double [] vector    = {objectB.x-objectA.x , objectB.y-objectA.y};
        
        
        double normRelativeV = Math.sqrt(relativeV[0]*relativeV[0]+relativeV[1]*relativeV[1]);
        double normVector = Math.sqrt(vector[0]*vector[0]+vector[1]*vector[1]);
       
        // Projects the relative velocity onto the A-to-B direction; A still at (0,0) and B at
        // (10,0) with Vx=-3 gives -3, the rate at which the gap shrinks.
        double relativeVelocity=(vector[0]*relativeV[0]+vector[1]*relativeV[1]) / normVector;
        
        
        if(Setting.GUI_debug)
        {
            String[] input = new String[] {
                    "normRelativeV = "+object.formatter.format(normRelativeV),
                    "vectorX = "+object.formatter.format(vector[0]),
                    "vectorY = "+object.formatter.format(vector[1]),
                    "relativeVx = "+object.formatter.format(relativeV[0]),
                    "relativeVy = "+object.formatter.format(relativeV[1]),
                    "normVector = "+object.formatter.format(normVector)
            };
            for (int i = 0; i < input.length; i++) {
                CollisionInfo.mCollisionInfo.add(input[i]);
            }
            return relativeVelocity;
        }
        return relativeVelocity;
    }
  
  //兩車重疊時所走的距離/速度
  public static double getDeltaT(object objectA, object objectB)
  {
      double [] tempPoint , resultPoint = new double[4];
      double m;
      // m is an angle in degrees from the sign-flipped slope of the line through both old
      // positions; equal x values get 89.9 because the tangent would divide by zero.
      if(objectA.oldX-objectB.oldX != 0)
    	  m = Math.toDegrees(  Math.atan( -(objectA.oldY-objectB.oldY) / (objectA.oldX-objectB.oldX) ) );
      else	// x座標相同，接近垂直線
    	  m = 89.9;
      
      myline midLine = new myline( objectA.oldX, objectA.oldY ,m, objectA.R);
            
      tempPoint = compute ( midLine, objectA);
      
      // On A's circle, keep the intersection nearer B; the block below keeps the point on B's
      // circle nearer A.
      if(GetDistance(objectB.oldX,objectB.oldY,tempPoint[0],tempPoint[1]) < GetDistance(objectB.oldX,objectB.oldY,tempPoint[2],tempPoint[3]))
      {
          resultPoint[0] = tempPoint[0];
          resultPoint[1] = tempPoint[1];
      }
      else
      {
          resultPoint[0] = tempPoint[2];
          resultPoint[1] = tempPoint[3];
      }
      
      tempPoint = compute ( midLine, objectB);
      
      if(GetDistance(objectA.oldX,objectA.oldY,tempPoint[0],tempPoint[1]) < GetDistance(objectA.oldX,objectA.oldY,tempPoint[2],tempPoint[3]))
      {
          resultPoint[2] = tempPoint[0];
          resultPoint[3] = tempPoint[1];
      }
      else
      {
          resultPoint[2] = tempPoint[2];
          resultPoint[3] = tempPoint[3];
      }
      
      double distance = GetDistance(objectA.oldX,objectA.oldY,objectB.oldX,objectB.oldY);
      
      // Positive only when the circles overlap; e.g. radii 5 and 4 at distance 6 give 3.
      double overlapDistance = objectA.R + objectB.R - distance;
      
      // Divides by the smaller getVel() value, and by B's on a tie; with speeds 2 and 3 the
      // example gives 3/2 = 1.5.
      if(objectA.getVel()>=objectB.getVel())
          return overlapDistance/objectB.getVel();
      else
      {
          return  overlapDistance/objectA.getVel();
      }
      
  }
  
  /**
   * Intersects the line of slope -line.getM() through (line.x, line.y) with the circle of radius
   * target.R around target's old position, returning the two points as x0, y0, x1, y1.
   */
  public static double[] compute( myline line ,object target){
        
        double a, b , c , discriminant;
        double[] answer = new double [4];
        double m=-line.getM();
        
        // Substituting y = m(x - line.x) + line.y into (x - oldX)^2 + (y - oldY)^2 = R^2 gives
        // these quadratic coefficients in x.
        a=(1+Math.pow(m,2));
        b=(-2*target.oldX-2*m*((m*line.x)-line.y)-2*target.oldY*m);
        c=Math.pow(target.oldX,2) + Math.pow((m*line.x)-line.y,2)+2*target.oldY*m*line.x-
                        2*target.oldY*line.y+Math.pow(target.oldY, 2)-target.R*target.R;
        
        discriminant=Math.pow(b,2)-4*a*c;
    
        answer[0]=(-b + Math.sqrt(discriminant)) / (2*a);
        answer[2]=(-b - Math.sqrt(discriminant)) / (2*a);
        
        answer[1]=m * (answer[0]-line.x)+line.y;
        answer[3]=m * (answer[2]-line.x)+line.y;
        
        return answer;
    }
}
