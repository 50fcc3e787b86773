package com.zentavo.prb.te.teweb;

/**
 * The logged-in user: site, role and whether the password still has to be changed (firstflag 1).
 */
public class UserAccount {
	private String username = "";
	private String site = "";
	private String role = "";
	private int firstflag = 0;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getFirstflag() {
		return firstflag;
	}

	public void setFirstflag(int firstflag) {
		this.firstflag = firstflag;
	}
}
