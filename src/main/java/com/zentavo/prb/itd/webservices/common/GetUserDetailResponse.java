package com.zentavo.prb.itd.webservices.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 				This would return User details
 * 			
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="out" type="{http://common.webservices.itd.prb.zentavo.com}User" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "out"
})
@XmlRootElement(name = "getUserDetailResponse")
public class GetUserDetailResponse {

    // Required and nillable, so this element is always written: a null user goes out as an element
    // marked xsi:nil instead of being left out, and reading such an element leaves this field
    // null.
    @XmlElement(required = true, nillable = true)
    protected User out;

    /**
     * Gets the value of the out property.
     * 
     * @return
     *     possible object is
     *     {@link User }
     *     
     */
    public User getOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     * 
     * @param value
     *     allowed object is
     *     {@link User }
     *     
     */
    public void setOut(User value) {
        // The reference is stored as given, so later changes to that User show in what is
        // marshalled.
        this.out = value;
    }

}
