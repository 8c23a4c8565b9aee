package Android.GoogleMap;

/**
 * A latitude/longitude position, as the phone app receives it from Google Map.
 */
public class LatLng
{
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
