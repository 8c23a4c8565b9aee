package Android.LanriRex;

/**
 * Compute the angle between two vectors.
 */
public class ComputeDegreeFromVector
{
    /**
     * Compute the arc cosine between two vectors.
     *
     * @param Vx1 The x component of vector 1.
     * @param Vy1 The y component of vector 1.
     * @param Vx2 The x component of vector 2.
     * @param Vy2 The y component of vector 2.
     * @return The degree between two vectors.
     */
    public static double Compute(double Vx1, double Vy1, double Vx2, double Vy2)
    {
        double dotProduct = Vx1 * Vx2 + Vy1 * Vy2;
        double norm1 = Math.sqrt(Vx1 * Vx1 + Vy1 * Vy1);
        double norm2 = Math.sqrt(Vx2 * Vx2 + Vy2 * Vy2);
        // A zero-length vector gives 0/0, which is NaN, and acos then returns NaN.
        double CosTheta = dotProduct / norm1 / norm2;
        // The result is unsigned, in 0..180. For example, (1,0) and (0,1) give 90 in either order.
        double Theta = Math.acos(CosTheta) * 180 / Math.PI;

        return Theta;
    }
}
