// Stand-in for the AMap SDK's AMapException: the checked error of map operations.
package com.amap.api.maps;

public class AMapException extends Exception {
}
