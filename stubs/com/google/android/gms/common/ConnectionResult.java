/* Stand-in for Google Play services' ConnectionResult (Play services cannot run here): the stand-in
   GoogleApiClient never fails to connect, so nothing creates one. */
package com.google.android.gms.common;

public class ConnectionResult {
}
