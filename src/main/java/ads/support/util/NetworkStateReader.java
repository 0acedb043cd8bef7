/*
 * Maps the active network's transport to one of three NetworkType values for the ad request.
 * getNetworkType asks the system ConnectivityManager on every call, so the answer follows the
 * network in use at that moment.
 */
package ads.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

// Reads the transport of the active network for the connection-type ad parameter.
public class NetworkStateReader
{
    /**
     * Each constant carries the lowercase string that goes into the ad parameter; read it through
     * getName rather than the enum's own name().
     */
    public enum NetworkType
    {
        WIFI("wifi"), CELLULAR("cellular"), ETHERNET("ethernet");
        
        private final String name;
        
        NetworkType(String name)
        {
            this.name = name;
        }
        
        public String getName()
        {
            return name;
        }
    }
    
    private final Context context;
    
    public NetworkStateReader(Context context)
    {
        this.context = context;
    }
    
    // null when offline or the transport is none of the known ones
    public NetworkType getNetworkType()
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or null capabilities both end in the null result below.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null)
        {
            return null;
        }
        // Transports are checked in the order Wi-Fi, cellular, Ethernet, and the first match wins.
        // For example, a network that reports both Wi-Fi and cellular gives WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        {
            return NetworkType.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        {
            return NetworkType.CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        {
            return NetworkType.ETHERNET;
        }
        return null;
    }
}
