// Stand-in for the Baidu location SDK's BDLocation: not the real library.
package com.baidu.location;

/** One position fix. LocationClient fills it from system properties (see LocationClient). */
public class BDLocation {
    /** Location types of a successful fix; the stand-in's fixes are all GPS ones. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String street;
    private final String streetNumber;

    BDLocation(double latitude, double longitude, float radius, String city, String cityCode,
                      String district, String street, String streetNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public int getLocType() { return TypeGpsLocation; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNumber() { return streetNumber; }

    /** The full address: city, district, street and number joined. */
    public String getAddrStr() {
        return city + district + street + streetNumber;
    }
}
