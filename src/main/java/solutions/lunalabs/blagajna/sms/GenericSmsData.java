/*
 * Shared SMS fields that both Header and Item inherit, so each of those elements carries the same
 * child tags beside its own. JAXB binds every property through its annotated getter and plain
 * setter, and the annotation value gives the exact tag name rather than the Java name.
 */
package solutions.lunalabs.blagajna.sms;

import javax.xml.bind.annotation.XmlElement;

public class GenericSmsData {
    /**
     * All numeric fields are boxed Integer rather than int, so an unset value stays null and its
     * element is left out of the XML instead of being written as 0.
     */
    private Integer serviceProviderID;
    private Integer serviceID;
    private Integer billingCategory;
    private String billingDescription;
    private String content;
    private String originAddress;
    private Integer deliveryNotificationRequest;
    private Integer deliveryNotificationPeriod;

    @XmlElement(name = "ServiceProviderID")
    public Integer getServiceProviderID() {
        return serviceProviderID;
    }

    @XmlElement(name = "ServiceID")
    public Integer getServiceID() {
        return serviceID;
    }

    /**
     * Tag names do not follow the Java names: billingCategory is written as Billing_Category and
     * billingDescription as Billing_Description, so renaming a field does not change the XML as
     * long as the annotation stays.
     */
    @XmlElement(name = "Billing_Category")
    public Integer getBillingCategory() {
        return billingCategory;
    }

    @XmlElement(name = "Billing_Description")
    public String getBillingDescription() {
        return billingDescription;
    }

    @XmlElement(name = "Content")
    public String getContent() {
        return content;
    }

    @XmlElement(name = "OriginAddress")
    public String getOriginAddress() {
        return originAddress;
    }

    @XmlElement(name = "DeliveryNotificationRequest")
    public Integer getDeliveryNotificationRequest() {
        return deliveryNotificationRequest;
    }

    @XmlElement(name = "DeliveryNotificationPeriod")
    public Integer getDeliveryNotificationPeriod() {
        return deliveryNotificationPeriod;
    }

    /**
     * Setters do no checks; passing null drops that element from the next marshalled document, and
     * unmarshalling fills these fields through the same setters.
     */
    public void setServiceProviderID(Integer serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    public void setServiceID(Integer serviceID) {
        this.serviceID = serviceID;
    }

    public void setBillingCategory(Integer billingCategory) {
        this.billingCategory = billingCategory;
    }

    public void setBillingDescription(String billingDescription) {
        this.billingDescription = billingDescription;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setDeliveryNotificationRequest(Integer deliveryNotificationRequest) {
        this.deliveryNotificationRequest = deliveryNotificationRequest;
    }

    public void setDeliveryNotificationPeriod(Integer deliveryNotificationPeriod) {
        this.deliveryNotificationPeriod = deliveryNotificationPeriod;
    }
}
