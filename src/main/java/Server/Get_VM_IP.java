package Server;

import BrameDor.ReadFile;

import java.util.ArrayList;

public class Get_VM_IP {

	// addresses of the known VM servers, one per line of VM_IP in the working folder; at most five, the rest null
	public String[] get_ip(){
		String[] ip = new String[5];
		ArrayList<String> mArrayList = ReadFile.readData("VM_IP");
		for(int i = 0; mArrayList != null && i < mArrayList.size() && i < 5; i++){
			ip[i] = mArrayList.get(i);
		}
		return ip;
	}
}
