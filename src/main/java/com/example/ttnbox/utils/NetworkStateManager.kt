/*
 * Reports whether the device's default network has internet access, both as a live flow and
 * through one-off queries. The flow registers a connectivity callback for each collector and maps
 * availability, loss and capability changes to NetworkState values. It unregisters that callback
 * when collection ends. The one-off checks read the active network's capabilities directly and
 * fall back to Unavailable or Unknown on any exception.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkStateManager(private val context: Context) {
    
    companion object {
        private const val TAG = "NetworkStateManager"
    }
    
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
    /**
     * This is a cold flow, so each collector gets its own callback. distinctUntilChanged drops
     * repeats, so Available from onAvailable followed by an internet-capable capability change is
     * emitted only once.
     */
    val networkState: Flow<NetworkState> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                ProductionLogger.d(TAG, "Network available: $network")
                trySend(NetworkState.Available)
            }
            
            override fun onLost(network: Network) {
                ProductionLogger.d(TAG, "Network lost: $network")
                trySend(NetworkState.Unavailable)
            }
            
            // Emits Unavailable whenever the new capabilities lack internet, even though the
            // network itself was not reported lost.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ProductionLogger.d(TAG, "Network capabilities changed: hasInternet=$hasInternet")
                
                if (hasInternet) {
                    trySend(NetworkState.Available)
                } else {
                    trySend(NetworkState.Unavailable)
                }
            }
        }
        
        // Register the callback
        connectivityManager.registerDefaultNetworkCallback(callback)
        
        // Send initial state
        trySend(getCurrentNetworkState())
        
        // Clean up when the flow is closed
        awaitClose {
            // Runs when the collector cancels, so the system stops holding this callback.
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged()
    
    private fun getCurrentNetworkState(): NetworkState {
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            
            // A null active network yields null capabilities, and the == true check turns that
            // into Unavailable.
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                NetworkState.Available
            } else {
                NetworkState.Unavailable
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error checking network state: ${e.message}")
            NetworkState.Unavailable
        }
    }
    
    /**
     * Gives a snapshot that does not depend on any collection of networkState.
     */
    fun isNetworkAvailable(): Boolean {
        return getCurrentNetworkState() == NetworkState.Available
    }
    
    fun getNetworkType(): String {
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            
            // The transports are checked in this order, so a network with both WiFi and cellular
            // transports reports WiFi. Null capabilities fall through to Unknown.
            when {
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WiFi"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "Ethernet"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Cellular"
                else -> "Unknown"
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting network type: ${e.message}")
            "Unknown"
        }
    }
}
