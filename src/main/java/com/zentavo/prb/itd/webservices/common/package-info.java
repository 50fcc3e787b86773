/**
 * Puts this package's XML elements in one namespace, qualifying locally declared elements too.
 */
@XmlSchema(namespace = "http://common.webservices.itd.prb.zentavo.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zentavo.prb.itd.webservices.common;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
