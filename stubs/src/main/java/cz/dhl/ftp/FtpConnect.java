/*
 * Stand-in for cz.dhl.ftp.FtpConnect of the FTP library the project was built against; no
 * registry serves it. It only carries where to connect: host, port, user, password and the
 * remote folder.
 */
package cz.dhl.ftp;

public class FtpConnect {
	private String hostName = "";
	private int portNum = 21;
	private String userName = "";
	private String passWord = "";
	private String pathName = "";

	public String getHostName() { return hostName; }
	public void setHostName(String hostName) { this.hostName = hostName; }
	public int getPortNum() { return portNum; }
	public void setPortNum(int portNum) { this.portNum = portNum; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPassWord() { return passWord; }
	public void setPassWord(String passWord) { this.passWord = passWord; }
	public String getPathName() { return pathName; }
	public void setPathName(String pathName) { this.pathName = pathName; }
}
