/*
 * Stand-in for cz.dhl.ftp.Ftp of the FTP library the project was built against; no registry
 * serves it. It hands the work on to Apache commons-net's FTPClient: connect and log in (binary,
 * passive), change and print the remote folder, disconnect.
 */
package cz.dhl.ftp;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class Ftp {
	FTPClient client = new FTPClient();

	public boolean connect(FtpConnect connect) throws IOException {
		client.connect(connect.getHostName(), connect.getPortNum());
		if (!FTPReply.isPositiveCompletion(client.getReplyCode())
				|| !client.login(connect.getUserName(), connect.getPassWord())) {
			client.disconnect();
			return false;
		}
		client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		return true;
	}

	public void disconnect() throws IOException {
		if (client.isConnected()) {
			client.logout();
			client.disconnect();
		}
	}

	public boolean cd(String path) throws IOException {
		return client.changeWorkingDirectory(path);
	}

	public String pwd() throws IOException {
		return client.printWorkingDirectory();
	}
}
