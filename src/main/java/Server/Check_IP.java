/*
 * Keeps the array of known IP addresses returned by Get_VM_IP at construction and checks against
 * it: whether a second entry exists, whether a source address matches one, and which entry to use
 * as destination.
 */
package Server;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class Check_IP {
	
	public String[] all_ip = new String[5];
	
	public Check_IP(){
		Get_VM_IP IpAPI = new Get_VM_IP();
		all_ip = IpAPI.get_ip();
	}
	
	//connection from same vm ?
	public boolean only_one_vm(){
		if(all_ip[1] == null){
			return true;
		}
		return false;
	}	
	
	//get source ip and verify it
	public boolean check_source_ip(String ip){
		for(int i=0;i<all_ip.length;i++){
			System.err.println("ip in data base = "+ all_ip[i]);
			// A null ip is accepted on the first pass, while null slots never match because equals
			// on null is false.
			if(ip == null || ip.equals(all_ip[i]) == true){
				return true;
			}
		}
		return false;
	}
	
	//first known ip that is not the local 192.* address
	public String get_destination_ip() throws Exception{
		String localhost = null, server_ip = null;
		
		Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
        while (e.hasMoreElements())
        {
            NetworkInterface n = e.nextElement();
            Enumeration<InetAddress>ee = n.getInetAddresses();
            while (ee.hasMoreElements())
            {
                InetAddress i = ee.nextElement();
                // Across all interfaces, the last address containing "192." anywhere in its text
                // wins.
                if(i.getHostAddress().contains("192.")==true)
                	localhost = i.getHostAddress();
            }
        }
        
        int i=0;
        // The first entry not containing that local address is returned; without any, null.
        while(i < all_ip.length && all_ip[i] != null){ // null when every known ip is this vm's
			if(localhost == null || !all_ip[i].contains(localhost)){
				server_ip = all_ip[i];
				break;
			}
			i++;
		}
		
		return server_ip;
	}
}
