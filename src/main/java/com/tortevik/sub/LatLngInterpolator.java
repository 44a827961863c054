/*
 * Computes a point between two map positions for a fraction, where 0 yields from, using one of
 * three strategies. Linear blends raw degrees. LinearFixed blends the same way but takes longitude
 * the short way across the ±180 line. Spherical follows the great circle between the points. None
 * of them clamp the fraction, so values outside 0 to 1 extrapolate past the endpoints.
 */
package com.tortevik.sub;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator
{
  LatLng interpolate(float fraction, LatLng from, LatLng to);
  
  public static class LinearFixed
    implements LatLngInterpolator
  {
    public LatLng interpolate(float fraction, LatLng from, LatLng to)
    {
      double latDelta = to.latitude - from.latitude;
      double factor = fraction;
      Double.isNaN(factor);
      double lat = latDelta * factor + from.latitude;
      double lngDelta = to.longitude - from.longitude;
      double wrappedLngDelta = lngDelta;
      // take the shorter way across the antimeridian
      if (Math.abs(lngDelta) > 180.0D) {
        // Example: from 170 to -170 the delta is -340, which wraps to 20, so fraction 0.5 yields
        // 180 rather than 0. Longitudes beyond 180 can result, such as 190 at fraction 1.
        wrappedLngDelta = lngDelta - Math.signum(lngDelta) * 360.0D;
      }
      Double.isNaN(factor);
      return new LatLng(lat, wrappedLngDelta * factor + from.longitude);
    }
  }
  
  public static class Spherical
    implements LatLngInterpolator
  {
    // haversine distance in radians
    private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng)
    {
      double halfSin = Math.sin((fromLat - toLat) / 2.0D);
      double latTerm = Math.pow(halfSin, 2.0D);
      halfSin = Math.sin((fromLng - toLng) / 2.0D);
      return Math.asin(Math.sqrt(latTerm + Math.cos(fromLat) * Math.cos(toLat) * Math.pow(halfSin, 2.0D))) * 2.0D;
    }
    
    public LatLng interpolate(float fraction, LatLng from, LatLng to)
    {
      double fromLat = Math.toRadians(from.latitude);
      double fromLng = Math.toRadians(from.longitude);
      double toLat = Math.toRadians(to.latitude);
      double toLng = Math.toRadians(to.longitude);
      double cosFromLat = Math.cos(fromLat);
      double cosToLat = Math.cos(toLat);
      double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
      double sinAngle = Math.sin(angle);
      // Identical or antipodal points leave sin(angle) near zero, which would blow up the
      // divisions below, so from is returned unchanged at any fraction.
      if (sinAngle < 1.0E-006D) {
        return from;
      }
      double fromWeight = 1.0F - fraction;
      Double.isNaN(fromWeight);
      // Slerp weights are sin((1-f)θ)/sinθ and sin(fθ)/sinθ. At f = 0.5 and θ = 90° each weight is
      // about 0.707.
      fromWeight = Math.sin(fromWeight * angle) / sinAngle;
      double toWeight = fraction;
      Double.isNaN(toWeight);
      toWeight = Math.sin(angle * toWeight) / sinAngle;
      double fromScale = cosFromLat * fromWeight;
      double cosFromLng = Math.cos(fromLng);
      double cosToLng = Math.cos(toLng);
      // x and y are the Cartesian parts of the weighted sum of the two unit vectors; the z part is
      // the sine expression passed to atan2 below.
      double x = fromScale * cosFromLng + cosToLat * toWeight * cosToLng;
      double y = fromScale * Math.sin(fromLng) + cosToLat * toWeight * Math.sin(toLng);
      // atan2 on z against the horizontal length gives latitude, and on y against x gives
      // longitude, so the quadrant stays correct and the results fall within ±90 and ±180.
      double lat = Math.atan2(Math.sin(fromLat) * fromWeight + Math.sin(toLat) * toWeight, Math.sqrt(x * x + y * y));
      double lng = Math.atan2(y, x);
      return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }
  }
  
  public static class Linear
    implements LatLngInterpolator
  {
    public LatLng interpolate(float fraction, LatLng from, LatLng to)
    {
      // There is no antimeridian handling: from 170 to -170 at fraction 0.5 gives longitude 0,
      // which sweeps across the whole map.
      double toLat = to.latitude;
      double fromLat = from.latitude;
      double factor = fraction;
      Double.isNaN(factor);
      double lat = (toLat - fromLat) * factor + from.latitude;
      double toLng = to.longitude;
      double fromLng = from.longitude;
      Double.isNaN(factor);
      return new LatLng(lat, (toLng - fromLng) * factor + from.longitude);
    }
  }
}
