package com.zentavo.prb.itd.webservices.common;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.zentavo.prb.itd.webservices.common package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _UserUserID_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "userID");
	private final static QName _UserRegDate_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "regDate");
	private final static QName _UserFirstName_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "firstName");
	private final static QName _UserSerial_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "serial");
	private final static QName _UserPhone_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "phone");
	private final static QName _UserLevelName_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "levelName");
	private final static QName _UserPlant_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "plant");
	private final static QName _UserRoleName_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "roleName");
	private final static QName _UserUserName_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "userName");
	private final static QName _UserEmail_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "email");
	private final static QName _UserPassword_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "password");
	private final static QName _UserLastUpdate_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "lastUpdate");
	private final static QName _UserLastName_QNAME = new QName(
			"http://common.webservices.itd.prb.zentavo.com", "lastName");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.zentavo.prb.itd.webservices.common
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link IsUser }
	 * 
	 */
	public IsUser createIsUser() {
		// Each plain create method returns a new object with nothing set. A JAXB context built
		// from this package reaches classes through these methods' return types, so dropping one
		// can leave its class out.
		return new IsUser();
	}

	/**
	 * Create an instance of {@link InsertUser }
	 * 
	 */
	public InsertUser createInsertUser() {
		return new InsertUser();
	}

	/**
	 * Create an instance of {@link UpdatePasswordResponse }
	 * 
	 */
	public UpdatePasswordResponse createUpdatePasswordResponse() {
		return new UpdatePasswordResponse();
	}

	/**
	 * Create an instance of {@link User }
	 * 
	 */
	public User createUser() {
		// A new User has every field null, so it marshals with no child elements.
		return new User();
	}

	/**
	 * Create an instance of {@link GetRoleNameResponse }
	 * 
	 */
	public GetRoleNameResponse createGetRoleNameResponse() {
		return new GetRoleNameResponse();
	}

	/**
	 * Create an instance of {@link IsUserResponse }
	 * 
	 */
	public IsUserResponse createIsUserResponse() {
		// A new IsUserResponse answers false until setOut is called.
		return new IsUserResponse();
	}

	/**
	 * Create an instance of {@link GetRoleName }
	 * 
	 */
	public GetRoleName createGetRoleName() {
		return new GetRoleName();
	}

	/**
	 * Create an instance of {@link InsertUserResponse }
	 * 
	 */
	public InsertUserResponse createInsertUserResponse() {
		return new InsertUserResponse();
	}

	/**
	 * Create an instance of {@link UpdatePassword }
	 * 
	 */
	public UpdatePassword createUpdatePassword() {
		return new UpdatePassword();
	}

	/**
	 * Create an instance of {@link GetUserDetail }
	 * 
	 */
	public GetUserDetail createGetUserDetail() {
		return new GetUserDetail();
	}

	/**
	 * Create an instance of {@link GetUserDetailResponse }
	 * 
	 */
	public GetUserDetailResponse createGetUserDetailResponse() {
		// out starts null, which still marshals as an xsi:nil element because the field is
		// required and nillable.
		return new GetUserDetailResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "userID", scope = User.class)
	public JAXBElement<String> createUserUserID(String value) {
		// Scope User.class makes this declaration apply only inside User, where it backs the
		// userID reference. The wrapper carries this QName, which is what gets written, so it
		// belongs only in setUserID. A null value still yields an element, marked xsi:nil; to omit
		// the element, leave the field in User null.
		return new JAXBElement<String>(_UserUserID_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "regDate", scope = User.class)
	public JAXBElement<String> createUserRegDate(String value) {
		// The same pairing holds for every create method below: name, String type and User scope
		// must match the User field it fills, here regDate.
		return new JAXBElement<String>(_UserRegDate_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "firstName", scope = User.class)
	public JAXBElement<String> createUserFirstName(String value) {
		return new JAXBElement<String>(_UserFirstName_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "serial", scope = User.class)
	public JAXBElement<String> createUserSerial(String value) {
		return new JAXBElement<String>(_UserSerial_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "phone", scope = User.class)
	public JAXBElement<String> createUserPhone(String value) {
		return new JAXBElement<String>(_UserPhone_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "levelName", scope = User.class)
	public JAXBElement<String> createUserLevelName(String value) {
		return new JAXBElement<String>(_UserLevelName_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "plant", scope = User.class)
	public JAXBElement<String> createUserPlant(String value) {
		return new JAXBElement<String>(_UserPlant_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "roleName", scope = User.class)
	public JAXBElement<String> createUserRoleName(String value) {
		return new JAXBElement<String>(_UserRoleName_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "userName", scope = User.class)
	public JAXBElement<String> createUserUserName(String value) {
		return new JAXBElement<String>(_UserUserName_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "email", scope = User.class)
	public JAXBElement<String> createUserEmail(String value) {
		return new JAXBElement<String>(_UserEmail_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "password", scope = User.class)
	public JAXBElement<String> createUserPassword(String value) {
		return new JAXBElement<String>(_UserPassword_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "lastUpdate", scope = User.class)
	public JAXBElement<String> createUserLastUpdate(String value) {
		return new JAXBElement<String>(_UserLastUpdate_QNAME, String.class,
				User.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://common.webservices.itd.prb.zentavo.com", name = "lastName", scope = User.class)
	public JAXBElement<String> createUserLastName(String value) {
		return new JAXBElement<String>(_UserLastName_QNAME, String.class,
				User.class, value);
	}

}
